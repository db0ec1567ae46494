package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: a player respawned. */
public class PlayerRespawnEvent {
	/**
	 * No respawn location here, unlike Bukkit's getRespawnLocation and setRespawnLocation.
	 */
	private final Player player;

	public PlayerRespawnEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}
}
