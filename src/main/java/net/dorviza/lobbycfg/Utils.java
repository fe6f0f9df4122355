package net.dorviza.lobbycfg;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Utils {

	/** Sends a title and subtitle, with & colour codes translated as in the other join lines. */
	public static void sendTitle(Player p, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
		// Only & is translated; Bukkit takes both strings first, then fadeIn, stay and fadeOut in
		// ticks.
		p.sendTitle(ChatColor.translateAlternateColorCodes('&', title), ChatColor.translateAlternateColorCodes('&', subtitle), fadeIn, stay, fadeOut);
	}
}
