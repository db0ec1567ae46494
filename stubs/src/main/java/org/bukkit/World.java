package org.bukkit;

/** Stand-in for the Bukkit API: a world, known by its name only. */
public class World {
	/**
	 * There is no equals, and each join or tp makes a new World, unlike Bukkit's one object per
	 * world; compare worlds by getName.
	 */
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
