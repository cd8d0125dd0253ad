// Stand-in for the game server's API: a world is only its clock, in ticks (20 a second).
package org.bukkit;

public class World {

	private long fullTime;

	public long getFullTime() {
		return fullTime;
	}

	public void setFullTime(long fullTime) {
		this.fullTime = fullTime;
	}

}
