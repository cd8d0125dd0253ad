/*
 * Handles /itemnerf clear by dropping every player's cooldown records at once. Players need
 * itemnerf.clear or op. The console is always allowed, and any other kind of sender gets no reply.
 */
package nl.misatro.itemnerf.commands;

import nl.misatro.itemnerf.datamodel.PlayerNerfMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class ItemNerfCommandClear {

	public static final String ARGUMENT = "clear";

	/**
	 * Clear all of ItemNerf's cooldowns
	 *
	 * @param commandSender
	 * @param command
	 */
	public static void onCommand(CommandSender commandSender, Command command) {

		if (commandSender instanceof Player) {

			Player player = (Player) commandSender;

			if (player.hasPermission("itemnerf.clear") || player.isOp()) {

				// Clears all players, not just the sender.
				PlayerNerfMap.clear();
				player.sendMessage(ChatColor.RED + "Cleared all ItemNerf cooldowns");

			} else {

				player.sendMessage(ChatColor.RED + "You do not have access to this command");

			}

		}

		if (commandSender instanceof ConsoleCommandSender) {
			PlayerNerfMap.clear();
			commandSender.sendMessage(ChatColor.RED + "Cleared all ItemNerf cooldowns");
		}

	}

}
