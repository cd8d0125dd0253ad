// Stand-in for the game server: not the real host program. It loads one plug-in from plugin.yml,
// registers its commands, serves its events and services, and keeps the worlds' clocks.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	/** The server log. */
	public final PrintStream out;
	private final File folder;
	private final List<World> worlds = new ArrayList<World>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private JavaPlugin plugin;

	/** The economy is served only when it is not null. */
	public Server(File folder, PrintStream out, Economy economy) {
		this.folder = folder;
		this.out = out;
		worlds.add(new World());
		if (economy != null) {
			servicesManager.register(Economy.class, economy);
		}
		Bukkit.server = this;
	}

	/** Reads plugin.yml through the loader, creates the main class, registers its commands and enables it. */
	public void load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		out.println("Enabling " + name + " " + description.get("version"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.init(name, new File(folder, "plugins/" + name));
		Map<?, ?> commandMap = (Map<?, ?>) description.get("commands");
		for (Map.Entry<?, ?> entry : commandMap.entrySet()) {
			String usage = (String) ((Map<?, ?>) entry.getValue()).get("usage");
			commands.put((String) entry.getKey(), new PluginCommand((String) entry.getKey(), usage));
		}
		plugin.onEnable();
	}

	public void disable() {
		plugin.onDisable();
	}

	/** False when no command has the line's first word as its name. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0]);
		if (command == null) {
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/** The live list: the first world is the main one. */
	public List<World> getWorlds() {
		return worlds;
	}

}
