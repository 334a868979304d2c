/*
 * Keeps per-player kill and death counts in stats.yml, keyed by player name. The add methods read
 * the current count and pass the sum to the setters, and each setter writes the whole file
 * immediately.
 */
package me.meltelin.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class StatsManager {
	
	public static File file = new File("plugins/GunGame", "stats.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	//Addieren
	public static void addKill(Player p,int kills) {
		// Example: 4 stored kills plus kills = 1 stores 5; setKills saves the file, and it is then
		// saved once more here.
		setKills(p,kills+getKills(p));
		try {
		cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
			
	}
	
	public static void addDeath(Player p,int deaths) {
		setDeaths(p,deaths+getDeaths(p));
		try {
	cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	//Setzen
	public static void setKills(Player p,int kills) {
		cfg.set(p.getName()+".Kills", kills);
		try {
			cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
				
	}
	
	public static void setDeaths(Player p,int deaths) {
		cfg.set(p.getName()+".Deaths", deaths);
		try {
			cfg.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
				
	}
	//Kriegen
	public static int getKills(Player p) {
		// getInt returns 0 for a player without an entry, so new players start at zero.
		return cfg.getInt(p.getName()+".Kills");
	}
	
	public static int getDeaths(Player p) {
		return cfg.getInt(p.getName()+".Deaths");
	}
	
	
	//KD
	public static double getKD(Player p) {
		// The cast makes the division fractional, e.g. 7 / 2 = 3.5; with zero deaths the double
		// division gives Infinity, or NaN for 0 / 0, instead of throwing.
		return (double) getKills(p) / getDeaths(p);
	}
	
}
