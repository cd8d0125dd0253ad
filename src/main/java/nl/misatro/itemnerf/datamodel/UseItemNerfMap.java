/*
 * Holds the rules for non-edible items in a static map keyed MATERIAL:meta. A meta of -1 stands
 * for every meta value of that material.
 */
package nl.misatro.itemnerf.datamodel;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Keep track of items used (so nonconsumable blocks/tools... ) in this class.
 */
public class UseItemNerfMap {

	// key = Material:metaData, value = nerf data for that item
	private static HashMap<String, ItemNerfData> itemMap = new HashMap<String, ItemNerfData>();

	public static void addMaterial(Material material, short metaData, ItemNerfData nerfData) {
		itemMap.put(getMaterialName(material, metaData), nerfData);
	}

	public static ItemNerfData getNerfData(Material material, short metaData) {
		ItemNerfData itemNerfData = itemMap.get(getMaterialName(material, metaData));

		if (itemNerfData == null) {
			// Example: with only STONE:-1 stored, a lookup of STONE with meta 3 falls back to it;
			// a STONE:3 entry would be preferred.
			return itemMap.get(getMaterialName(material, (short)-1));
		} else {
			return itemNerfData;
		}

	}

	public static boolean isItemNerfed(Material material, short metaData) {
		if (itemMap.containsKey(getMaterialName(material, (short)-1))) {
			return true;
		} else {
			return itemMap.containsKey(getMaterialName(material, metaData));
		}
	}	

	/**
	 * This key format must match PlayerNerfData.getMaterialName and the check command's parsing.
	 */
	public static String getMaterialName(Material material, short metaData) {
		return material.toString() + ":" + metaData;
	}

	public static void reset() {
		itemMap.clear();
	}

}
