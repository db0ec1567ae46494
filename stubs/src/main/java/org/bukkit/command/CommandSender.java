package org.bukkit.command;

/** Stand-in for the Bukkit API: who types a command; this one is the server's console. */
public class CommandSender {
	/**
	 * Bukkit's CommandSender is an interface; here a plain instance is the console and prints each
	 * message bare.
	 */
	public void sendMessage(String message) {
		System.out.println(message);
	}
}
