package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API: a player is moved from one place to another. */
public class PlayerTeleportEvent {
	private final Player player;
	private final Location from;
	/**
	 * Final, with no setTo and no cancelling, unlike Bukkit, so the server always moves the player
	 * here.
	 */
	private final Location to;

	public PlayerTeleportEvent(Player player, Location from, Location to) {
		this.player = player;
		this.from = from;
		this.to = to;
	}

	public Player getPlayer() {
		return player;
	}

	public Location getFrom() {
		return from;
	}

	public Location getTo() {
		return to;
	}
}
