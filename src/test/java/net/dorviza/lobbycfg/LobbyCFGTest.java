/*
 * Each test gets a new Server with the worlds world and world_nether over its own temporary
 * plugins folder, adds Steve with every permission, and loads the plug-in. Tests send chat
 * commands through run, which returns that player's received lines, or pass events through fire,
 * which returns the event so its cancel flag or message can be read. Settings change either by
 * rewriting config.yml and running reload, or by setting values on the live plugin.getConfig().
 */
package net.dorviza.lobbycfg;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Function;

import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plug-in on the stand-in server, as the start console does, and drives it as a player would. */
class LobbyCFGTest {
	/**
	 * Assertions compare whole lines with this prefix, so it must match the plug-in's output
	 * exactly.
	 */
	static final String PREFIX = "§9§lLobby§d§lCFG §8> ";

	/**
	 * JUnit gives each test a fresh empty folder, so each test starts from the default config the
	 * plug-in writes on load.
	 */
	@TempDir
	File plugins;
	Server server;
	World world;
	Player steve;
	JavaPlugin plugin;

	@BeforeEach
	void start() throws Exception {
		server = new Server(plugins, "world", "world_nether");
		world = server.getWorld("world");
		steve = player(null);
		plugin = JavaPlugin.load(server);
	}

	/**
	 * Every player made here is named Steve and starts at 0.5, 64, 0.5.
	 */
	Player player(Set<String> nodes) {
		Player player = new Player("Steve", new Location(world, 0.5, 64, 0.5), nodes);
		server.players.add(player);
		return player;
	}

	/**
	 * The returned list is the player's live list, so the next run or clear empties it too.
	 */
	List<String> run(Player player, String line) {
		player.received.clear();
		server.dispatchCommand(player, line);
		return player.received;
	}

	<E extends Event> E fire(E event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	Path configFile() {
		return plugins.toPath().resolve("LobbyCFG/config.yml");
	}

	@Test
	void startWritesConfigAnswersBothCommandsAndClearsWeather() {
		assertTrue(Files.exists(configFile()));
		assertTrue(run(steve, "spawn").contains(PREFIX + "§fYou teleported to spawn."));
		assertTrue(run(steve, "lobbycfg info").contains(PREFIX + "§fVersion: §d1.0"));
		// Each World starts stormy at time 6000, so this shows that start changed both worlds.
		for (World each : server.getWorlds()) {
			assertFalse(each.storm);
			assertEquals(0, each.time);
		}
	}

	@Test
	void helpShowsSixClickableLinesThenUsage() {
		List<String> lines = run(steve, "lobbycfg");
		// The regex keeps the text after [click: , which is the command each help line runs, and
		// compares the commands in order.
		assertEquals(List.of("/lobbycfg reload", "/lobbycfg info", "/lobbycfg setspawn", "/lobbycfg settings", "/lobbycfg spawn", "/lobbycfg ram"),
			lines.stream().filter(line -> line.contains(" [click: ")).map(line -> line.replaceAll(".* \\[click: (.*)]", "$1")).toList());
		assertEquals("/lobbycfg [reload|info|setspawn|settings|spawn|ram]", lines.get(lines.size() - 1));
	}

	@Test
	void setspawnSavesTheSpotAndBothSpawnCommandsReturnThere() throws IOException {
		steve.teleport(new Location(world, -3.7, 70, -10.2));
		assertEquals(List.of(PREFIX + "§fLobby set!"), run(steve, "lobbycfg setspawn"));
		FileConfiguration saved = new FileConfiguration(Files.newBufferedReader(configFile()));
		// Reads the file itself, so this proves setspawn saved to disk; y 70 comes back as 70.0.
		assertEquals(List.of("world", -3.7, 70.0, -10.2), List.of(saved.getString("Spawn.world"), saved.getDouble("Spawn.x"), saved.getDouble("Spawn.y"), saved.getDouble("Spawn.z")));
		// The world spawn takes floored block numbers: -3.7 gives -4 and -10.2 gives -11, not the
		// -3 and -10 that truncation would give.
		assertEquals(List.of(-4, 70, -11), List.of(world.spawnX, world.spawnY, world.spawnZ));
		for (String command : List.of("lobbycfg spawn", "spawn")) {
			steve.teleport(new Location(world, 9, 64, 9));
			run(steve, command);
			assertEquals(List.of(-3.7, -10.2), List.of(steve.getLocation().getX(), steve.getLocation().getZ()), command);
		}
	}

	@Test
	void reloadAppliesTheEditedFileWithoutRestart() throws IOException {
		// These are plain text edits: if the default file lacks one of these exact strings,
		// replace does nothing and the checks below fail.
		Files.writeString(configFile(), Files.readString(configFile())
			.replace("DisableDamage: true", "DisableDamage: false").replace("Welcome to the lobby", "Hello").replace("x: 0.5", "x: 20.5"));
		assertTrue(run(steve, "lobbycfg reload").contains(PREFIX + "§fPlugin reloaded!"));
		assertTrue(run(steve, "lobbycfg settings").contains(PREFIX + "§fDisableDamage: §cOff"));
		assertFalse(fire(new EntityDamageEvent(steve)).isCancelled());
		steve.received.clear();
		fire(new PlayerJoinEvent(steve, null));
		// The placeholder stays raw because PlaceholderAPI is not marked enabled here.
		assertEquals("§7Hello, §e%player_name%§7!", steve.received.get(0));
		run(steve, "spawn");
		assertEquals(20.5, steve.getLocation().getX());
	}

	@Test
	void ramSettingsAndInfoShowTheirValues() {
		List<String> ram = run(steve, "lobbycfg ram");
		// Chunk counts come from each world's loaded set: 1 for world, from Steve's starting spot,
		// and 0 for world_nether.
		assertEquals(4, ram.stream().filter(line -> line.endsWith("§f MB")).count());
		assertTrue(ram.containsAll(List.of(PREFIX + "§eworld §f: §c1 §fchunks", PREFIX + "§eworld_nether §f: §c0 §fchunks")));
		assertTrue(run(steve, "lobbycfg settings").containsAll(List.of(PREFIX + "§fAllowBlockBreak: §cOff", PREFIX + "§fDisableDamage: §aOn")));
		assertTrue(run(steve, "lobbycfg info").containsAll(
			List.of(PREFIX + "§fAuthors: §d[Dorviza]", PREFIX + "§fVersion: §d1.0", PREFIX + "§fSpigot Link: §dhttps://dorviza.net")));
	}

	@Test
	void playerWithoutTheNodeIsRefused() {
		Player guest = player(Set.of());
		for (String sub : List.of("reload", "ram", "settings", "info", "setspawn")) {
			assertEquals(PREFIX + "§cYou dont have permissions", run(guest, "lobbycfg " + sub).get(0), sub);
		}
		List<String> console = new ArrayList<>();
		// A method reference to add is a CommandSender that is not a Player.
		server.dispatchCommand(console::add, "lobbycfg reload");
		assertEquals(List.of(PREFIX + "§cOnly players can use this command."), console);
	}

	@Test
	void joinGreetsAndTeleportsAndQuitIsSilent() {
		steve.teleport(new Location(world, 9, 64, 9));
		assertNull(fire(new PlayerJoinEvent(steve, "Steve joined the game")).getJoinMessage());
		assertEquals(0.5, steve.getLocation().getX());
		assertEquals(List.of("§7Welcome to the lobby, §e%player_name%§7!", "§eSteve §7joined the lobby", "[title] §9Lobby [subtitle] §7Have fun"), steve.received);
		server.getPluginManager().enabled.add("PlaceholderAPI");
		steve.received.clear();
		fire(new PlayerJoinEvent(steve, null));
		assertEquals("§7Welcome to the lobby, §eSteve§7!", steve.received.get(0));
		// The guest is also named Steve; with only these nodes it gets no welcome line.
		Player guest = player(Set.of("lobbycfg.joinmessage", "lobbycfg.title"));
		fire(new PlayerJoinEvent(guest, null));
		assertEquals(List.of("§eSteve §7joined the lobby", "[title] §9Lobby [subtitle] §7Have fun"), guest.received);
		assertNull(fire(new PlayerQuitEvent(steve, "Steve left the game")).getQuitMessage());
	}

	@Test
	void guardsCancelAsTheirFlagsSay() {
		Map<String, Function<Player, Event>> guards = Map.of("AllowBlockBreak", BlockBreakEvent::new, "AllowBlockPlace", BlockPlaceEvent::new,
			"DisableDamage", EntityDamageEvent::new, "DisableFoodLevelChange", FoodLevelChangeEvent::new, "DisableDrop", PlayerDropItemEvent::new,
			"DisablePickup", PlayerPickupItemEvent::new, "DisableItemMove", InventoryClickEvent::new);
		guards.forEach((flag, event) -> {
			assertTrue(fire(event.apply(steve)).isCancelled(), flag);
			// Sets the value that lets the event through: true for Allow flags, false for Disable
			// flags.
			plugin.getConfig().set("Listeners." + flag, flag.startsWith("Allow"));
			assertFalse(fire(event.apply(steve)).isCancelled(), flag);
			// Restores the default, because Map.of leaves the order of the later flags
			// unspecified.
			plugin.getConfig().set("Listeners." + flag, !flag.startsWith("Allow"));
		});
	}

	@Test
	void moveBelowTPHeightTeleportsToSpawn() {
		steve.teleport(new Location(world, 5, 10, 5));
		Location from = steve.getLocation();
		fire(new PlayerMoveEvent(steve, from, new Location(world, 5, 0, 5)));
		// teleport always stores a new Location, so the same object means no teleport happened at
		// y 0.
		assertSame(from, steve.getLocation());
		fire(new PlayerMoveEvent(steve, from, new Location(world, 5, -0.5, 5)));
		// At y -0.5 Steve goes to spawn at y 64, so the limit lies between 0 and -0.5.
		assertEquals(64, steve.getLocation().getY());
	}
}
