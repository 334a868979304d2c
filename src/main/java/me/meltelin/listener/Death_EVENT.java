/*
 * Runs a kill-ladder game mode through four Bukkit event handlers that share the static
 * GunGame.level map, keyed by player name. A player death resets the victim's level to 0. When a
 * player is credited with the kill, the killer's level rises by one and they get that level's
 * gear, effects and streak broadcast. The victim is then forced to respawn after a short scheduled
 * delay. onRespawn gives back the starting axe and sends the player to the configured spawn,
 * onMove kills survival players standing in still lava or water when the config allows it, and
 * onEntityDmg cancels player-on-player hits near the configured zone.
 */
package me.meltelin.listener;

import java.util.List;

import me.meltelin.main.GunGame;
import me.meltelin.utils.ConfigManager;
import me.meltelin.utils.Geometrics;
import me.meltelin.utils.ItemManager;
import me.meltelin.utils.ScoreboardUtil;
import me.meltelin.utils.StatsManager;

import net.minecraft.server.v1_8_R3.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Death_EVENT implements Listener{

    //Deathmessages
    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        // Null suppresses the server's own death broadcast, so the only death text is the config
        // messages sent below.
        e.setDeathMessage(null);
        Player p = e.getEntity();
        // getKiller is null when no player is credited with the death, which routes to the plain
        // death branch.
        Player k = e.getEntity().getKiller();
        if(k == null) {
            //PLAYER DIED DEATHMSG
            String ndeath = ConfigManager.cfg.getString("NDeath.Msg");
            p.sendMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', ndeath));
            // Dying without a killer still drops the player to level 0, so any death ends the
            // streak.
            GunGame.level.put(p.getName(), 0);
        } else {
            //KILLER GOT KILL MESSAGE
            String killmsg = ConfigManager.cfg.getString("Kill.Msg");
            // replaceAll treats the first argument as a regular expression; the placeholder has no
            // special characters, so it matches literally.
            killmsg = killmsg.replaceAll("%player%", p.getName());
            k.sendMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', killmsg));
            //PLAYER DIED DEATHMSG
            String deathmsg = ConfigManager.cfg.getString("Death.Msg");
            deathmsg = deathmsg.replaceAll("%killer%", k.getName());
            p.sendMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', deathmsg));
            GunGame.level.put(p.getName(), 0);
            // Reads the killer's current level and stores it plus one, so 4 becomes 5. The killer
            // must already have an entry, because the value is unboxed. The victim is reset first,
            // so if killer and victim are the same player the result is 1.
            GunGame.level.put(k.getName(), GunGame.level.get(k.getName()) + 1);
            //STARTING THE ITEM LIST
            if(GunGame.level.get(k.getName()) == 1) {
                String lvl1name = ConfigManager.cfg.getString("LvL1.Item");
                ItemStack lvl1 = ItemManager.createItem(Material.WOOD_AXE, 1, ChatColor.translateAlternateColorCodes('&', lvl1name), "§5L§2V§4L§3[§61§3]");
                k.getInventory().setItem(0, lvl1);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
            } else if(GunGame.level.get(k.getName()) == 2) {
                String lvl2name = ConfigManager.cfg.getString("LvL2.Item");
                ItemStack lvl2 = ItemManager.createItem(Material.LEATHER_CHESTPLATE, 1, ChatColor.translateAlternateColorCodes('&', lvl2name), "§5L§2V§4L§3[§62§3]");
                k.getInventory().setChestplate(lvl2);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
            } else if(GunGame.level.get(k.getName()) == 3) {
                String lvl3name = ConfigManager.cfg.getString("LvL3.Item");
                ItemStack lvl3 = ItemManager.createItem(Material.WOOD_SWORD, 1, ChatColor.translateAlternateColorCodes('&', lvl3name), "§5L§2V§4L§3[§63§3]");
                k.getInventory().setItem(0, lvl3);
                // Potion durations are in ticks, so 5 * 20 is 5 seconds. Amplifier 1 means level
                // II. HEAL with duration 1 acts instantly as Instant Health II.
                k.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 5 * 20, 1));
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
                // Levels 3, 6, 9, 10, 11, 12 and every level above 12 broadcast a config streak
                // message to all online players, with %killer% replaced by the killer's name.
                String ks3 = ConfigManager.cfg.getString("Streak3.Msg");
                ks3 = ks3.replaceAll("%killer%", k.getName());
                Bukkit.broadcastMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', ks3));
            } else if(GunGame.level.get(k.getName()) == 4) {
                String lvlh4name = ConfigManager.cfg.getString("LvLH4.Item");
                String lvll4name = ConfigManager.cfg.getString("LvLL4.Item");
                String lvlb4name = ConfigManager.cfg.getString("LvLB4.Item");
                ItemStack lvlh4 = ItemManager.createItem(Material.LEATHER_HELMET, 1, ChatColor.translateAlternateColorCodes('&', lvlh4name), "§5L§2V§4L§3[§64§3]");
                ItemStack lvll4 = ItemManager.createItem(Material.LEATHER_LEGGINGS, 1, ChatColor.translateAlternateColorCodes('&', lvll4name), "§5L§2V§4L§3[§64§3]");
                ItemStack lvlb4 = ItemManager.createItem(Material.LEATHER_BOOTS, 1, ChatColor.translateAlternateColorCodes('&', lvlb4name), "§5L§2V§4L§3[§64§3]");
                k.getInventory().setHelmet(lvlh4);
                k.getInventory().setLeggings(lvll4);
                k.getInventory().setBoots(lvlb4);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
            } else if(GunGame.level.get(k.getName()) == 5) {
                String lvl5name = ConfigManager.cfg.getString("LvL5.Item");
                ItemStack lvl5 = ItemManager.createItem(Material.STONE_SWORD, 1, ChatColor.translateAlternateColorCodes('&', lvl5name), "§5L§2V§4L§3[§65§3]");
                k.getInventory().setItem(0, lvl5);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
            } else if(GunGame.level.get(k.getName()) == 6) {
                String lvlc6name = ConfigManager.cfg.getString("LvLC6.Item");
                String lvlb6name = ConfigManager.cfg.getString("LvLB6.Item");
                ItemStack lvlc6 = ItemManager.createItem(Material.IRON_CHESTPLATE, 1, ChatColor.translateAlternateColorCodes('&', lvlc6name), "§5L§2V§4L§3[§66§3]");
                ItemStack lvlb6 = ItemManager.createItem(Material.IRON_BOOTS, 1, ChatColor.translateAlternateColorCodes('&', lvlb6name), "§5L§2V§4L§3[§66§3]");
                k.getInventory().setChestplate(lvlc6);
                k.getInventory().setBoots(lvlb6);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
                // 10 * 20 ticks is 10 seconds of Speed II.
                k.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10 * 20, 1));
                String ks6 = ConfigManager.cfg.getString("Streak6.Msg");
                ks6 = ks6.replaceAll("%killer%", k.getName());
                Bukkit.broadcastMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', ks6));
            } else if(GunGame.level.get(k.getName()) == 7) {
                String lvlh7name = ConfigManager.cfg.getString("LvLH7.Item");
                String lvll7name = ConfigManager.cfg.getString("LvLL7.Item");
                ItemStack lvlh7 = ItemManager.createItem(Material.IRON_HELMET, 1, ChatColor.translateAlternateColorCodes('&', lvlh7name), "§5L§2V§4L§3[§67§3]");
                ItemStack lvll7 = ItemManager.createItem(Material.IRON_LEGGINGS, 1, ChatColor.translateAlternateColorCodes('&', lvll7name), "§5L§2V§4L§3[§67§3]");
                k.getInventory().setHelmet(lvlh7);
                k.getInventory().setLeggings(lvll7);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
            } else if(GunGame.level.get(k.getName()) == 8) {
                String lvl8name = ConfigManager.cfg.getString("LvL8.Item");
                ItemStack lvl8 = ItemManager.createItem(Material.IRON_SWORD, 1, ChatColor.translateAlternateColorCodes('&', lvl8name), "§5L§2V§4L§3[§68§3]");
                k.getInventory().setItem(0, lvl8);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
            } else if(GunGame.level.get(k.getName()) == 9) {
                String lvl9name = ConfigManager.cfg.getString("LvL9.Item");
                String lvlp9name = ConfigManager.cfg.getString("LvLB9.Item");
                String lvlg9name = ConfigManager.cfg.getString("LvLG9.Item");
                ItemStack lvl9 = ItemManager.createItem(Material.BOW, 1, ChatColor.translateAlternateColorCodes('&', lvl9name), "§5L§2V§4L§3[§69§3]");
                ItemStack lvlb9 = ItemManager.createItem(Material.ARROW, 12, ChatColor.translateAlternateColorCodes('&', lvlp9name), "§5L§2V§4L§3[§69§3]");
                ItemStack lvlg9 = ItemManager.createItem(Material.GOLDEN_APPLE, 5, ChatColor.translateAlternateColorCodes('&', lvlg9name), "§5L§2V§4L§3[§69§3]");
                // The bow, 12 arrows and 5 golden apples go into slots 1, 8 and 2, which leaves
                // the weapon in slot 0 in place.
                k.getInventory().setItem(1, lvl9);
                k.getInventory().setItem(8, lvlb9);
                k.getInventory().setItem(2, lvlg9);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
                k.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10 * 20, 1));
                String ks9 = ConfigManager.cfg.getString("Streak9.Msg");
                ks9 = ks9.replaceAll("%killer%", k.getName());
                Bukkit.broadcastMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', ks9));
            } else if(GunGame.level.get(k.getName()) == 10) {
                String lvl10name = ConfigManager.cfg.getString("LvL10.Item");
                ItemStack lvl10 = ItemManager.createItem(Material.DIAMOND_SWORD, 1, ChatColor.translateAlternateColorCodes('&', lvl10name), "§5L§2V§4L§3[§610§3]");
                k.getInventory().setItem(0, lvl10);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
                k.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10 * 20, 1));
                String ks10 = ConfigManager.cfg.getString("Streak10.Msg");
                ks10 = ks10.replaceAll("%killer%", k.getName());
                Bukkit.broadcastMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', ks10));
            } else if(GunGame.level.get(k.getName()) == 11) {
                String lvlc11name = ConfigManager.cfg.getString("LvLC11.Item");
                String lvlb11name = ConfigManager.cfg.getString("LvLB11.Item");
                ItemStack lvlc11 = ItemManager.createItem(Material.DIAMOND_CHESTPLATE, 1, ChatColor.translateAlternateColorCodes('&', lvlc11name), "§5L§2V§4L§3[§611§3]");
                ItemStack lvlb11 = ItemManager.createItem(Material.DIAMOND_BOOTS, 1, ChatColor.translateAlternateColorCodes('&', lvlb11name), "§5L§2V§4L§3[§611§3]");
                k.getInventory().setChestplate(lvlc11);
                k.getInventory().setBoots(lvlb11);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
                k.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10 * 20, 1));
                String ks11 = ConfigManager.cfg.getString("Streak11.Msg");
                ks11 = ks11.replaceAll("%killer%", k.getName());
                Bukkit.broadcastMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', ks11));
            } else if(GunGame.level.get(k.getName()) == 12) {
                String lvlhname = ConfigManager.cfg.getString("LvLH12.Item");
                String lvllname = ConfigManager.cfg.getString("LvLL12.Item");
                ItemStack lvlh12 = ItemManager.createItem(Material.DIAMOND_HELMET, 1, ChatColor.translateAlternateColorCodes('&', lvlhname), "§5L§2V§4L§3[§612§3]");
                ItemStack lvll12 = ItemManager.createItem(Material.DIAMOND_LEGGINGS, 1, ChatColor.translateAlternateColorCodes('&', lvllname), "§5L§2V§4L§3[§612§3]");
                k.getInventory().setHelmet(lvlh12);
                k.getInventory().setLeggings(lvll12);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
                k.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10 * 20, 1));
                String ks12 = ConfigManager.cfg.getString("Streak12.Msg");
                ks12 = ks12.replaceAll("%killer%", k.getName());
                Bukkit.broadcastMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', ks12));
            } else if(GunGame.level.get(k.getName()) > 12) {
                String lvlgname = ConfigManager.cfg.getString("LvLG9.Item");
                String lvlaname = ConfigManager.cfg.getString("LvLB9.Item");
                ItemStack lvlg = ItemManager.createItem(Material.GOLDEN_APPLE, 1, ChatColor.translateAlternateColorCodes('&', lvlgname), "§5L§2V§4L§3[§612§3]");
                ItemStack lvla = ItemManager.createItem(Material.ARROW, 4, ChatColor.translateAlternateColorCodes('&', lvlaname), "§5L§2V§4L§3[§612§3]");
                k.getInventory().setItem(2, lvlg);
                k.getInventory().setItem(8, lvla);
                k.addPotionEffect(new PotionEffect(PotionEffectType.HEAL, 1, 1));
                k.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 10 * 20, 1));
                String kso12 = ConfigManager.cfg.getString("StreakO12.Msg");
                kso12 = kso12.replaceAll("%killer%", k.getName());
                Bukkit.broadcastMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', kso12));
            }
            // Runs for every player kill whatever the level. It records the kill, shows the level
            // number on the experience bar and plays a sound heard only by the killer. The
            // scoreboard is built only after the level and kill count have changed, so it can show
            // both.
            StatsManager.addKill(k, 1);
            k.setLevel(GunGame.level.get(k.getName()));
            k.playSound(k.getLocation(), Sound.LAVA_POP, 1, 1);
            ScoreboardUtil.createScoreboard(k);
        }
            // From here on the code runs for every death, with or without a killer.
            StatsManager.addDeath(p, 1);
            // With the drop list emptied, nothing from the victim's inventory lands in the world;
            // after respawning, onRespawn hands back only the level 1 axe.
            e.getDrops().clear();
            // Passes 3, which respawn doubles to a 6 tick delay.
            respawn(e.getEntity(), 3);
            ScoreboardUtil.createScoreboard(p);
    }

    /**
     * Sets up the starting kit on every respawn. Slot 0 always gets the level 1 axe, which matches
     * the 0 that onDeath stored for the victim, and no other slot is touched.
     */
    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        Player p = e.getPlayer();
        String lvl1name = ConfigManager.cfg.getString("LvL1.Item");
        ItemStack lvl1 = ItemManager.createItem(Material.WOOD_AXE, 1, ChatColor.translateAlternateColorCodes('&', lvl1name), "§5L§2V§4L§3[§61§3]");
        p.getInventory().setItem(0, lvl1);
        // Unboxes the stored level, so the player needs a map entry. After a death it is 0, which
        // empties the experience bar number.
        p.setLevel(GunGame.level.get(p.getName()));
        // Replaces the default respawn point with the Spawn location from the locations config.
        e.setRespawnLocation(ConfigManager.getConfigLocation("Spawn", ConfigManager.loccfg));
    }

    /**
     * Fires on every movement, including head turns, and tests only the block at the player's
     * feet. Only the still liquid materials match, so flowing lava or water never triggers a kill.
     * The lava check comes first, and each check depends on its own config flag.
     */
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        if(p.getLocation().getBlock().getType().equals(Material.STATIONARY_LAVA) && ConfigManager.cfg.getBoolean("Lava.Death")) {
            // Players in any game mode other than survival are left alone.
            if(p.getGameMode().equals(GameMode.SURVIVAL)) {
                p.teleport(p.getWorld().getSpawnLocation());
                // Setting health to 0 causes a normal death, so onDeath handles the message, the
                // level reset and the forced respawn. The teleport to the world spawn is done
                // before the kill.
                p.setHealth(0);
            }
        }else if(p.getLocation().getBlock().getType().equals(Material.STATIONARY_WATER) && ConfigManager.cfg.getBoolean("Water.Death")) {
            if(p.getGameMode().equals(GameMode.SURVIVAL)){
                p.teleport(p.getWorld().getSpawnLocation());
                p.setHealth(0);
            }
        }
    }

    /**
     * Cancels a player-on-player hit when either player is near the configured zone and tells the
     * attacker why. Hits from non-player entities and hits on non-players pass through untouched.
     */
    @EventHandler
    public void onEntityDmg(EntityDamageByEntityEvent e) {
        Entity ent = e.getEntity();
        if(ent instanceof Player) {
            Player p = (Player)ent;
            if(e.getDamager() instanceof Player) {
                Player damager = (Player) e.getDamager();
                // The zone list is recomputed from the Zone.1 and Zone.2 locations on every
                // player-on-player hit.
                List<Location> safezone = Geometrics.blockmath(ConfigManager.getConfigLocation("Zone.1", ConfigManager.loccfg), ConfigManager.getConfigLocation("Zone.2", ConfigManager.loccfg));
                for(Location l : safezone) {
                    // Only direct player hits reach this check. For a projectile the damager is
                    // the projectile entity, not the shooter. Either player standing within 1
                    // block of any zone location cancels the hit. Location.distance throws when
                    // the two locations are in different worlds, so a player in another world is
                    // never in the zone.
                    if((p.getWorld().equals(l.getWorld()) && p.getLocation().distance(l) <= 1) || (damager.getWorld().equals(l.getWorld()) && damager.getLocation().distance(l) <= 1)) {
                        e.setCancelled(true);
                        String msg = ConfigManager.cfg.getString("Nodmg.Zone");
                        damager.sendMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', msg));
                        // Returning at the first match sends only one message per hit, even when
                        // several zone locations are within range.
                        return;
                    }
                }
            }
        }
    }

    /**
     * Forces the dead player past the death screen without waiting for them to click respawn. The
     * task runs on the main server thread after time*2 ticks, so 3 gives 6 ticks, 0.3 seconds at
     * the normal 20 ticks per second. That means it runs after the death event has finished.
     */
    public void respawn(final Player p, int time) {
        Bukkit.getScheduler().scheduleSyncDelayedTask(GunGame.plugin, new Runnable() {

            @Override
            public void run() {
                ((CraftPlayer)p).getHandle().playerConnection.a(new PacketPlayInClientCommand(PacketPlayInClientCommand.EnumClientCommand.PERFORM_RESPAWN));
            }
        }, time*2);

    }
}
