/*
 * Routes the itemnerf command to its reload, check or clear handler by the first argument, and
 * passes the plugin instance only to reload.
 */
package nl.misatro.itemnerf.listeners;

import nl.misatro.itemnerf.Main;
import nl.misatro.itemnerf.commands.ItemNerfCommandCheck;
import nl.misatro.itemnerf.commands.ItemNerfCommandClear;
import nl.misatro.itemnerf.commands.ItemNerfCommandReload;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {

	private final Main main;

	public Commands(Main main) {
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender commandSender, Command command,
			String label, String[] args) {

		// Only the itemnerf command is dispatched; any other command name falls through and still
		// returns true.
		if (command.getName().equals("itemnerf")) {

			// Returning false makes Bukkit show the command's usage text, which happens with no
			// arguments or with an unknown subcommand.
			if (args == null || args.length == 0) {
				return false;
			}

			if (args[0].equals("reload")) {

				ItemNerfCommandReload.onCommand(commandSender, command, main);

			} else if (args[0].equals("check")) {

				// A non-empty second argument selects the two-argument check call, so "check x"
				// passes "x"; otherwise the shorter form runs.
				if (args.length > 1 && !args[1].equals("")) {
					ItemNerfCommandCheck.onCommand(commandSender, command,
							args[1]);
				} else {
					ItemNerfCommandCheck.onCommand(commandSender, command);
				}

			} else if (args[0].equals("clear")) {

				ItemNerfCommandClear.onCommand(commandSender, command);

			} else {
				return false;
			}

		}

		return true;
	}

}
