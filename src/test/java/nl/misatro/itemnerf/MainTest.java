/*
 * Drives the plug-in end to end, the way a server owner would from the console. Each test resets
 * the static maps and then, optionally, writes NERFED_ITEM_IDS lines. It then builds a Server,
 * which reads plugin.yml and enables the plug-in straight away, and feeds console lines through
 * run. The server log and every chat line go to out, which run clears first, so each assertion
 * sees only what its own batch printed, in order. The resets and the config file must come before
 * server.load, because enabling reads the config and fills the item maps.
 */
package nl.misatro.itemnerf;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import nl.misatro.itemnerf.datamodel.ConsumeItemNerfMap;
import nl.misatro.itemnerf.datamodel.PlayerNerfMap;
import nl.misatro.itemnerf.datamodel.UseItemNerfMap;

import org.bukkit.Server;
import org.bukkit.World;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;
import standin.StandInEconomy;

/**
 * Each test enables Main on the stand-in server and runs console lines, as a server owner would.
 */
class MainTest {

	private static final String USAGE = "/itemnerf reload | check [player] | clear";

	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Console console;

	/** Starts a server with the plug-in; NERFED_ITEM_IDS lines, if any, are written first. */
	private void start(boolean economy, String... nerfs) throws Exception {
		// Static state that a new server process would not have.
		Main.economy = null;
		// These maps are static and outlive a test within one JVM, so without the resets a nerf or
		// cooldown from an earlier test would leak in.
		PlayerNerfMap.clear();
		UseItemNerfMap.reset();
		ConsumeItemNerfMap.reset();
		// With no nerfs the file is left absent, and the plug-in writes its own defaults, as the
		// first test checks.
		if (nerfs.length > 0) {
			writeConfig(nerfs);
		}
		// Autoflush makes each printed line reach out at once. A false economy passes null, so no
		// Economy service is registered.
		server = new Server(folder, new PrintStream(out, true), economy ? new StandInEconomy() : null);
		server.load(getClass().getClassLoader());
		console = new Console(server);
	}

	private File configFile() {
		return new File(folder, "plugins/ItemNerf/config.yml");
	}

	private void writeConfig(String... nerfs) throws IOException {
		configFile().getParentFile().mkdirs();
		// For example, "46: COOLDOWN=10" and "35-*: BLOCK" give "NERFED_ITEM_IDS:\n  46:
		// COOLDOWN=10\n  35-*: BLOCK\n".
		String yaml = "NERFED_ITEM_IDS:\n  " + String.join("\n  ", nerfs) + "\n";
		Files.write(configFile().toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	/** Runs console lines and returns the lines they printed. */
	private List<String> run(String... lines) {
		out.reset();
		for (String line : lines) {
			console.run(line);
		}
		// The split drops the trailing empty string after the last break but keeps empty lines in
		// between, such as the blank chat line that check sends. Output with nothing printed
		// yields one empty string.
		return asList(out.toString().split("\\R"));
	}

	@Test
	void enablingWritesConfigWithDefaults() throws Exception {
		start(false);
		String config = new String(Files.readAllBytes(configFile().toPath()), StandardCharsets.UTF_8);
		assertEquals("GENERAL:\n  default-cooldown-seconds: 30\n  display-charge-message: true\n"
				+ "NERFED_ITEM_IDS:\n  0-0: COOLDOWN\n", config);
	}

	@Test
	void cooldownCancelsEatingUntilTheWaitIsOver() throws Exception {
		start(false, "260: COOLDOWN=10");
		// The second eat comes with no time passed, so it sees the whole 10 seconds (200 ticks)
		// left and is cancelled.
		assertEquals(asList("steve joined", "steve APPLE:0 consumed",
				"[steve] You can use this item again in 10 seconds", "steve APPLE:0 cancelled"),
				run("join steve", "eat steve 260", "eat steve 260"));
		// After exactly the configured wait the remaining time is zero and eating goes through
		// again.
		assertEquals(asList("steve APPLE:0 consumed"), run("wait 10", "eat steve 260"));
	}

	@Test
	void blockCancelsEveryTime() throws Exception {
		start(false, "297: BLOCK");
		assertEquals(asList("steve joined", "[steve] Use of this item is disabled", "steve BREAD:0 cancelled"),
				run("join steve", "eat steve 297"));
	}

	@Test
	void chargeWithdrawsOrCancelsWhenTooLittleMoney() throws Exception {
		start(true, "297: CHARGE=5");
		// The first charge of 5 leaves 2 of the 7, so the second withdrawal fails and the eat is
		// cancelled.
		assertEquals(asList("steve joined", "steve has 7.0 coins", "[steve] Usage charged: 5.0 coins",
				"steve BREAD:0 consumed", "[steve] Usage costs: 5.0 coins", "steve BREAD:0 cancelled"),
				run("join steve", "money steve 7", "eat steve 297", "eat steve 297"));
	}

	@Test
	void cooldownAndChargeWithoutEconomyKeepsTheCooldown() throws Exception {
		// With no economy registered, this combined nerf still lets the first eat through and
		// cooldowns the second.
		start(false, "364: COOLDOWN=20,CHARGE=2");
		assertEquals(asList("steve joined", "steve COOKED_BEEF:0 consumed",
				"[steve] You can use this item again in 20 seconds", "steve COOKED_BEEF:0 cancelled"),
				run("join steve", "eat steve 364", "eat steve 364"));
	}

	@Test
	void checkListsCooldownsByPermission() throws Exception {
		start(false, "260: COOLDOWN=10");
		run("join steve", "join alex", "perm steve itemnerf.check", "perm alex itemnerf.check", "eat steve 260");
		// Players show as "[name] " prefixes, and the first line of check is an empty message.
		assertEquals(asList("[steve] ", "[steve] Current ItemNerf cooldowns in effect for steve:",
				"[steve] APPLE:0 : 10 seconds"), run("as steve itemnerf check"));
		// Without itemnerf.checkplayer a player is shown their own cooldowns.
		assertEquals(asList("[alex] ", "[alex] Current ItemNerf cooldowns in effect for alex:"),
				run("as alex itemnerf check steve"));
		run("perm alex itemnerf.checkplayer");
		assertEquals(asList("[alex] ", "[alex] Current ItemNerf cooldowns in effect for steve:",
				"[alex] APPLE:0 : 10 seconds"), run("as alex itemnerf check steve"));
		// The console may check any player, and its lines carry no prefix.
		assertEquals(asList("", "Current ItemNerf cooldowns in effect for steve:", "APPLE:0 : 10 seconds"),
				run("itemnerf check steve"));
		// The console has no cooldowns of its own, so check without a name is refused.
		assertEquals(asList("You are not a player, derp"), run("itemnerf check"));
	}

	@Test
	void clearEndsEveryCooldown() throws Exception {
		start(false, "260: COOLDOWN=10");
		run("join steve", "join alex op", "eat steve 260");
		// Alex joined as op and steve did not, so only alex and the console may clear.
		assertEquals(asList("[steve] You do not have access to this command"), run("as steve itemnerf clear"));
		assertEquals(asList("[alex] Cleared all ItemNerf cooldowns", "steve APPLE:0 consumed"),
				run("as alex itemnerf clear", "eat steve 260"));
		assertEquals(asList("Cleared all ItemNerf cooldowns", "steve APPLE:0 consumed"),
				run("itemnerf clear", "eat steve 260"));
	}

	/**
	 * Also catches an edible entry that survives its removal, an unknown id that stops loading, and
	 * a check that fails on a cooldown record whose entry was removed.
	 */
	@Test
	void reloadReadsTheChangedFile() throws Exception {
		start(false, "260: COOLDOWN=10");
		run("join steve", "eat steve 260");
		// Id 999 matches no material and 46 is TNT. The reload must drop the apple entry and its
		// cooldown, and still load 46 after the unknown id.
		writeConfig("999: BLOCK", "46: BLOCK");
		assertEquals(asList("Reloaded ItemNerf config", "", "Current ItemNerf cooldowns in effect for steve:",
				"steve APPLE:0 consumed", "[steve] Use of this item is disabled", "steve TNT:0 cancelled"),
				run("itemnerf reload", "itemnerf check steve", "eat steve 260", "use steve 46"));
	}

	@Test
	void noOrUnknownArgumentPrintsTheUsage() throws Exception {
		start(false);
		// The executor returns false for both lines, so the command prints its usage with
		// "/itemnerf" in place of the label.
		assertEquals(asList(USAGE, USAGE), run("itemnerf", "itemnerf bogus"));
	}

	@Test
	void useIsNerfedByCooldownAndForEveryMeta() throws Exception {
		// "35-*" covers every meta of wool, so meta 14 is blocked although no line names it.
		start(false, "46: COOLDOWN=10", "35-*: BLOCK");
		assertEquals(asList("steve joined", "steve TNT:0 used", "[steve] You can use this item again in 10 seconds",
				"steve TNT:0 cancelled", "[steve] Use of this item is disabled", "steve WOOL:14 cancelled"),
				run("join steve", "use steve 46", "use steve 46", "use steve 35-14"));
	}

	@Test
	void cooldownInAnotherWorldLastsItsFullTime() throws Exception {
		start(false, "260: COOLDOWN=10");
		World nether = new World();
		// The second world's clock is far from the main world's, which starts at 0.
		nether.setFullTime(100000);
		server.getWorlds().add(nether);
		run("join steve");
		console.players.get("steve").world = nether;
		// The cooldown started in the second world must still end after exactly "wait 10", neither
		// at once nor later.
		assertEquals(asList("steve APPLE:0 consumed", "[steve] You can use this item again in 10 seconds",
				"steve APPLE:0 cancelled", "steve APPLE:0 consumed"),
				run("eat steve 260", "eat steve 260", "wait 10", "eat steve 260"));
	}

}
