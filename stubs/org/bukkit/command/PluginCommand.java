// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; a false answer sends the usage lines, "<command>" replaced by the label. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Runs without the permission test that Bukkit makes before calling the executor.
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success && !getUsage().isEmpty()) {
			for (String line : getUsage().replace("<command>", label).split("\n"))
				sender.sendMessage(line);
		}
		return success;
	}
}
