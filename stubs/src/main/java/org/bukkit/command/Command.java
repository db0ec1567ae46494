package org.bukkit.command;

/** Stand-in for the Bukkit API: a command that a plug-in declares in its plugin.yml. */
public class Command {
	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender gets the usage. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Bukkit replaces <command> in the usage with the label; here the usage is sent as
		// written.
		if (!executor.onCommand(sender, this, label, args)) sender.sendMessage(usage);
	}
}
