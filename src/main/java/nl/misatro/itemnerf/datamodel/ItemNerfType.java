package nl.misatro.itemnerf.datamodel;

/**
 * Used to keep track of what type of nerf to use
 */
public enum ItemNerfType {

	/**
	 * COOLDOWN_AND_CHARGE is replaced by COOLDOWN at load when no economy is present.
	 */
	CHARGE, COOLDOWN_AND_CHARGE, COOLDOWN, BLOCK;

}
