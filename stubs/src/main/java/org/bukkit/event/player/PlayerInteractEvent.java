// Stand-in for the game server's API: a player uses the item in hand, or an empty hand (a null item).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent {

	public PlayerInteractEvent(Player player, ItemStack item) {
		super(player, item);
	}

}
