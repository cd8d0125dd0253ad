/*
 * Parses one nerf config line into its BLOCK, COOLDOWN and CHARGE parts, then reads the nerf type,
 * cooldown and charge from those parts. The constructor does all the splitting into configLines,
 * and the getters only scan that list.
 */
package nl.misatro.itemnerf.util;

import java.util.ArrayList;
import java.util.List;

import nl.misatro.itemnerf.datamodel.ItemNerfType;

public class ConfigLineSplitter {

	private String configLine;
	private List<String> configLines = new ArrayList<String>();

	public ConfigLineSplitter(String configLine) {
		this.configLine = configLine;

		// A line containing BLOCK keeps only that token, so any cooldown or charge on the same
		// line is ignored.
		if (!getBlockLine()) {
			getCooldownLine();
			getChargeLine();
		}
	}

	private boolean getBlockLine() {
		if (configLine.contains("BLOCK")) {
			configLines.add("BLOCK");
			return true;
		}
		return false;
	}

	private boolean getCooldownLine() {
		if (configLine.contains("COOLDOWN")) {
			// Takes the text from the first COOLDOWN up to the next comma or the line end; for
			// example "COOLDOWN=30,CHARGE=5" yields "COOLDOWN=30".
			int cooldownStart = configLine.indexOf("COOLDOWN");
			int cooldownEnd = configLine.indexOf(",", cooldownStart);

			if (cooldownEnd == -1) {
				cooldownEnd = configLine.length();
			}

			String subConfigLine = configLine.substring(cooldownStart,
					cooldownEnd);
			configLines.add(subConfigLine);
			return true;
		}

		return false;
	}

	private boolean getChargeLine() {
		if (configLine.contains("CHARGE")) {
			int chargeStart = configLine.indexOf("CHARGE");
			int chargeEnd = configLine.indexOf(",", chargeStart);

			if (chargeEnd == -1) {
				chargeEnd = configLine.length();
			}

			String subConfigLine = configLine.substring(chargeStart, chargeEnd);
			configLines.add(subConfigLine);
			return true;
		}

		return false;
	}

	public ItemNerfType getNerfType() {
		if (contains("BLOCK")) {
			return ItemNerfType.BLOCK;
		} else if (contains("COOLDOWN") && contains("CHARGE")) {
			return ItemNerfType.COOLDOWN_AND_CHARGE;
		} else if (contains("COOLDOWN")) {
			return ItemNerfType.COOLDOWN;
		} else if (contains("CHARGE")) {
			return ItemNerfType.CHARGE;
		} else {
			// A line with none of the keywords defaults to COOLDOWN.
			return ItemNerfType.COOLDOWN;
		}
	}

	public boolean contains(String text) {
		for (String configLine : configLines) {
			if (configLine.contains(text)) {
				return true;
			}
		}

		return false;
	}

	public long getCooldown() {
		for (String subConfigLine : configLines) {
			if (subConfigLine.contains("COOLDOWN")) {

				// The value is everything after the first '='; a part without '=' gives 0, and a
				// non-numeric value makes Long.valueOf throw NumberFormatException.
				int start = subConfigLine.indexOf("=");
				int end = subConfigLine.length();

				if (start != -1 && start < end) {
					String value = subConfigLine.substring(start + 1, end);
					return Long.valueOf(value);
				}

				return 0;
			}
		}

		return 0;
	}

	public double getCharge() {
		for (String subConfigLine : configLines) {
			if (subConfigLine.contains("CHARGE")) {

				int start = subConfigLine.indexOf("=");
				int end = subConfigLine.length();

				if (start != -1 && start < end) {
					String value = subConfigLine.substring(start + 1, end);
					return Double.valueOf(value);
				}

				return 0;
			}
		}

		return 0;
	}

}
