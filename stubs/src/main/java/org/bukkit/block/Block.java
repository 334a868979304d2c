// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final String position;

	public Block(World world, String position) {
		this.world = world;
		this.position = position;
	}

	public Material getType() {
		Material type = world.blocks.get(position);
		return type == null ? Material.AIR : type;
	}

	public void setType(Material type) {
		world.blocks.put(position, type);
	}
}
