package org.bukkit.inventory;

import org.bukkit.Material;

/** Stand-in for the Bukkit API: an amount of one material. */
public class ItemStack {
	private final Material type;
	private final int amount;

	public ItemStack(Material type, int amount) {
		if (type == null) throw new IllegalArgumentException("Material cannot be null");
		this.type = type;
		this.amount = amount;
	}

	@Override
	public String toString() {
		// Bukkit's toString adds more around this; here it is only the material and amount, such
		// as CHEST x2.
		return type + " x" + amount;
	}
}
