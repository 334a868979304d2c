// Stand-in for a Minecraft 1.8.8 server (CraftBukkit v1_8_R3): only what GunGame and the console call.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

/** An online player of the stand-in server. */
public class CraftPlayer implements Player {

	private final String name;
	private final EntityPlayer handle = new EntityPlayer(this);
	private final PlayerInventory inventory = new PlayerInventory();
	private final List<PotionEffect> effects = new ArrayList<>();
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20;
	private int level;
	private Player killer;
	private boolean dead;
	private Scoreboard scoreboard;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.server.out.println("[" + name + "] " + message);
	}

	/** Ops have every permission. */
	@Override
	public boolean hasPermission(String permission) {
		// Ignores the permission asked for: only ops pass. Bukkit checks the node itself, so
		// non-ops still get permissions that default to true.
		return Bukkit.server.ops.contains(name.toLowerCase());
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean teleport(Location location) {
		// Always moves the player and fires no PlayerTeleportEvent, unlike CraftBukkit.
		this.location = location;
		return true;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public double getHealth() {
		return health;
	}

	public boolean isDead() {
		return dead;
	}

	/** The player loses that health; damager becomes the killer, or null for none. */
	public void damage(double amount, Player damager) {
		killer = damager;
		setHealth(Math.max(0, health - amount));
	}

	/** At 0 the player dies: PlayerDeathEvent with the items as drops, then its death message and drops. */
	@Override
	public void setHealth(double health) {
		// No range check here, unlike CraftBukkit, which throws IllegalArgumentException for
		// health below 0 or above the maximum.
		this.health = health;
		if (health <= 0 && !dead) {
			dead = true;
			PlayerDeathEvent event = new PlayerDeathEvent(this, inventory.getItems(), killer == null ? name + " died" : name + " was slain by " + killer.getName());
			Bukkit.getPluginManager().callEvent(event);
			if (event.getDeathMessage() != null) {
				Bukkit.broadcastMessage(event.getDeathMessage());
			}
			for (ItemStack drop : event.getDrops()) {
				Bukkit.server.out.println(name + " drops " + drop);
			}
		}
	}

	/** Items, armour and effects cleared, then the player stands where PlayerRespawnEvent says, with full health. */
	public void respawn() {
		inventory.clear();
		effects.clear();
		killer = null;
		PlayerRespawnEvent event = new PlayerRespawnEvent(this, getWorld().getSpawnLocation());
		Bukkit.getPluginManager().callEvent(event);
		location = event.getRespawnLocation();
		health = 20;
		dead = false;
	}

	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	@Override
	public Player getKiller() {
		return killer;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	/** Replaces an effect of the same type. */
	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		// Bukkit's addPotionEffect without force keeps the active effect of that type and returns
		// false.
		effects.removeIf(old -> old.getType() == effect.getType());
		return effects.add(effect);
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.server.out.println("[" + name + "] sound " + sound);
	}

	@Override
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	/** The console's look: place, game mode, health, level, items, armour, effects and the sidebar. */
	public void look(PrintStream out) {
		out.println(name + " at " + location + ", " + gameMode + ", health " + health + ", level " + level);
		for (int slot = 0; slot < inventory.slots.length; slot++) {
			if (inventory.slots[slot] != null) {
				out.println("  slot " + slot + ": " + inventory.slots[slot]);
			}
		}
		for (Map.Entry<String, ItemStack> armor : inventory.armor.entrySet()) {
			out.println("  " + armor.getKey() + ": " + armor.getValue());
		}
		for (PotionEffect effect : effects) {
			out.println("  effect " + effect);
		}
		for (Objective objective : scoreboard == null ? new ArrayList<Objective>() : scoreboard.objectives) {
			if (objective.getDisplaySlot() == DisplaySlot.SIDEBAR) {
				out.println("  sidebar " + objective.getDisplayName());
				List<Map.Entry<String, Integer>> rows = new ArrayList<>(objective.scores.entrySet());
				rows.sort(Map.Entry.comparingByValue(Comparator.reverseOrder()));
				for (Map.Entry<String, Integer> row : rows) {
					out.println("    " + row.getValue() + " " + row.getKey());
				}
			}
		}
	}
}
