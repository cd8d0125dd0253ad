/*
 * Boots the plugin by looking up a Vault economy, turning the config into item rules and
 * registering the command executor and two event listeners. Each NERFED_ITEM_IDS entry becomes an
 * ItemNerfData stored in ConsumeItemNerfMap when its material is edible and in UseItemNerfMap
 * otherwise. Those static maps are what the listeners and commands read. reloadSettings empties
 * both maps and runs the same load again.
 */
package nl.misatro.itemnerf;

import java.io.IOException;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import nl.misatro.itemnerf.config.Configuration;
import nl.misatro.itemnerf.datamodel.ConsumeItemNerfMap;
import nl.misatro.itemnerf.datamodel.ItemNerfData;
import nl.misatro.itemnerf.datamodel.ItemNerfType;
import nl.misatro.itemnerf.datamodel.UseItemNerfMap;
import nl.misatro.itemnerf.listeners.Commands;
import nl.misatro.itemnerf.listeners.NerfedPlayerInteractEvent;
import nl.misatro.itemnerf.listeners.NerfedPlayerItemConsumeEvent;
import nl.misatro.itemnerf.mcstats.Metrics;
import nl.misatro.itemnerf.util.ConvertToMaterialAndMeta;
import nl.misatro.itemnerf.util.ItemNerfTypeSplitter;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * entry point for itemnerf
 *
 */
public class Main extends JavaPlugin {

	/**
	 * Stays null when Vault or an economy provider is absent; it is set once in onEnable and
	 * reloadSettings never looks it up again.
	 */
	public static Economy economy = null;

	@Override
	public void onEnable() {

		// This must run before loadSettings and before the listeners are built, because both read
		// the economy field.
		setupEconomy();
		loadSettings();

		getServer().getPluginCommand("itemnerf").setExecutor(new Commands(this));
		getServer().getPluginManager().registerEvents(new NerfedPlayerInteractEvent(economy), this);
		getServer().getPluginManager().registerEvents(new NerfedPlayerItemConsumeEvent(economy), this);

		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
		    // Failed to submit the stats :(
		}

	}

	@Override
	public void onDisable() {

	}

	/**
	 * Returns whether a provider was found. Catching NoClassDefFoundError lets the plugin start
	 * when the Vault classes are not on the server.
	 */
	private boolean setupEconomy() {

		RegisteredServiceProvider<Economy> economyProvider = null;

		try {
			economyProvider = getServer().getServicesManager().getRegistration(
					net.milkbowl.vault.economy.Economy.class);
		} catch(NoClassDefFoundError e) {
			// do nothing
		}

		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		return (economy != null);
	}

	public void loadSettings() {

		FileConfiguration config = getConfig();

		ConfigurationSection section = config.getConfigurationSection("GENERAL");
		if (section == null) {
			section = config.createSection("GENERAL");
		}

		section.addDefault("default-cooldown-seconds", 30);
		section.addDefault("display-charge-message", true);

		// Only a missing section gets the placeholder entry, so an existing item list is left
		// untouched.
		if (config.getConfigurationSection("NERFED_ITEM_IDS") == null) {
			section = config.createSection("NERFED_ITEM_IDS");
			section.addDefault("0-0", "COOLDOWN");
		}

		// Writes the defaults added above into the file for any keys it lacks.
		config.options().copyDefaults(true);
		saveConfig();
		config = getConfig();

		section = config.getConfigurationSection("GENERAL");

		Configuration.displayChargeMessage = section.getBoolean("display-charge-message");

		// in client/server, 20 ticks = 1 second
		long nerfTime = 20l * section.getLong("default-cooldown-seconds");

		section = config.getConfigurationSection("NERFED_ITEM_IDS");

		Map<String, Object> nerfMap = section.getValues(false);
		for (Map.Entry<String, Object> entry : nerfMap.entrySet()) {

			String key = entry.getKey(); // e.g. '0-0'
			int materialId = ConvertToMaterialAndMeta.getMaterial(key);
			short metaId = ConvertToMaterialAndMeta.getMeta(key);

			String value = (String) entry.getValue();
			ItemNerfType itemNerfType = ItemNerfTypeSplitter.getItemNerfType(value);
			// Without an economy there is nothing to charge, so these entries keep only their
			// cooldown.
			if (economy == null && itemNerfType.equals(ItemNerfType.COOLDOWN_AND_CHARGE)) {
				itemNerfType = ItemNerfType.COOLDOWN;
			}
			// Receives the default cooldown in ticks, which is 600 with the default of 30 seconds.
			long cooldownTime = ItemNerfTypeSplitter.getCooldownTime(value, nerfTime);
			double charge = ItemNerfTypeSplitter.getCharge(value);

			// Entries whose parsed id is 0 are not loaded.
			if (materialId != 0) {

				Material material = Material.getMaterial(materialId);
				// An id that no material has is skipped, so the other entries still load.
				if (material == null) {
					continue;
				}

				// The check command uses the same isEdible test to choose which map to read, so
				// the two must stay in step.
				if (material.isEdible()) {
					ConsumeItemNerfMap.addMaterial(material, metaId,
							new ItemNerfData(material, metaId, itemNerfType, cooldownTime, charge));
				} else {
					UseItemNerfMap.addMaterial(material, metaId,
							new ItemNerfData(material, metaId, itemNerfType, cooldownTime, charge));
				}

			}

		}

	}

	public void reloadSettings() {
		// Clearing both maps first keeps entries removed from the config from surviving the reload.
		UseItemNerfMap.reset();
		ConsumeItemNerfMap.reset();
		// Player cooldown records are not cleared, but the time checks read the rebuilt maps.
		reloadConfig();
		loadSettings();
	}

}
