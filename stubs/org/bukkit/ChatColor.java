// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only GOLD exists here.
	 */
	GOLD('6');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "§" + code; }

	/** The given char before a colour or format code becomes §. */
	public static String translateAlternateColorCodes(char alt, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "(?=[0-9A-FK-ORa-fk-or])", "§");
	}
}
