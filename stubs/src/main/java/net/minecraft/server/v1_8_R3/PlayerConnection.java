// Stand-in for a Minecraft 1.8.8 server (CraftBukkit v1_8_R3): only what GunGame and the console call.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

/** The server's end of a player's connection. */
public class PlayerConnection {

	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	/** Handles a client command: PERFORM_RESPAWN respawns the player if dead. */
	public void a(PacketPlayInClientCommand packet) {
		if (packet.command == PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN && player.isDead()) {
			player.respawn();
		}
	}
}
