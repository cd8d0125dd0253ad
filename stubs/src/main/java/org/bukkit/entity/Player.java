// Stand-in for the game server's API: a player as far as the plug-in sees one.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	World getWorld();

	void updateInventory();

}
