// Stand-in for the game server's API: a player eats or drinks the item in hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends PlayerEvent {

	public PlayerItemConsumeEvent(Player player, ItemStack item) {
		super(player, item);
	}

}
