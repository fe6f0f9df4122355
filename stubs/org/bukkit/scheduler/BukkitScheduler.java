// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

/** There is no tick loop: a timer task runs once, at once. */
public class BukkitScheduler {
	/**
	 * Runs once, now; Bukkit repeats it.
	 */
	public void runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) { task.run(); }
}
