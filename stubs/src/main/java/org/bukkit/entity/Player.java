// Stand-in for the Bukkit API of a Minecraft 1.8.8 server: only the members GunGame and the console call.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends Entity, CommandSender {

	String getName();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	GameMode getGameMode();

	/** At 0 the player dies. */
	void setHealth(double health);

	/** The experience level. */
	void setLevel(int level);

	/** The player whose hit killed this one, or null. */
	Player getKiller();

	PlayerInventory getInventory();

	boolean addPotionEffect(PotionEffect effect);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void setScoreboard(Scoreboard scoreboard);
}
