// Stand-in for the game server's API: the one priority the plug-in names.
package org.bukkit.event;

public enum EventPriority {

	NORMAL;

}
