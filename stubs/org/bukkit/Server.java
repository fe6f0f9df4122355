// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Holds the worlds, the online players, the plugins folder, the commands, the plugin manager and the scheduler. */
public class Server {
	public final File pluginsFolder;
	public final List<Player> players = new ArrayList<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, World> worlds = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	public Server(File pluginsFolder, String... worldNames) {
		this.pluginsFolder = pluginsFolder;
		for (String name : worldNames) worlds.put(name, new World(name));
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	public World getWorld(String name) { return worlds.get(name); }
	public List<World> getWorlds() { return new ArrayList<>(worlds.values()); }

	public void broadcastMessage(String message) {
		for (Player player : players) player.sendMessage(message);
	}

	/** Runs a command line without its slash, as typed in chat; false when no plug-in has that command. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0]);
		// An unknown command gives false silently; a real server also tells the sender.
		return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
