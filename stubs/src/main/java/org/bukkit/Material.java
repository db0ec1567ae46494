package org.bukkit;

/** Stand-in for the Bukkit API: the item kinds of the default kit with their Minecraft ids. */
public enum Material {
	/**
	 * Bukkit's Material has many more kinds; any other id gives null here instead of its material.
	 */
	CHEST(54), WOOD_SWORD(268), WOOD_SPADE(269), WOOD_PICKAXE(270), WOOD_AXE(271), PORK(319), COMPASS(345);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material with that id, or null for an id it doesn't know. */
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) return material;
		}
		return null;
	}
}
