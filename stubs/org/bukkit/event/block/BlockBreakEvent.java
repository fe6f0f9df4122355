// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
	public BlockBreakEvent(Player player) { super(player); }
}
