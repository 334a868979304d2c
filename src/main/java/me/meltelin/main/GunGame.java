/*
 * Plugin entry point: on enable it stores itself in a static field, registers the join and death
 * listeners and the command executors, writes the default config if it is absent, then prints a
 * banner to the console. The static prefix, the no-permission message and the shared level map are
 * read by other classes; the scoreboard, for one, looks up each player's level entry by name.
 */
package me.meltelin.main;

import java.util.HashMap;

import me.meltelin.cmd.Setup_CMD;
import me.meltelin.listener.Death_EVENT;
import me.meltelin.listener.Join_EVENT;
import me.meltelin.utils.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GunGame extends JavaPlugin {

	/**
	 * Set in onEnable, so it stays null until the server enables the plugin.
	 */
	public static GunGame plugin;
	public static String prefix = "§3[§6Gun§eGame§3] ";
	public static String noperm = prefix+"§cDu darfst den Befehl §4nicht §causführen.";
	
	/**
	 * Keyed by player name; the scoreboard shows this value under its killstreak heading, and a
	 * missing key is printed there as the text null.
	 */
	public static HashMap<String, Integer> level = new HashMap<>();
	
	public void onEnable() {
		
		plugin = this;
		
		this.register();
		
		ConfigManager.checkMessageFile();
		
		Bukkit.getConsoleSender().sendMessage("§2--------------------");
		Bukkit.getConsoleSender().sendMessage(prefix + "§6Wurde erfolgreich aktiviert.");
		Bukkit.getConsoleSender().sendMessage(prefix + "§6Plugin von §cExampleDev§6.");
		Bukkit.getConsoleSender().sendMessage(prefix + "§6Minecraftname : §cExamplePlayer§6.");
		Bukkit.getConsoleSender().sendMessage("§2--------------------");
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix + "§cWurde erfolgreich deaktiviert.");
		
	}
	
	private void register() {
		
		PluginManager pm = Bukkit.getPluginManager();
		
		pm.registerEvents(new Join_EVENT(), this);
		pm.registerEvents(new Death_EVENT(), this);
		
		// The gg and stats commands each get their own Setup_CMD instance.
		this.getCommand("gg").setExecutor(new Setup_CMD());
		
		this.getCommand("stats").setExecutor(new Setup_CMD());
	}
}
