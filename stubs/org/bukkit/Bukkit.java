// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Static front for the one Server. */
public final class Bukkit {
	/**
	 * Each new Server replaces it; real Bukkit refuses a second server.
	 */
	static Server server;

	public static Server getServer() { return server; }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static List<World> getWorlds() { return server.getWorlds(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static void broadcastMessage(String message) { server.broadcastMessage(message); }
}
