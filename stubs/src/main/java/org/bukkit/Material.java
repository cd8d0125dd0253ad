// Stand-in for the game server's API: a few materials with their numeric ids and edible flags.
package org.bukkit;

public enum Material {

	STONE(1, false), WOOL(35, false), TNT(46, false), FLINT_AND_STEEL(259, false), APPLE(260, true),
	BREAD(297, true), GOLDEN_APPLE(322, true), COOKIE(357, true), COOKED_BEEF(364, true),
	ENDER_PEARL(368, false);

	private final int id;
	private final boolean edible;

	Material(int id, boolean edible) {
		this.id = id;
		this.edible = edible;
	}

	public boolean isEdible() {
		return edible;
	}

	/** Null for an id that no material has. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}

	/** Null for a name that no material has. */
	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}

}
