// Stand-in server's console: runs lines from standard input on the stand-in server, as the console
// or as players who joined, and prints what the plug-in tells them.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Console {

	private static final String LINES = "Lines: itemnerf ARGS | join NAME [op] | perm NAME NODE | as NAME itemnerf ARGS"
			+ " | eat NAME ID[-META] | use NAME ID[-META] | wait SECONDS | money NAME AMOUNT | stop";

	private final Server server;
	private final ConsoleCommandSender console = new ServerConsole();
	/** The players who joined, by name. */
	public final Map<String, OnlinePlayer> players = new HashMap<String, OnlinePlayer>();

	public Console(Server server) {
		this.server = server;
	}

	/** Arguments: the plug-in jar, then "economy" to serve the stand-in economy. */
	public static void main(String[] args) throws Exception {
		boolean economy = args.length > 1 && args[1].equals("economy");
		Server server = new Server(new File("."), System.out, economy ? new StandInEconomy() : null);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader()));
		Console console = new Console(server);
		System.out.println(LINES);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			try {
				if (!console.run(line)) {
					break;
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.disable();
	}

	/** Runs one line; false when the server is to stop. */
	public boolean run(String line) {
		String[] words = line.trim().split(" ");
		switch (words[0]) {
		case "stop":
			return false;
		case "join":
			players.put(words[1], new OnlinePlayer(words[1], words.length > 2 && words[2].equals("op")));
			server.out.println(words[1] + " joined");
			break;
		case "perm":
			player(words[1]).permissions.add(words[2]);
			break;
		case "as":
			dispatch(player(words[1]), String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
			break;
		case "eat":
			fire(new PlayerItemConsumeEvent(player(words[1]), item(words[2])), "consumed");
			break;
		case "use":
			fire(new PlayerInteractEvent(player(words[1]), item(words[2])), "used");
			break;
		case "wait":
			for (World world : server.getWorlds()) {
				world.setFullTime(world.getFullTime() + 20 * Long.parseLong(words[1]));
			}
			break;
		case "money":
			RegisteredServiceProvider<Economy> economy = server.getServicesManager().getRegistration(Economy.class);
			if (economy == null) {
				server.out.println("No economy: start the server with the economy option");
			} else {
				double balance = economy.getProvider().depositPlayer(words[1], Double.parseDouble(words[2])).balance;
				server.out.println(words[1] + " has " + balance + " " + economy.getProvider().currencyNamePlural());
			}
			break;
		default:
			dispatch(console, line.trim());
		}
		return true;
	}

	private void dispatch(CommandSender sender, String commandLine) {
		if (!server.dispatchCommand(sender, commandLine)) {
			server.out.println("Unknown line. " + LINES);
		}
	}

	private void fire(PlayerEvent event, String done) {
		server.getPluginManager().callEvent(event);
		server.out.println(event.getPlayer().getName() + " " + event.getItem() + " "
				+ (event.isCancelled() ? "cancelled" : done));
	}

	private OnlinePlayer player(String name) {
		if (!players.containsKey(name)) {
			throw new IllegalArgumentException("no player " + name + ": join first");
		}
		return players.get(name);
	}

	/** Parses ID or ID-META. */
	private static ItemStack item(String text) {
		String[] parts = text.split("-");
		Material material = Material.getMaterial(Integer.parseInt(parts[0]));
		if (material == null) {
			throw new IllegalArgumentException("the stand-in has no material " + parts[0]);
		}
		return new ItemStack(material, parts.length > 1 ? Short.parseShort(parts[1]) : 0);
	}

	private static String withoutColours(String message) {
		return message.replaceAll("\u00A7.", "");
	}

	/** A player in the first world, with the permissions granted on the console. */
	public class OnlinePlayer implements Player {

		private final String name;
		private final boolean op;
		private final Set<String> permissions = new HashSet<String>();
		public World world = server.getWorlds().get(0);

		OnlinePlayer(String name, boolean op) {
			this.name = name;
			this.op = op;
		}

		@Override
		public void sendMessage(String message) {
			server.out.println("[" + name + "] " + withoutColours(message));
		}

		/**
		 * Grants only the nodes added with a perm line and ignores op status, whereas in Bukkit an
		 * op also holds any node whose default is op.
		 */
		@Override
		public boolean hasPermission(String node) {
			return permissions.contains(node);
		}

		@Override
		public boolean isOp() {
			return op;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public World getWorld() {
			return world;
		}

		/**
		 * Does nothing here, while Bukkit resends the player's inventory to the client.
		 */
		@Override
		public void updateInventory() {
		}

	}

	/** The console has every permission. */
	private class ServerConsole implements ConsoleCommandSender {

		@Override
		public void sendMessage(String message) {
			server.out.println(withoutColours(message));
		}

		@Override
		public boolean hasPermission(String node) {
			return true;
		}

		@Override
		public boolean isOp() {
			return true;
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

	}

}
