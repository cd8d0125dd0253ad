// Stand-in for the game server's API: an item of one material, its durability being its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {

	private final Material type;
	private final short durability;

	public ItemStack(Material type, short durability) {
		this.type = type;
		this.durability = durability;
	}

	public short getDurability() {
		return durability;
	}

	public MaterialData getData() {
		return new MaterialData(type);
	}

	@Override
	public String toString() {
		return type + ":" + durability;
	}

}
