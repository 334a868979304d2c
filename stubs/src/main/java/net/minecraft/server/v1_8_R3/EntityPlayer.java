// Stand-in for a Minecraft 1.8.8 server (CraftBukkit v1_8_R3): only what GunGame and the console call.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {

	public final PlayerConnection playerConnection;

	public EntityPlayer(CraftPlayer player) {
		this.playerConnection = new PlayerConnection(player);
	}
}
