// Stand-in for the Minecraft server's console: loads the plug-in on the stand-in API for one player, Steve,
// and reads lines from the input. Arguments: the permission nodes Steve holds (all when none are named),
// and PlaceholderAPI to mark that plug-in enabled.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.function.Function;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), "world", "world_nether");
		PluginManager manager = server.getPluginManager();
		Set<String> nodes = new HashSet<>(List.of(args));
		if (nodes.remove("PlaceholderAPI")) manager.enabled.add("PlaceholderAPI");
		Player steve = new Player("Steve", new Location(server.getWorld("world"), 0.5, 64, 0.5), nodes.isEmpty() ? null : nodes) {
			@Override
			protected void receive(String line) { System.out.println("Steve < " + line); }
		};
		server.players.add(steve);
		JavaPlugin.load(server);
		Map<String, Function<Player, Event>> events = Map.of("break", BlockBreakEvent::new, "place", BlockPlaceEvent::new,
			"damage", EntityDamageEvent::new, "food", FoodLevelChangeEvent::new, "drop", PlayerDropItemEvent::new,
			"pickup", PlayerPickupItemEvent::new, "click", InventoryClickEvent::new);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split(" +");
			System.out.println("> " + line);
			if (line.startsWith("/")) {
				if (!server.dispatchCommand(steve, line.substring(1))) System.out.println("Unknown command");
			} else if (words[0].equals("join")) {
				PlayerJoinEvent join = new PlayerJoinEvent(steve, "Steve joined the game");
				manager.callEvent(join);
				if (join.getJoinMessage() != null) System.out.println(join.getJoinMessage());
			} else if (words[0].equals("quit")) {
				PlayerQuitEvent quit = new PlayerQuitEvent(steve, "Steve left the game");
				manager.callEvent(quit);
				if (quit.getQuitMessage() != null) System.out.println(quit.getQuitMessage());
			} else if (words[0].equals("move") && words.length == 4) {
				Location from = steve.getLocation();
				Location to = new Location(from.getWorld(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
				PlayerMoveEvent move = new PlayerMoveEvent(steve, from, to);
				manager.callEvent(move);
				// As on a server, an uncancelled move lands at to unless a handler already
				// teleported the player.
				if (!move.isCancelled() && steve.getLocation() == from) steve.teleport(to);
			} else if (events.containsKey(words[0])) {
				Event event = events.get(words[0]).apply(steve);
				manager.callEvent(event);
				System.out.println(words[0] + (event.isCancelled() ? " cancelled" : " allowed"));
			} else if (words[0].equals("status")) {
				System.out.println("Steve stands in " + steve.getLocation());
				server.getWorlds().forEach(System.out::println);
			} else {
				System.out.println("Takes: /<command> [args], join, quit, move <x> <y> <z>, break, place, damage, food, drop, pickup, click, status");
			}
		}
	}
}
