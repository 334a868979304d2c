/*
 * Expands the cuboid between two corners into a list of every block location inside it, with both
 * ends inclusive, iterating x outermost, then y, then z. The second overload takes the bounds and
 * world directly.
 */
package me.meltelin.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Geometrics {

	/**
	 * Corners may come in any order because min and max normalise them; for example x 5 and 3, y
	 * 64 and 64, z 0 and 1 give 3 × 1 × 2 = 6 locations. The world is taken from punkt1.
	 */
	public static List<Location> blockmath(Location punkt1, Location punkt2) {
		int minX = Math.min(punkt1.getBlockX(), punkt2.getBlockX());
		int minY = Math.min(punkt1.getBlockY(), punkt2.getBlockY());
		int minZ = Math.min(punkt1.getBlockZ(), punkt2.getBlockZ());

		int maxX = Math.max(punkt1.getBlockX(), punkt2.getBlockX());
		int maxY = Math.max(punkt1.getBlockY(), punkt2.getBlockY());
		int maxZ = Math.max(punkt1.getBlockZ(), punkt2.getBlockZ());
		
		List<Location> blockLocs = new ArrayList<>();

		// X bewegt sich
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					blockLocs.add(new Location(punkt1.getWorld(), x, y, z));

				}
			}
		}
		return blockLocs;
	}
	
	/**
	 * Bounds are used as given; if any min exceeds its max, the loop for that axis never runs and
	 * the list comes back empty.
	 */
	public static List<Location> blockmath(int minX,int minY,int minZ,int maxX,int maxY,int maxZ,World world) {

		
		List<Location> blockLocs = new ArrayList<>();

		// X bewegt sich
		for (int x = minX; x <= maxX; x++) {
			for (int y = minY; y <= maxY; y++) {
				for (int z = minZ; z <= maxZ; z++) {
					blockLocs.add(new Location(world, x, y, z));

				}
			}
		}
		return blockLocs;
	}
}
