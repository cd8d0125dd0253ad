package nl.misatro.itemnerf.config;

/**
 * Store some config settings here
 *
 */
public class Configuration {

	/** Display charge message to player? */
	public static boolean displayChargeMessage = true;
	
}
