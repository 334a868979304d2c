// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

	private final String name;
	private final Location spawn;
	/** The blocks that were set, by "x,y,z"; all others are AIR. */
	public final Map<String, Material> blocks = new HashMap<>();

	public World(String name) {
		this.name = name;
		this.spawn = new Location(this, 0, 64, 0);
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x + "," + y + "," + z);
	}
}
