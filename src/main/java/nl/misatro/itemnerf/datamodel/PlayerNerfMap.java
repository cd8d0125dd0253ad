/*
 * Holds one cooldown record per player in a static map keyed by lowercased name. The Player and
 * String overloads build the same key, so a record stored from an event's Player is found by a
 * name typed in a command.
 */
package nl.misatro.itemnerf.datamodel;

import java.util.HashMap;

import org.bukkit.entity.Player;

/**
 * We store PlayerNerfData in this class
 */
public class PlayerNerfMap {

	// Use lower case strings as key, because player names are case insensitive
	private static HashMap<String, PlayerNerfData> playerMap = new HashMap<String, PlayerNerfData>();

	/**
	 * A second record for the same name replaces the first.
	 */
	public static void addPlayer(Player player, PlayerNerfData playerNerfData) {
		playerMap.put(player.getName().toLowerCase(), playerNerfData);
	}

	public static PlayerNerfData getPlayerNerfData(Player player) {
		return playerMap.get(player.getName().toLowerCase());
	}

	public static boolean containsPlayer(Player player) {
		return playerMap.containsKey(player.getName().toLowerCase());
	}	

	public static PlayerNerfData getPlayerNerfData(String name) {
		return playerMap.get(name.toLowerCase());
	}

	public static boolean containsPlayer(String name) {
		return playerMap.containsKey(name.toLowerCase());
	}	

	public static void clear() {
		playerMap.clear();
	}

}
