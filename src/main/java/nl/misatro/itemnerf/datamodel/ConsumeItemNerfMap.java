package nl.misatro.itemnerf.datamodel;

import java.util.HashMap;

import org.bukkit.Material;

/**
 * Keep a map of items to nerf when consumed in here
 *
 */
public class ConsumeItemNerfMap {

	/**
	 * Keyed "MATERIAL:meta". There is no -1 fallback here, so the meta must match exactly.
	 */
	private static HashMap<String, ItemNerfData> itemMap = new HashMap<String, ItemNerfData>();

	/** helper method. Store a material */
	public static void addMaterial(Material material, short metaData, ItemNerfData nerfData) {
		// A later entry for the same material and meta replaces the earlier one.
		itemMap.put(getMaterialName(material, metaData), nerfData);
	}

	/** helper method. Get info about a material, such as how much time it takes */
	public static ItemNerfData getNerfData(Material material, short metaData) {
		return itemMap.get(getMaterialName(material, metaData));
	}

	/** helper method. Determine whether a consumed material is being nerfed currently (thus it will always be using configured metaData) */
	public static boolean isItemNerfed(Material material, short metaData) {
		return itemMap.containsKey(getMaterialName(material, metaData));
	}

	/**
	 * Must match the key format of PlayerNerfData, because the check command splits these keys on
	 * the colon.
	 */
	public static String getMaterialName(Material material, short metaData) {
		return material.toString() + ":" + metaData;
	}

	public static void reset() {
		// Called before each reload so the map holds only the current config's entries.
		itemMap.clear();
	}

}
