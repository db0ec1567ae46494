package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;

/** Stand-in for the Bukkit API: a plug-in's main class, set up by the stand-in server before onEnable. */
public abstract class JavaPlugin {
	private Server server;
	private File dataFolder;
	private Map<String, Command> commands;

	public void init(Server server, File dataFolder, Map<String, Command> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * The map is the server's, shared by every plug-in; Bukkit returns null for another plug-in's
	 * command.
	 */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public abstract void onEnable();

	public abstract void onDisable();
}
