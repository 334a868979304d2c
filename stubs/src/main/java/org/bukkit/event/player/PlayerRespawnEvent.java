// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerRespawnEvent extends PlayerEvent {

	private Location respawnLocation;

	public PlayerRespawnEvent(Player player, Location respawnLocation) {
		super(player);
		this.respawnLocation = respawnLocation;
	}

	public Location getRespawnLocation() {
		return respawnLocation;
	}

	/** Throws on null, and the location stays as it was. */
	public void setRespawnLocation(Location respawnLocation) {
		if (respawnLocation == null) {
			throw new IllegalArgumentException("Respawn location can not be null");
		}
		this.respawnLocation = respawnLocation;
	}
}
