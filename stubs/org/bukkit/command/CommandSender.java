// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit.command;

public interface CommandSender {
	/**
	 * Only sendMessage; real senders also answer hasPermission.
	 */
	void sendMessage(String message);
}
