/*
 * Holds the plugin's two YAML files, config.yml and locations.yml, each loaded once when the class
 * is first used, plus helpers that store and read locations. checkMessageFile writes the default
 * messages, death toggles, scoreboard title and level item names only when config.yml does not
 * exist yet, so it never changes an existing file. A location is stored as world, x, y, z, yaw and
 * pitch keys under a caller-chosen path and is read back from the same keys.
 */
package me.meltelin.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

	/**
	 * The path is relative to the server's working directory; loadConfiguration yields an empty
	 * configuration when the file is absent, so cfg can be used before checkMessageFile has
	 * written anything.
	 */
	public static File file = new File("plugins/GunGame", "config.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static File locfile = new File("plugins/GunGame", "locations.yml");
	public static YamlConfiguration loccfg = YamlConfiguration.loadConfiguration(locfile);
	
    public static void checkMessageFile()
    {
        if (!file.exists())
        {
            // The header documents the %player% and %killer% placeholders used in the message
            // texts below; the & sequences are colour codes, translated with
            // translateAlternateColorCodes where the scoreboard title is shown.
            cfg.options().header("Plugin von ExampleDev, %player% Spielername, %killer% Killername.");
            cfg.addDefault("Water.Death",true);
            cfg.addDefault("Lava.Death",true);
            cfg.addDefault("Scoreboard.Name","&6Gun&eGame");
          
            cfg.addDefault("Join.Msg", "&2>> &6%player%");
            cfg.addDefault("Quit.Msg", "&6%player% &4<<");
            
            cfg.addDefault("Nodmg.Zone","&6Du kannst in dem Bereich &cnicht &6angreifen.");
            
            cfg.addDefault("Death.Msg","&6Du wurdest von &c%killer% &6ermordet.");
            cfg.addDefault("NDeath.Msg","&6Du bist gestorben.");
            cfg.addDefault("Kill.Msg","&6Du hast &c%player% &6ermordet.");
            
            cfg.addDefault("Streak3.Msg","&c%killer% &6hat eine Killstreak von &c3&6.");
            cfg.addDefault("Streak6.Msg","&c%killer% &6hat eine Killstreak von &c6&6.");
            cfg.addDefault("Streak9.Msg","&c%killer% &6hat eine Killstreak von &c9&6.");
            cfg.addDefault("Streak10.Msg","&c%killer% &6hat eine Killstreak von &c10&6.");
            cfg.addDefault("Streak11.Msg","&c%killer% &6hat eine Killstreak von &c11&6.");
            cfg.addDefault("Streak12.Msg","&c%killer% &6hat eine Killstreak von &c12&6.");
            cfg.addDefault("StreakO12.Msg","&c%killer% &6hat eine Killstreak von über &c12&6.");
            
            cfg.addDefault("LvL1.Item","&6Holzaxt");
            cfg.addDefault("LvL2.Item","&6LederBrustpanzer");
            cfg.addDefault("LvL3.Item","&6Holzschwert");
            cfg.addDefault("LvLH4.Item","&6LederHelm");
            cfg.addDefault("LvLL4.Item","&6LederHose");
            cfg.addDefault("LvLB4.Item","&6LederSchuhe");
            cfg.addDefault("LvL5.Item","&6SteinSchwert");
            cfg.addDefault("LvLC6.Item","&6EisenBrustpanzer");
            cfg.addDefault("LvLB6.Item","&6EisenSchuhe");
            cfg.addDefault("LvLH7.Item","&6EisenHelm");
            cfg.addDefault("LvLL7.Item","&6EisenHose");
            cfg.addDefault("LvL8.Item","&6EisenSchwert");
            cfg.addDefault("LvL9.Item","&6Bogen");
            cfg.addDefault("LvLB9.Item","&6Pfeile");
            cfg.addDefault("LvLG9.Item","&6Goldapfel");
            cfg.addDefault("LvL10.Item","&6DiaSchwert");
            cfg.addDefault("LvLC11.Item","&6DiaBrustpanzer");
            cfg.addDefault("LvLB11.Item","&6DiaSchuhe");
            cfg.addDefault("LvLH12.Item","&6DiaHelm");
            cfg.addDefault("LvLL12.Item","&6DiaHose");
            
            // Without copyDefaults the defaults would stay in-memory fallbacks only, and save
            // would not write them to the file.
            cfg.options().copyDefaults(true);
            try
            {
                // A failed save is only printed; the defaults still apply in memory for this run.
                cfg.save(file);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes the target file and configuration as parameters, so the same helper can write to
     * locations.yml or config.yml; the whole file is saved on every call, and loc must have a
     * world.
     */
    public static void createConfigLocation(Location loc,String path,File file,YamlConfiguration cfg) {
    	
    	cfg.set(path+".world", loc.getWorld().getName());
    	cfg.set(path+".x", loc.getX());
    	cfg.set(path+".y", loc.getY());
    	cfg.set(path+".z", loc.getZ());
    	cfg.set(path+".yaw", loc.getYaw());
    	cfg.set(path+".pitch", loc.getPitch());
    	try {
    	cfg.save(file);
    	} catch (IOException e) {
    	e.printStackTrace();
    	}
    }

   /**
    * Only checks that the path exists: an unloaded world yields a Location with a null world, and
    * any missing coordinate key reads as 0.0.
    */
   public static Location getConfigLocation(String path,YamlConfiguration cfg) {
	   
	   if (cfg.isSet(path)) {
		   World w = Bukkit.getWorld(cfg.getString(path+".world"));
		   double x = cfg.getDouble(path+".x");
		   double y = cfg.getDouble(path+".y");
		   double z = cfg.getDouble(path+".z");
		   // The values are read back as double and narrowed to float for the Location
		   // constructor.
		   float yaw = (float) cfg.getDouble(path+".yaw");
		   float pitch = (float) cfg.getDouble(path+".pitch");
		   return new Location(w,x,y,z,yaw,pitch);
	   }
	   
	   // Null when the path was never set, so callers have to check the result before using it.
	   return null;
	   
	   
   }
}
