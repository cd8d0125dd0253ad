// Stand-in for the game server's API: not the real server. Holds the running stand-in server.
package org.bukkit;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

}
