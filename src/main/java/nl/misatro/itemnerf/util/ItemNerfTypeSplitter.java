/*
 * Static shortcuts that each build a fresh ConfigLineSplitter over the given line and return one
 * value read from it.
 */
package nl.misatro.itemnerf.util;

import nl.misatro.itemnerf.datamodel.ItemNerfType;

public class ItemNerfTypeSplitter {

	public static ItemNerfType getItemNerfType(String configLine) {
		ConfigLineSplitter configLineSplitter = new ConfigLineSplitter(configLine);
		return configLineSplitter.getNerfType();
	}

	public static long getCooldownTime(String configLine, long defaultTime) {
		ConfigLineSplitter configLineSplitter = new ConfigLineSplitter(configLine);
		long cooldown = configLineSplitter.getCooldown();

		// A missing or zero cooldown returns defaultTime as it is, without scaling; any other
		// value is scaled, so 30 becomes 600.
		if (cooldown == 0) {
			return defaultTime;
		} else {
			// Cooldown in seconds in the config file.
			// *20 for 1 second = 20 server ticks.
			return cooldown * 20;
		}

	}

	public static double getCharge(String configLine) {
		ConfigLineSplitter configLineSplitter = new ConfigLineSplitter(configLine);
		return configLineSplitter.getCharge();
	}

}
