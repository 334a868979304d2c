/*
 * Drives the GunGame plugin end to end through CraftServer console lines. Each test begins with an
 * empty plugins/GunGame folder and a freshly enabled server, types lines such as join, op, move,
 * hit, kill or a player's slash command, and checks the printed text, the YAML files the plugin
 * writes and the look output of players. start() and run() share one output buffer and reset it
 * first, so each returns only what its own step printed. No clock thread runs, so scheduled work
 * such as respawning happens only when ticks() advances the scheduler. A test that edits a file
 * stops the server before writing and starts a new one after, so the plugin rereads it.
 */
package me.meltelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import me.meltelin.main.GunGame;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * GunGame in the stand-in server, loaded from its plugin.yml in target/classes; the server folder
 * is the tests' working directory, target/server.
 */
class GunGameTest {

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private CraftServer server;
	private String started;

	@BeforeEach
	void startWithoutFiles() throws Exception {
		// listFiles gives null while the folder does not exist yet, hence the empty array;
		// removing the plugin's files makes every test enable as on a first install, with the
		// default config written again.
		File[] files = new File("plugins/GunGame").listFiles();
		for (File file : files == null ? new File[0] : files) {
			file.delete();
		}
		// Kept so a test can check what enabling printed, since later run() calls reset the
		// buffer.
		started = start();
	}

	/** A new server, so GunGame's classes and its static files are loaded afresh. */
	private String start() throws Exception {
		output.reset();
		// Autoflush makes each println reach the buffer at once, and UTF-8 on both ends keeps the
		// § colour characters intact when the text is read back.
		server = new CraftServer(new PrintStream(output, true, "UTF-8"));
		// Loading must come before enablePlugins; enabling is what prints the activation line and
		// writes config.yml.
		server.pluginManager.loadPlugin(new File("../classes"));
		server.pluginManager.enablePlugins();
		return output.toString("UTF-8");
	}

	/** Console lines, and what the server printed for them. */
	private String run(String... lines) throws Exception {
		output.reset();
		for (String line : lines) {
			// A line naming a player who is not online prints an error instead of throwing, so a
			// wrong setup shows up as a failed contains check.
			server.command(line);
		}
		return output.toString("UTF-8");
	}

	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			// One tick per call; a dead player comes back on the sixth tick after the death.
			server.scheduler.tick();
		}
	}

	private static Path file(String name) {
		return Paths.get("plugins/GunGame", name);
	}

	private static String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
	}

	private static void write(String name, String text) throws Exception {
		Files.write(file(name), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enableWritesTheConfigOnlyWhenAbsentAndDisableSaysSo() throws Exception {
		assertTrue(started.contains(GunGame.prefix + "§6Wurde erfolgreich aktiviert."));
		String config = read("config.yml");
		assertTrue(config.startsWith("# Plugin von ExampleDev, %player% Spielername, %killer% Killername.\n"));
		assertTrue(config.contains("Nodmg:\n  Zone: '&6Du kannst in dem Bereich &cnicht &6angreifen.'\n"));
		assertTrue(config.contains("LvLL12:\n  Item: '&6DiaHose'\n"));
		assertTrue(run("stop").contains(GunGame.prefix + "§cWurde erfolgreich deaktiviert."));

		// An existing config.yml is left as it is on the next enable, not even completed with the
		// missing defaults, which the equality check below proves.
		write("config.yml", "Join:\n  Msg: Hallo\n");
		start();
		assertEquals("Join:\n  Msg: Hallo\n", read("config.yml"));
	}

	@Test
	void ggHelpNeedsSetupPermissionAndAPlayer() throws Exception {
		// Only Alice is made op, so the runs below compare an op with a player without the setup
		// permission.
		run("join Alice", "join Bob", "op Alice");
		String help = "[Alice] §6/gg setbounds <1,2> §a, setze die Safezone.";
		assertTrue(run("Alice /gg").contains(help));
		// Arguments that name no subcommand also give the help text.
		assertTrue(run("Alice /gg zeig hilfe").contains(help));
		assertEquals("[Bob] " + GunGame.noperm + "\n", run("Bob /gg"));
		// A bare gg line is dispatched with the console as sender, which is not a player.
		assertTrue(run("gg").contains(GunGame.prefix + "§cDu musst ein §4Spieler §csein um das auszuführen."));
	}

	@Test
	void setspawnStoresThePlayersLocation() throws Exception {
		// The stored spawn equals the coordinates of the move just before it, in the world named
		// world.
		String said = run("join Alice", "op Alice", "move Alice 10 65 -3", "Alice /gg setspawn");
		assertTrue(said.contains("[Alice] " + GunGame.prefix + "§6Der Spawn wurde an deiner Location gesetzt.\n[Alice] sound LAVA_POP"));
		assertTrue(read("locations.yml").contains("Spawn:\n  world: world\n  x: 10.0\n  y: 65.0\n  z: -3.0\n"));
	}

	@Test
	void setboundsStoresBothCornersOfTheSafeZone() throws Exception {
		// Each setbounds reads the player's location at that moment, so the corners are (1, 64, 2)
		// and (4, 66, 5).
		run("join Alice", "op Alice", "move Alice 1 64 2", "Alice /gg setbounds 1", "move Alice 4 66 5", "Alice /gg setbounds 2");
		String locations = read("locations.yml");
		assertTrue(locations.contains("Zone:\n  '1':\n    world: world\n    x: 1.0\n    y: 64.0\n    z: 2.0\n"));
		assertTrue(locations.contains("  '2':\n    world: world\n    x: 4.0\n    y: 66.0\n    z: 5.0\n"));
	}

	@Test
	void statsShowsTheOwnKillsDeathsAndKd() throws Exception {
		run("stop");
		// Written while the server is stopped, so the new server loads it; the KD follows as 7 / 2
		// = 3.5.
		write("stats.yml", "Alice:\n  Kills: 7\n  Deaths: 2\n");
		start();
		String stats = run("join Alice", "Alice /stats");
		assertTrue(stats.contains("[Alice] §6Deine Kills §b: §c7\n[Alice] §6Deine Tode §b: §c2\n[Alice] §6Deine KD §b: §c3.5\n"));
	}

	@Test
	void statsOfAnotherNeedsPermissionAndAnOnlinePlayer() throws Exception {
		// kill has no killer, yet it counts a death, so Bob shows 0 kills and 1 death.
		run("join Alice", "join Bob", "op Alice", "kill Bob");
		assertTrue(run("Alice /stats Bob").contains("[Alice] §2----------§6Stats von §cBob§2----------\n[Alice] §6Stats §c:\n[Alice] §6Kills §b: §c0\n[Alice] §6Tode §b: §c1\n"));
		assertTrue(run("Alice /stats Nobody").contains(GunGame.prefix + "§6Der Spieler §cNobody §6ist §cnicht §6online."));
		assertEquals("[Bob] " + GunGame.noperm + "\n", run("Bob /stats Alice"));
	}

	@Test
	void joinAndQuitMessagesWithLevelZeroAndTheSidebar() throws Exception {
		assertTrue(run("join Alice").contains("[Alice] " + GunGame.prefix + "§2>> §6Alice\n"));
		assertTrue(run("look Alice").contains("  sidebar §6Gun§eGame\n    8   \n    7 §6Killstreak\n    6 §2§l» §b0\n    5 \n    4 §6Kills\n    3 §4§l» §b0\n"));
		// Bob is online when Alice quits, so the broadcast quit message reaches a player.
		run("join Bob");
		assertTrue(run("quit Alice").contains("[Bob] " + GunGame.prefix + "§6Alice §4<<\n"));
	}

	@Test
	void aKillLevelsTheKillerUpAndResetsTheVictim() throws Exception {
		// Bob kills Alice first and six ticks let her respawn at the set spawn; Alice then kills
		// Bob, so each ends with one kill and one death, Alice at level 1 and Bob reset to 0.
		run("join Alice", "join Bob", "op Alice", "Alice /gg setspawn", "hit Bob Alice 20");
		ticks(6);
		String kill = run("hit Alice Bob 20");
		assertTrue(kill.contains("[Alice] " + GunGame.prefix + "§6Du hast §cBob §6ermordet.\n"));
		assertTrue(kill.contains("[Bob] " + GunGame.prefix + "§6Du wurdest von §cAlice §6ermordet.\n"));
		assertTrue(kill.contains("[Alice] sound LAVA_POP"));
		// Neither a default death message nor dropped items may show; the output is the failure
		// message.
		assertFalse(kill.contains("slain") || kill.contains("drops"), kill);
		String alice = run("look Alice");
		assertTrue(alice.contains(", level 1\n  slot 0: WOOD_AXE x1 \"§6Holzaxt\" [§5L§2V§4L§3[§61§3]]\n  effect HEAL amplifier 1 for 1 ticks\n"));
		assertTrue(alice.contains("    6 §2§l» §b1\n") && alice.contains("    3 §4§l» §b1\n"));
		assertTrue(run("look Bob").contains("    6 §2§l» §b0\n    5 \n    4 §6Kills\n    3 §4§l» §b1\n    2  \n    1 §6Tode\n    0 §c§l» §b1\n"));
		String stats = read("stats.yml");
		// Alice's keys come in the order Deaths, Kills because her death was stored before her
		// kill.
		assertTrue(stats.contains("Bob:\n  Kills: 1\n  Deaths: 1\n") && stats.contains("Alice:\n  Deaths: 1\n  Kills: 1\n"));
	}

	@Test
	void killsClimbTheTwelveLevelsAndBeyond() throws Exception {
		run("join Alice", "join Bob", "op Alice", "Alice /gg setspawn");
		StringBuilder said = new StringBuilder();
		String atThree = "";
		// Six ticks after each kill let Bob respawn before the next hit; Alice's state is captured
		// after the third kill.
		for (int kill = 1; kill <= 13; kill++) {
			said.append(run("hit Alice Bob 20"));
			ticks(6);
			if (kill == 3) {
				atThree = run("look Alice");
			}
		}
		assertTrue(atThree.contains("  slot 0: WOOD_SWORD x1 \"§6Holzschwert\" [§5L§2V§4L§3[§63§3]]\n  chestplate: LEATHER_CHESTPLATE x1"));
		assertTrue(atThree.contains("  effect SPEED amplifier 1 for 100 ticks\n"));
		assertTrue(said.toString().contains("[Bob] " + GunGame.prefix + "§cAlice §6hat eine Killstreak von §c3§6.\n"));
		// Thirteen kills pass level 12, which gives the message for a streak over 12.
		assertTrue(said.toString().contains("[Bob] " + GunGame.prefix + "§cAlice §6hat eine Killstreak von über §c12§6.\n"));
		String alice = run("look Alice");
		// Items from earlier levels stay in the inventory: the sword tagged 10, the golden apple
		// tagged 12, the bow and four arrows.
		assertTrue(alice.contains(", level 13\n  slot 0: DIAMOND_SWORD x1 \"§6DiaSchwert\" [§5L§2V§4L§3[§610§3]]\n  slot 1: BOW x1 \"§6Bogen\""));
		assertTrue(alice.contains("  slot 2: GOLDEN_APPLE x1 \"§6Goldapfel\" [§5L§2V§4L§3[§612§3]]\n  slot 8: ARROW x4 \"§6Pfeile\""));
		assertTrue(alice.contains("  chestplate: DIAMOND_CHESTPLATE x1") && alice.contains("  helmet: DIAMOND_HELMET x1"));
		assertTrue(alice.contains("  boots: DIAMOND_BOOTS x1") && alice.contains("  leggings: DIAMOND_LEGGINGS x1"));
	}

	@Test
	void aDeathWithoutKillerResetsTheLevelAndCountsADeath() throws Exception {
		// Alice kills Bob first, so after her own death without a killer she keeps 1 kill, has 1
		// death and her streak drops to 0.
		run("join Alice", "join Bob", "hit Alice Bob 20");
		String died = run("kill Alice");
		assertTrue(died.contains("[Alice] " + GunGame.prefix + "§6Du bist gestorben.\n"));
		assertFalse(died.contains("ermordet"));
		assertTrue(run("look Alice").contains("    6 §2§l» §b0\n    5 \n    4 §6Kills\n    3 §4§l» §b1\n    2  \n    1 §6Tode\n    0 §c§l» §b1\n"));
		assertTrue(read("stats.yml").contains("Alice:\n  Kills: 1\n  Deaths: 1\n"));
	}

	@Test
	void theDeadRespawnAfterSixTicksAtSpawnWithTheAxe() throws Exception {
		// Spawn is set at (7, 70, -7) before Alice moves to the origin and dies, so where she
		// reappears shows the stored spawn is used, not the place of death.
		run("join Alice", "op Alice", "move Alice 7 70 -7", "Alice /gg setspawn", "move Alice 0 64 0", "kill Alice");
		ticks(5);
		// After five ticks she is still dead.
		assertTrue(run("look Alice").contains("health 0.0"));
		ticks(1);
		assertTrue(run("look Alice").startsWith("Alice at world 7.0 70.0 -7.0, SURVIVAL, health 20.0, level 0\n  slot 0: WOOD_AXE x1 \"§6Holzaxt\" [§5L§2V§4L§3[§61§3]]\n"));
	}

	@Test
	void stillLiquidsKillSurvivalPlayersUnlessSwitchedOff() throws Exception {
		String died = "§6Du bist gestorben.";
		// Bob plays in creative; still lava lies at (5, 64, 5) and still water at (6, 64, 6).
		run("join Alice", "join Bob", "gamemode Bob creative", "block 5 64 5 STATIONARY_LAVA", "block 6 64 6 STATIONARY_WATER");
		String lava = run("move Bob 5 64 5", "move Alice 5 64 5");
		assertFalse(lava.contains("[Bob] " + GunGame.prefix + died));
		assertTrue(lava.contains("[Alice] " + GunGame.prefix + died));
		// No tick has run, yet Alice is back at (0, 64, 0), the world's spawn location, since no
		// gg setspawn ran in this test.
		assertTrue(run("look Alice").startsWith("Alice at world 0.0 64.0 0.0,"));
		assertTrue(run("gamemode Bob survival", "move Bob 6 64 6").contains("[Bob] " + GunGame.prefix + died));

		run("stop");
		// Turns the water switch off on disk; the restart below makes the plugin read it.
		write("config.yml", read("config.yml").replace("Water:\n  Death: true", "Water:\n  Death: false"));
		start();
		assertFalse(run("join Bob", "block 6 64 6 STATIONARY_WATER", "move Bob 6 64 6").contains(died));
	}

	@Test
	void hitsByOrOnPlayersNearTheSafeZoneAreCancelled() throws Exception {
		// Alice sets corner 1 at the world spawn (0, 64, 0) and corner 2 at (2, 65, 2).
		run("join Alice", "join Bob", "op Alice", "Alice /gg setbounds 1", "move Alice 2 65 2", "Alice /gg setbounds 2");
		String nodmg = GunGame.prefix + "§6Du kannst in dem Bereich §cnicht §6angreifen.";
		// Bob at (3, 64, 1) lies just outside the corners' x range, yet both hits involving him
		// are cancelled, whichever way they go.
		run("move Alice 10 64 10", "move Bob 3 64 1");
		assertTrue(run("hit Alice Bob 5").contains("[Alice] " + nodmg + "\nThe hit of Alice on Bob is cancelled"));
		assertTrue(run("hit Bob Alice 5").contains("[Bob] " + nodmg + "\nThe hit of Bob on Alice is cancelled"));
		// At (12, 64, 10) neither player is near the zone, so the hit lands and Bob's health drops
		// from 20 to 15.
		assertEquals("Bob moves to world 12.0 64.0 10.0\nAlice hits Bob for 5.0\n", run("move Bob 12 64 10", "hit Alice Bob 5"));
		assertTrue(run("look Bob").contains("health 15.0"));
	}
}
