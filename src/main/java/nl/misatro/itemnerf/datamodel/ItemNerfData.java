package nl.misatro.itemnerf.datamodel;

import org.bukkit.Material;

/**
 * Class to store material data. Used to store metadata for materials.
 *
 */
public class ItemNerfData {

	/**
	 * Holds one configured nerf and is never changed after construction.
	 */
	private Material material;

	private short metaData;

	private ItemNerfType nerfType;

	/**
	 * Holds ticks at 20 per second, e.g. 30 seconds is stored as 600.
	 */
	private long nerfTicks;

	private double nerfCharge;

	/**
	 * Create new ItemNerfData
	 *
	 * @param nerfTicks the number of ticks of the timer. Bukkit uses 20 'ticks' per second.
	 * @param nerfCharge how much it costs in economy
	 */
	public ItemNerfData(Material material, short metaData, ItemNerfType nerfType, long nerfTicks, double nerfCharge) {
		this.material = material;
		this.metaData = metaData;
		this.nerfType = nerfType;
		this.nerfTicks = nerfTicks;
		this.nerfCharge = nerfCharge;
	}

	/**
	 * Without a charge argument the cost is 0.
	 */
	public ItemNerfData(Material material, short metaData, ItemNerfType nerfType, long nerfTicks) {
		this.material = material;
		this.metaData = metaData;
		this.nerfType = nerfType;
		this.nerfTicks = nerfTicks;
		this.nerfCharge = 0;
	}

	/**
	 * Gives an entry with neither a cooldown nor a charge.
	 */
	public ItemNerfData(Material material, short metaData, ItemNerfType nerfType) {
		this.material = material;
		this.metaData = metaData;
		this.nerfType = nerfType;
		this.nerfTicks = 0;
		this.nerfCharge = 0;
	}	

	public Material getMaterial() {
		return material;
	}

	public short getMetaData() {
		return metaData;
	}

	public ItemNerfType getItemNerfType() {
		return nerfType;
	}

	/**
	 * Get the number of ticks of the timer. Bukkit uses 20 'ticks' per second.
	 *
	 * @return the number of ticks
	 */
	public long getNerfTicks() {
		return nerfTicks;
	}

	/**
	 * Gets the nerf charge
	 *
	 * @return the amount of charge, or a percentage
	 */
	public double getNerfCharge() {
		return nerfCharge;
	}

}
