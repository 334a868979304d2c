// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {

	/** The running server, set as it starts. */
	public static CraftServer server;

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static ScoreboardManager getScoreboardManager() {
		return new ScoreboardManager();
	}

	/** The online player of exactly this name, in any case, or null. */
	public static Player getPlayerExact(String name) {
		return server.players.get(name.toLowerCase());
	}

	public static World getWorld(String name) {
		return server.world.getName().equals(name) ? server.world : null;
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
