// Stand-in for the game server's API: a command named in plugin.yml, run by the plug-in's executor.
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Shows the usage, with the label for {@code <command>}, when the executor returns false. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return success;
	}

}
