package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the Bukkit API: keeps each stack it is given, with no slots or stacking. */
public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();

	/**
	 * Bukkit fits stacks into fixed slots and returns what didn't fit; this only appends.
	 */
	public void addItem(ItemStack... items) {
		contents.addAll(Arrays.asList(items));
	}

	public List<ItemStack> getContents() {
		return contents;
	}
}
