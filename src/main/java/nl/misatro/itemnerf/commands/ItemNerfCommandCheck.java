/*
 * Answers /itemnerf check. A permitted player sees their own cooldowns, and a sender with
 * itemnerf.checkplayer can name any player. The remaining time for each recorded item is found by
 * splitting its MATERIAL:meta key back apart and asking PlayerNerfData against the consume or use
 * map.
 */
package nl.misatro.itemnerf.commands;

import java.util.Map;
import java.util.Set;

import nl.misatro.itemnerf.datamodel.PlayerNerfData;
import nl.misatro.itemnerf.datamodel.PlayerNerfMap;
import nl.misatro.itemnerf.util.TimeWrapper;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ItemNerfCommandCheck {

	public static final String ARGUMENT = "check";

	/**
	 * Check a Player for cooldowns
	 *
	 * @param commandSender
	 * @param command
	 */
	public static void onCommand(CommandSender commandSender, Command command) {

		if (commandSender instanceof Player) {

			Player player = (Player) commandSender;

			if (player.hasPermission("itemnerf.check") || player.isOp()) {

				showPlayerNerfData(commandSender, player.getName());

			} else {

				player.sendMessage(ChatColor.RED + "You do not have access to this command");

			}

		} else {
			commandSender.sendMessage(ChatColor.RED + "You are not a player, derp");
		}

	}

	/**
	 * Check a Player for cooldowns
	 *
	 * @param commandSender
	 * @param command
	 * @param name
	 */
	public static void onCommand(CommandSender commandSender, Command command, String name) {

		// Without this permission the given name is dropped and the sender's own cooldowns are
		// shown, if they may see them.
		if (commandSender.hasPermission("itemnerf.checkplayer") || commandSender.isOp()) {

			showPlayerNerfData(commandSender, name);

		} else {

			// pretend we ran /itemnerf check instead
			onCommand(commandSender, command);

		}

	}

	private static void showPlayerNerfData(CommandSender commandSender, String playerName) {

		commandSender.sendMessage("");
		commandSender.sendMessage(ChatColor.RED + "Current ItemNerf cooldowns in effect for " + ChatColor.DARK_GREEN
				+ playerName + ChatColor.RED + ":");

		// Names are lowercased inside PlayerNerfMap, so any case matches; an unknown player gets
		// only the header.
		if (PlayerNerfMap.containsPlayer(playerName)) {

			PlayerNerfData playerNerfData = PlayerNerfMap.getPlayerNerfData(playerName);

			Set<Map.Entry<String, Long>> entries = playerNerfData.getMaterials();
			for (Map.Entry<String, Long> entry : entries) {

				Material material = getMaterial(entry.getKey());
				short metaData = getMetaData(entry.getKey());

				long time = 0;
				if (material.isEdible()) {
					time = playerNerfData.howMuchTimeBeforeConsumableMaterialCanBeUsedAgain(material, metaData);
				} else {
					time = playerNerfData.howMuchTimeBeforeUsableMaterialCanBeUsedAgain(material, metaData);
				}

				// Zero means the cooldown ran out or the item is no longer nerfed, so that item is
				// left out.
				if (time != 0) {
					// Ticks become whole seconds: 250 ticks / 20 gives 12, dropping the last 10
					// ticks.
					commandSender.sendMessage(ChatColor.DARK_GREEN + entry.getKey() + ChatColor.RED + " : "
							+ ChatColor.DARK_GREEN + TimeWrapper.convert(time / 20));
				}

			}

		}

	}

	private static Material getMaterial(String string) {
		// Keys look like APPLE:0. The part before the first colon is the material name and the
		// rest is the meta value.
		int index = string.indexOf(":");
		String materialName = string.substring(0, index);
		return Material.getMaterial(materialName);
	}

	private static short getMetaData(String string) {
		int index = string.indexOf(":");
		String metaData = string.substring(index + 1);
		return Short.valueOf(metaData);
	}

}
