package org.bukkit.event.player;

/** Stand-in for the Bukkit API: a plug-in overrides the events it listens to. */
public class PlayerListener {
	public void onPlayerJoin(PlayerJoinEvent event) {
	}

	public void onPlayerRespawn(PlayerRespawnEvent event) {
	}

	public void onPlayerTeleport(PlayerTeleportEvent event) {
	}
}
