package nl.misatro.itemnerf.datamodel;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * We store PlayerNerfData in this class
 */
public class PlayerNerfData {

	/**
	 * Per-player record of when each nerfed material was last used, keyed "MATERIAL:meta".
	 */
	private Player player;

	private HashMap<String, Long> nerfedMaterials = new HashMap<String, Long>();

	public PlayerNerfData(Player player, Material material, short metaData) {
		this.player = player;
		addMaterialUsed(material, metaData);
	}

	public void addMaterialUsed(Material material, short metaData) {
		// Stores the full time of the server's first world, the clock both time checks read. Using
		// the same material again overwrites the earlier time.
		nerfedMaterials.put(getMaterialName(material, metaData),
				Bukkit.getServer().getWorlds().get(0).getFullTime());
	}

	public Player getPlayer() {
		return player;
	}

	public long getTime(Material material, short metaData) {
		// Unboxing throws NullPointerException when no record exists, so callers check containsKey
		// first.
		return nerfedMaterials.get(getMaterialName(material, metaData));
	}

	/**
	 * Checks how much time it takes before the item can be used again
	 *
	 * @param material
	 * @param metaData
	 * @return the time (in ticks) until this item can be 'used' again by the player
	 */
	public long howMuchTimeBeforeConsumableMaterialCanBeUsedAgain(Material material, short metaData) {
		// A record whose entry a reload removed has no cooldown left.
		if (nerfedMaterials.containsKey(getMaterialName(material, metaData))
				&& ConsumeItemNerfMap.isItemNerfed(material, metaData)) {

			long timeUsed = getTime(material, metaData);
			// The current time is taken from the server's first world, in ticks.
			long timeCurrent = Bukkit.getServer().getWorlds().get(0).getFullTime();
			long timeNerfed = ConsumeItemNerfMap.getNerfData(material, metaData).getNerfTicks();
			long timeDifference = timeCurrent - timeUsed;

			// Example: nerf 600, used at 1000, now 1450 gives 150 left. At 1600 the else branch
			// returns 0, and from 1601 on the result is 0.
			if (timeDifference > timeNerfed) {
				return 0l;

			} else {
				return timeNerfed - timeDifference;
			}

		} else {
			return 0l; // not in map, so zero ticks are left
		}
	}	

	/**
	 * Checks how much time it takes before the block/item can be used again
	 *
	 * @param material
	 * @param metaData
	 * @return the time (in ticks) until this item can be 'used' again by the player
	 */
	public long howMuchTimeBeforeUsableMaterialCanBeUsedAgain(Material material, short metaData) {
		// A record whose entry a reload removed has no cooldown left.
		if (nerfedMaterials.containsKey(getMaterialName(material, metaData))
				&& UseItemNerfMap.isItemNerfed(material, metaData)) {

			long timeUsed = getTime(material, metaData);
			long timeCurrent = Bukkit.getServer().getWorlds().get(0).getFullTime();
			// The use map falls back to the material's -1 entry when this meta has none.
			long timeNerfed = UseItemNerfMap.getNerfData(material, metaData).getNerfTicks();
			long timeDifference = timeCurrent - timeUsed;

			if (timeDifference > timeNerfed) {
				return 0l;

			} else {
				return timeNerfed - timeDifference;
			}

		} else {
			return 0l; // not in map, so no ticks are left
		}
	}	

	public static String getMaterialName(Material material, short metaData) {
		return material.toString() + ":" + metaData;
	}

	/**
	 * Returns a collection of materials and use time. The key is the format
	 * Material:metaData, in that case it is a String type.
	 */
	public Set<Map.Entry<String, Long>> getMaterials() {
		// Returns the live entry set, so changes made through it alter this record.
		return nerfedMaterials.entrySet();
	}

}
