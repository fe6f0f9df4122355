// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	/** Loads the plug-in as a server does: plugin.yml from the classpath, its main class by reflection, its commands, then onEnable. */
	public static JavaPlugin load(Server server) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(new FileConfiguration(
			new InputStreamReader(JavaPlugin.class.getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8)));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.server = server;
		plugin.description = description;
		plugin.configFile = new File(server.pluginsFolder, description.getName() + "/config.yml");
		((Map<?, ?>) description.yml.get("commands")).keySet().forEach(name ->
			server.commands.put((String) name, new PluginCommand(description.yml.getString("commands." + name + ".usage"))));
		server.getPluginManager().enabled.add(description.getName());
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {}

	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }
	public PluginCommand getCommand(String name) { return server.commands.get(name); }
	public Logger getLogger() { return Logger.getLogger(description.getName()); }

	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		configFile.getParentFile().mkdirs();
		try (InputStream in = JavaPlugin.class.getResourceAsStream("/config.yml")) {
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Bukkit gives an empty config for a missing file and takes the jar's config.yml as defaults;
	 * this stub throws UncheckedIOException and sets no defaults.
	 */
	public void reloadConfig() {
		try (Reader reader = Files.newBufferedReader(configFile.toPath())) {
			config = new FileConfiguration(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Bukkit logs a failed save rather than throwing.
	 */
	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
