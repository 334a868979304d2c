/*
 * Handles two commands for a player sender. "gg", gated by gg.setup, prints a help block or saves
 * the player's current location as the spawn or as one of two zone corners through ConfigManager.
 * "stats" shows kills, deaths and KD from StatsManager for the sender, or, with gg.stats, for
 * another online player. Replies share GunGame's prefix and no-permission text.
 */
package me.meltelin.cmd;

import me.meltelin.main.GunGame;
import me.meltelin.utils.ConfigManager;
import me.meltelin.utils.StatsManager;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Setup_CMD implements CommandExecutor {
	
	
	

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// Senders that are not players (console, command blocks) are turned away because every
		// branch below needs a player's location or stats.
		if(!(s instanceof Player)) {
			s.sendMessage(GunGame.prefix + "§cDu musst ein §4Spieler §csein um das auszuführen.");
			return true;
		}
		Player p = (Player) s;
		// The registered command name is compared rather than the label, so an alias still reaches
		// the right branch.
		if(cmd.getName().equalsIgnoreCase("gg")) {
			if(p.hasPermission("gg.setup")) {
				if(args.length == 0) {
					p.sendMessage("§2----------" + GunGame.prefix + "§2----------");
					p.sendMessage("§6/gg setspawn §a, setze den GunGame Spawn.");
					p.sendMessage("§6/gg setbounds <1,2> §a, setze die Safezone.");
					p.sendMessage("§6/stats <Spieler> §a, sehe die Stats von einem Spieler.");
					p.sendMessage("§6Youtube : §ahttps://www.channel.example/gungame");
					p.sendMessage("§6Viel Spaß mit dem Plugin :)");
					p.sendMessage("§2----------" + GunGame.prefix + "§2----------");
				}
				
				else if(args.length == 1) {
					if(args[0].equalsIgnoreCase("setspawn")) {
						// The location is stored under the path "Spawn" in ConfigManager's
						// location file and config, taken at the moment the command runs.
						ConfigManager.createConfigLocation(p.getLocation(), "Spawn", ConfigManager.locfile, ConfigManager.loccfg);
						p.sendMessage(GunGame.prefix + "§6Der Spawn wurde an deiner Location gesetzt.");
						p.playSound(p.getLocation(), Sound.LAVA_POP, 1, 1);
					}
				}
				
				else if(args.length == 2) {
					if(args[0].equalsIgnoreCase("setbounds")) {
						if(args[1].equalsIgnoreCase("1")) {
							// The two corners live under separate paths beneath "Zone", so each
							// can be set on its own and neither replaces the other.
							ConfigManager.createConfigLocation(p.getLocation(), "Zone.1", ConfigManager.locfile, ConfigManager.loccfg);
							p.sendMessage(GunGame.prefix + "§6Bound §c1 §6wurde an deiner Location gesetzt.");
							p.playSound(p.getLocation(), Sound.LAVA_POP, 1, 1);
						}
						else if(args[1].equalsIgnoreCase("2")) {
							ConfigManager.createConfigLocation(p.getLocation(), "Zone.2", ConfigManager.locfile, ConfigManager.loccfg);
							p.sendMessage(GunGame.prefix + "§6Bound §c2 §6wurde an deiner Location gesetzt.");
							p.playSound(p.getLocation(), Sound.LAVA_POP, 1, 1);
						}
					}
					else {
						p.sendMessage("§2----------" + GunGame.prefix + "§2----------");
						p.sendMessage("§6/gg setspawn §a, setze den GunGame Spawn.");
						p.sendMessage("§6/gg setbounds <1,2> §a, setze die Safezone.");
						p.sendMessage("§6/stats <Spieler> §a, sehe die Stats von einem Spieler.");
						p.sendMessage("§6Youtube : §ahttps://www.channel.example/gungame");
						p.sendMessage("§6Viel Spaß mit dem Plugin :)");
						p.sendMessage("§2----------" + GunGame.prefix + "§2----------");
					}
				}
				
			}
			else {
				p.sendMessage(GunGame.noperm);
			}
		}
		else if(cmd.getName().equalsIgnoreCase("stats")) {
			// Reading one's own stats needs no permission; only looking up another player checks
			// gg.stats.
			if(args.length == 0) {
				p.sendMessage("§2----------" + GunGame.prefix + "§2----------");
				p.sendMessage("§6Deine Stats §c:");
				p.sendMessage("§6Deine Kills §b: §c" + StatsManager.getKills(p));
				p.sendMessage("§6Deine Tode §b: §c" + StatsManager.getDeaths(p));
				p.sendMessage("§6Deine KD §b: §c" + StatsManager.getKD(p));
				p.sendMessage("§2----------" + GunGame.prefix + "§2----------");
			}
			else if(args.length == 1) {
				if(p.hasPermission("gg.stats")) {
					// Only online players are found here, so an offline name returns null and gets
					// the not-online message instead of stats.
					Player t = Bukkit.getPlayerExact(args[0]);
					if(t != null) {
						p.sendMessage("§2----------§6Stats von §c" + t.getName() + "§2----------");
						p.sendMessage("§6Stats §c:");
						p.sendMessage("§6Kills §b: §c" + StatsManager.getKills(t));
						p.sendMessage("§6Tode §b: §c" + StatsManager.getDeaths(t));
						p.sendMessage("§6KD §b: §c" + StatsManager.getKD(t));
						p.sendMessage("§2----------" + GunGame.prefix + "§2----------");
					}
					else {
						p.sendMessage(GunGame.prefix + "§6Der Spieler §c" + args[0] + " §6ist §cnicht §6online.");
					}
				}
				else {
					p.sendMessage(GunGame.noperm);
				}
			}
		}
		return true;
	}

}
