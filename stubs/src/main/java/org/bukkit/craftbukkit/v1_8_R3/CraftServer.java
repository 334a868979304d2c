// Stand-in for a Minecraft 1.8.8 server (CraftBukkit v1_8_R3): only what GunGame and the console call.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** One world, the online players, the plugins and the console lines that play the game. */
public class CraftServer {

	/** The console lines that name an online player second. */
	private static final List<String> PLAYER_WORDS = Arrays.asList("quit", "gamemode", "move", "hit", "kill", "look");

	public final PrintStream out;
	public final World world = new World("world");
	/** The online players, by name in lower case. */
	public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	/** The names of the ops in lower case. */
	public final Set<String> ops = new HashSet<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final PluginManager pluginManager = new PluginManager();
	public final BukkitScheduler scheduler = new BukkitScheduler();
	public final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			out.println(message);
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};
	private boolean running = true;

	public CraftServer(PrintStream out) {
		this.out = out;
		// Each new server overwrites Bukkit.server, so the tests can start one server after
		// another; Bukkit's own setServer throws once a server is already set.
		Bukkit.server = this;
	}

	/** Runs the server in the current folder: each jar in plugins/ is loaded and enabled, then console lines are read while 20 ticks a second run. */
	public static void main(String[] args) throws Exception {
		final CraftServer server = new CraftServer(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.pluginManager.loadPlugin(jar);
		}
		server.pluginManager.enablePlugins();
		Thread ticks = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(50);
					synchronized (server) {
						server.scheduler.tick();
					}
				}
			} catch (InterruptedException e) {
				// The server stops.
			}
		});
		ticks.setDaemon(true);
		ticks.start();
		BufferedReader lines = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (server.running && (line = lines.readLine()) != null) {
			synchronized (server) {
				server.command(line);
			}
		}
		synchronized (server) {
			if (server.running) {
				server.command("stop");
			}
		}
	}

	public void broadcastMessage(String message) {
		for (CraftPlayer player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	/** Hands a typed command to the executor of the plugin.yml command of that name. */
	private void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		// Only plugin.yml commands are looked up, and no permission declared for the command is
		// tested, unlike Bukkit's PluginCommand, which checks it before calling the executor.
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
			return;
		}
		try {
			// The executor's boolean result is ignored; in Bukkit a false result sends the
			// command's usage text from plugin.yml to the sender.
			command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace(out);
		}
	}

	/** One console line, as the README lists them. */
	public void command(String line) {
		String[] words = line.trim().split(" +");
		boolean typed = words.length > 1 && words[1].startsWith("/");
		String name = typed ? words[0] : words.length > 1 ? words[1] : "";
		CraftPlayer player = players.get(name.toLowerCase());
		if (player == null && (typed || PLAYER_WORDS.contains(words[0]))) {
			out.println("No player " + name + " is online");
			return;
		}
		try {
			if (typed) {
				dispatch(player, line.substring(line.indexOf('/') + 1));
				return;
			}
			switch (words[0]) {
			case "":
				break;
			case "join":
				join(words[1]);
				break;
			case "quit":
				PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
				pluginManager.callEvent(quit);
				players.remove(name.toLowerCase());
				if (quit.getQuitMessage() != null) {
					broadcastMessage(quit.getQuitMessage());
				}
				break;
			case "op":
				ops.add(words[1].toLowerCase());
				out.println(name + " is an op now");
				break;
			case "gamemode":
				player.setGameMode(GameMode.valueOf(words[2].toUpperCase()));
				out.println(player.getName() + " plays in " + player.getGameMode());
				break;
			case "block":
				world.getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).setType(Material.valueOf(words[4].toUpperCase()));
				out.println("The block at " + words[1] + " " + words[2] + " " + words[3] + " is " + words[4].toUpperCase());
				break;
			case "move":
				player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
				out.println(player.getName() + " moves to " + player.getLocation());
				pluginManager.callEvent(new PlayerMoveEvent(player));
				break;
			case "hit":
				hit(player, words[2], Double.parseDouble(words[3]));
				break;
			case "kill":
				player.damage(player.getHealth(), null);
				break;
			case "look":
				player.look(out);
				break;
			case "stop":
				out.println("Stopping the server");
				pluginManager.disablePlugins();
				running = false;
				break;
			default:
				dispatch(console, line);
			}
		} catch (RuntimeException e) {
			out.println("Cannot read the line \"" + line + "\": " + e);
		}
	}

	private void join(String name) {
		if (players.containsKey(name.toLowerCase())) {
			out.println(name + " is online already");
			return;
		}
		CraftPlayer player = new CraftPlayer(name, world.getSpawnLocation());
		players.put(name.toLowerCase(), player);
		PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		pluginManager.callEvent(join);
		if (join.getJoinMessage() != null) {
			broadcastMessage(join.getJoinMessage());
		}
	}

	/** EntityDamageByEntityEvent; unless it is cancelled the victim loses the health and the attacker becomes its killer. */
	private void hit(CraftPlayer attacker, String victimName, double damage) {
		CraftPlayer victim = players.get(victimName.toLowerCase());
		if (victim == null) {
			out.println("No player " + victimName + " is online");
			return;
		}
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(attacker, victim);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			out.println("The hit of " + attacker.getName() + " on " + victim.getName() + " is cancelled");
			return;
		}
		out.println(attacker.getName() + " hits " + victim.getName() + " for " + damage);
		victim.damage(damage, attacker);
	}
}
