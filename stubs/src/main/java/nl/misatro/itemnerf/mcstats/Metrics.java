// Stand-in for the stats class: the stats server can't be had, so nothing is sent.
package nl.misatro.itemnerf.mcstats;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

	private final JavaPlugin plugin;

	public Metrics(JavaPlugin plugin) throws IOException {
		this.plugin = plugin;
	}

	public void start() {
		plugin.getServer().out.println("[" + plugin.getName() + "] stats are not sent: this stand-in has no stats server");
	}

}
