/*
 * Builds a fresh sidebar on each call, showing the player's level-map value, kills and deaths, and
 * assigns it to the player, replacing any board shown before.
 */
package me.meltelin.utils;

import me.meltelin.main.GunGame;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardUtil {
	
	public static void createScoreboard(Player p) {
		
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = sb.registerNewObjective("aaa", "bbb");
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		String sbname = ConfigManager.cfg.getString("Scoreboard.Name");
		obj.setDisplayName(ChatColor.translateAlternateColorCodes('&',sbname));
	
		
		// The sidebar sorts lines by descending score, so the scores 8 down to 0 fix the order;
		// the blank lines use different numbers of spaces because each entry name on one objective
		// must be unique.
		obj.getScore("  ").setScore(8);
		obj.getScore("§6Killstreak").setScore(7);
		obj.getScore("§2§l» §b"+GunGame.level.get(p.getName())).setScore(6);
		obj.getScore("").setScore(5);
		obj.getScore("§6Kills").setScore(4);
	    obj.getScore("§4§l» §b"+StatsManager.getKills(p)).setScore(3);
		obj.getScore(" ").setScore(2);
		obj.getScore("§6Tode").setScore(1);
		obj.getScore("§c§l» §b" +StatsManager.getDeaths(p)).setScore(0);
		
		p.setScoreboard(sb);
	}
}
