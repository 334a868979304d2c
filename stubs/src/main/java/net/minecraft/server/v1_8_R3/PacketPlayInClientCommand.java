// Stand-in for a Minecraft 1.8.8 server (CraftBukkit v1_8_R3): only what GunGame and the console call.
package net.minecraft.server.v1_8_R3;

/** What a client sends when it clicks respawn. */
public class PacketPlayInClientCommand {

	public enum EnumClientCommand {
		PERFORM_RESPAWN
	}

	final EnumClientCommand command;

	public PacketPlayInClientCommand(EnumClientCommand command) {
		this.command = command;
	}
}
