/*
 * Handles /itemnerf reload by rebuilding the item rules from the config file through
 * Main.reloadSettings. Players need itemnerf.reload or op. The console is always allowed, and
 * other senders get no reply.
 */
package nl.misatro.itemnerf.commands;

import nl.misatro.itemnerf.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

/**
 * Reload everything ItemNerf in this class
 *
 */
public class ItemNerfCommandReload {

	public static final String ARGUMENT = "reload";

	/**
	 * Reload ItemNerf's config
	 *
	 * @param commandSender
	 * @param command
	 * @param main
	 */
	public static void onCommand(CommandSender commandSender, Command command, Main main) {

		if (commandSender instanceof Player) {

			Player player = (Player) commandSender;

			if (player.hasPermission("itemnerf.reload") || player.isOp()) {

				// Player cooldown records stay in place; only the item rules are rebuilt.
				main.reloadSettings();
				player.sendMessage(ChatColor.RED + "Reloaded ItemNerf config");

			} else {

				player.sendMessage(ChatColor.RED + "You do not have access to this command");

			}

		}

		if (commandSender instanceof ConsoleCommandSender) {
			main.reloadSettings();
			commandSender.sendMessage(ChatColor.RED + "Reloaded ItemNerf config");
		}

	}

}
