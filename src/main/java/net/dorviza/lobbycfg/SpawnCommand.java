/*
 * Answers /spawn by running a new LobbyCommand with the single argument spawn and the typed label,
 * and always reports success.
 */
package net.dorviza.lobbycfg;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/** /spawn does what /lobbycfg spawn does. */
public class SpawnCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		new LobbyCommand().onCommand(sender, command, label, new String[] {"spawn"});
		return true;
	}
}
