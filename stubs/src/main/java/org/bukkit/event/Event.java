package org.bukkit.event;

/** Stand-in for the Bukkit API: the kinds of events a listener can be registered for. */
public class Event {
	/**
	 * Bukkit's Type and Priority enums hold many more constants.
	 */
	public enum Type {
		PLAYER_JOIN, PLAYER_RESPAWN, PLAYER_TELEPORT
	}

	public enum Priority {
		Normal
	}
}
