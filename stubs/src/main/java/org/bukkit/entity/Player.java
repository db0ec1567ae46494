package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit API: a player that the stand-in server's console moves. */
public class Player extends CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	// set by the console
	public boolean op;
	public boolean online;
	/**
	 * Null until a join line sets it, where Bukkit's player always has a world; each join and tp
	 * stores a new World object.
	 */
	public World world;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	/** There is no game here, so nobody dies. */
	public boolean isDead() {
		return false;
	}

	public boolean isOnline() {
		return online;
	}

	public World getWorld() {
		return world;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
