// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit.entity;

import java.util.*;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

/** A player that records all it receives; with no set of nodes it holds every permission. */
public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private Location location;
	public final List<String> received = new ArrayList<>();

	public Player(String name, Location location, Set<String> permissions) {
		this.name = name;
		this.permissions = permissions;
		teleport(location);
	}

	public String getName() { return name; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	/**
	 * A null set passes every node; Bukkit checks attached permissions and operator defaults
	 * instead.
	 */
	public boolean hasPermission(String node) { return permissions == null || permissions.contains(node); }

	public boolean teleport(Location to) {
		location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ());
		location.setPitch(to.getPitch());
		location.setYaw(to.getYaw());
		to.getWorld().loaded.add(new Chunk(to.getBlockX() >> 4, to.getBlockZ() >> 4));
		return true;
	}

	protected void receive(String line) { received.add(line); }

	@Override
	public void sendMessage(String message) { receive(message); }

	public void sendMessage(BaseComponent component) {
		receive(component.toPlainText() + " [click: " + component.getClickEvent().getValue() + "]");
	}

	/**
	 * Fade times are ignored; the title is only recorded as a line.
	 */
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		receive("[title] " + title + " [subtitle] " + subtitle);
	}
}
