// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit.event;

import org.bukkit.entity.Player;

/** An event about a player, which a handler may cancel. */
public class Event {
	private final Player player;
	private boolean cancelled;

	public Event(Player player) { this.player = player; }

	public Player getPlayer() { return player; }
	/**
	 * Every event is cancellable here, unlike Bukkit's Cancellable.
	 */
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
