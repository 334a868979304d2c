package me.meltelin.listener;

import me.meltelin.main.GunGame;
import me.meltelin.utils.ConfigManager;
import me.meltelin.utils.ScoreboardUtil;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Join and quit messages from config.yml, and a fresh level and sidebar for each joining player.
 */
public class Join_EVENT implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		String joinmsg = ConfigManager.cfg.getString("Join.Msg");
		joinmsg = joinmsg.replaceAll("%player%", p.getName());
		e.setJoinMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', joinmsg));
		// Death_EVENT and ScoreboardUtil read this entry, so it is set before the sidebar is built.
		GunGame.level.put(p.getName(), 0);
		ScoreboardUtil.createScoreboard(p);
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		String quitmsg = ConfigManager.cfg.getString("Quit.Msg");
		quitmsg = quitmsg.replaceAll("%player%", e.getPlayer().getName());
		e.setQuitMessage(GunGame.prefix + ChatColor.translateAlternateColorCodes('&', quitmsg));
	}
}
