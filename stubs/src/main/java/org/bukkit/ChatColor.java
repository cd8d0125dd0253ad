// Stand-in for the game server's API: the colours the plug-in uses, as section-sign codes.
package org.bukkit;

public enum ChatColor {

	DARK_GREEN('2'), DARK_RED('4'), RED('c'), WHITE('f'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

}
