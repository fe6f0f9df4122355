/*
 * Handles /lobbycfg for players. With no arguments it sends a clickable menu of subcommands.
 * Otherwise it matches the first argument, ignoring case, against reload, ram, settings, info,
 * spawn and setspawn. Each subcommand except spawn first checks a permission node whose name is
 * read from the Permissions section of the plugin config, so the nodes can be renamed without code
 * changes. Spawn and setspawn share the Location cached in Main: setspawn writes the player's
 * position to the config and rebuilds that cache, and spawn teleports to it. Unknown arguments and
 * refused permissions end at the final return false.
 */
package net.dorviza.lobbycfg;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class LobbyCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Everything below casts the sender to Player, so other senders stop here; returning true
		// keeps Bukkit from adding the command's usage message.
		if(!(sender instanceof Player)) {
			sender.sendMessage("§9§lLobby§d§lCFG §8> §cOnly players can use this command.");
			return true;
		}
		Player p = (Player)sender;
		// Fetched once per call; every permission and settings lookup below reads from this
		// object.
		FileConfiguration config = Main.getInstance().getConfig();

		if(args.length == 0) {
			p.sendMessage("");
			p.sendMessage("§9§lLobby§d§lCFG §8> §eYou can click to quickly enter a command");
			
			// Each menu line is a TextComponent whose click runs the listed subcommand as the
			// player and whose hover shows a hint; all six are built first and sent together
			// below.
			TextComponent message1 = new TextComponent(("§9§lLobby§d§lCFG §8> §f/lobbycfg reload §f- reload the plugin."));  
			    message1.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "/lobbycfg reload") ); 
			    message1.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT,new ComponentBuilder("§eClick here to reload the plugin.").create() ) ); 
			    	
			TextComponent message2 = new TextComponent(("§9§lLobby§d§lCFG §8> §f/lobbycfg info §f- plugin information."));  
			    message2.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "/lobbycfg info") ); 
			    message2.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT,new ComponentBuilder("§eClick here.").create() ) ); 
			    	
			TextComponent message3 = new TextComponent(("§9§lLobby§d§lCFG §8> §f/lobbycfg setspawn §f- set the spawnpoint."));  
			    message3.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "/lobbycfg setspawn") ); 
			    message3.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT,new ComponentBuilder("§eClick here.").create() ) ); 
			
			TextComponent message4 = new TextComponent(("§9§lLobby§d§lCFG §8> §f/lobbycfg settings §f- plugin settings."));  
			    message4.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "/lobbycfg settings") ); 
			    message4.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT,new ComponentBuilder("§eClick here.").create() ) ); 
			   
			TextComponent message5 = new TextComponent(("§9§lLobby§d§lCFG §8> §f/lobbycfg spawn §f- Click here to view settings."));  
			    message5.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "/lobbycfg spawn" )); 
			    message5.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT,new ComponentBuilder("§eClick here to tp to spawn.").create() ) ); 
			    
			TextComponent message6 = new TextComponent(("§9§lLobby§d§lCFG §8> §f/lobbycfg ram §f- RAM.")); 
			    message6.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "/lobbycfg ram")); 
			    message6.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT,new ComponentBuilder("§eClick here to see allocated RAM and chunk load.").create() ) ); 
			    
			 p.sendMessage(message1);
			 p.sendMessage(message2);
			 p.sendMessage(message3);
			 p.sendMessage(message4);
			 p.sendMessage(message5);
			 p.sendMessage(message6);
			 p.sendMessage("");
			
			// Returning false after the menu makes Bukkit also send the usage text declared for
			// the command in the plugin description.
			return false;
		}
/*-----------------------------reload-----------------------------*/
		if(args[0].equalsIgnoreCase("reload")) {
			// The node name is read from the config at call time. When the check fails, the code
			// falls through the remaining branches, none of which match "reload", and ends at the
			// final return false.
			if(p.hasPermission(config.getString("Permissions.CommandReload"))) {
				// Rereads the file and rebuilds the cached spawn location in Main.
				Main.getInstance().reloadConfig();
				// loadConfig reads the freshly reloaded values, so a changed Spawn section moves
				// the cached spawn without a restart.
				Main.getInstance().loadConfig();
				p.sendMessage("");
				p.sendMessage("§9§lLobby§d§lCFG §8> §fPlugin reloaded!");
				p.sendMessage("");
				return true;
			}else
			p.sendMessage("§9§lLobby§d§lCFG §8> §cYou dont have permissions");
		}
/*-----------------------------ram-----------------------------*/      
		if(args[0].equalsIgnoreCase("ram")) {
			if(p.hasPermission(config.getString("Permissions.CommandRam"))) {
				p.sendMessage("");
            // Used heap is the memory the JVM has reserved minus what is still free inside that
            // reservation; for example, 1024 MB allocated with 300 MB free gives 724 MB used.
            final long used = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();               
            // Dividing by 1024 twice turns bytes into whole megabytes, truncated: 2147483648 bytes
            // shows as 2048, and 1572863 bytes shows as 1.
            p.sendMessage("§9§lLobby§d§lCFG §8> §fTotal memory: §a" + Runtime.getRuntime().maxMemory() / 1024L / 1024L + "§f MB");      
            // Each line queries Runtime again, so the allocated and free figures shown can differ
            // slightly from those used to compute used above.
            p.sendMessage("§9§lLobby§d§lCFG §8> §fMemory allocated: §a" + Runtime.getRuntime().totalMemory() / 1024L / 1024L + "§f MB");           
            p.sendMessage("§9§lLobby§d§lCFG §8> §fFree memory: §a" + Runtime.getRuntime().freeMemory() / 1024L / 1024L + "§f MB");                
            p.sendMessage("§9§lLobby§d§lCFG §8> §fUsed memory: §a" + used / 1024L / 1024L + "§f MB");
            p.sendMessage("");
            
            sender.sendMessage("§9§lLobby§d§lCFG §8> §fChunks Uploaded:");
            // One line per loaded world, giving the number of chunks currently loaded in it.
            for (World world : Bukkit.getWorlds()) {
             sender.sendMessage("§9§lLobby§d§lCFG §8> §e" + world.getName() + " §f: §c" + world.getLoadedChunks().length + " §fchunks");
            }
            
            p.sendMessage("");
			return true;      
			}else
				p.sendMessage("§9§lLobby§d§lCFG §8> §cYou dont have permissions");
		}
	/*-----------------------------Settings-----------------------------*/
		if(args[0].equalsIgnoreCase("settings")) {
			if(p.hasPermission(config.getString("Permissions.CommandSettings"))) {
				p.sendMessage("");
				p.sendMessage("§9§lLobby§d§lCFG §8> §fEvents settings:");
				// getString on a boolean key yields "true" or "false", which the two replace calls
				// turn into a green On or a red Off; any other text passes through unchanged.
				p.sendMessage("§9§lLobby§d§lCFG §8> §fDisableDefaultJoinMessage: " + config.getString("Listeners.DisableDefaultJoinMessage").replace("true", "§aOn").replace("false", "§cOff"));
		        p.sendMessage("§9§lLobby§d§lCFG §8> §fDisableDefaultQuitMessage: " + config.getString("Listeners.DisableDefaultQuitMessage").replace("true", "§aOn").replace("false", "§cOff"));
				p.sendMessage("§9§lLobby§d§lCFG §8> §fAllowBlockBreak: " + config.getString("Listeners.AllowBlockBreak").replace("true", "§aOn").replace("false", "§cOff"));
				p.sendMessage("§9§lLobby§d§lCFG §8> §fAllowBlockPlace: " + config.getString("Listeners.AllowBlockPlace").replace("true", "§aOn").replace("false", "§cOff"));
				p.sendMessage("§9§lLobby§d§lCFG §8> §fDisableWeather: " + config.getString("Listeners.DisableWeather").replace("true", "§aOn").replace("false", "§cOff"));
				p.sendMessage("§9§lLobby§d§lCFG §8> §fDisableDamage: " + config.getString("Listeners.DisableDamage").replace("true", "§aOn").replace("false", "§cOff"));
				p.sendMessage("§9§lLobby§d§lCFG §8> §fDisableFoodLevelChange: " + config.getString("Listeners.DisableFoodLevelChange").replace("true", "§aOn").replace("false", "§cOff"));
				p.sendMessage("§9§lLobby§d§lCFG §8> §fDisableDrop: " + config.getString("Listeners.DisableDrop").replace("true", "§aOn").replace("false", "§cOff"));
				p.sendMessage("§9§lLobby§d§lCFG §8> §fDisablePickup: " + config.getString("Listeners.DisablePickup").replace("true", "§aOn").replace("false", "§cOff"));
				p.sendMessage("§9§lLobby§d§lCFG §8> §fDisableItemMove: " + config.getString("Listeners.DisableItemMove").replace("true", "§aOn").replace("false", "§cOff"));
				p.sendMessage("");
				return true;	      
			}else
				p.sendMessage("§9§lLobby§d§lCFG §8> §cYou dont have permissions");		
		}
	/*-----------------------------Info-----------------------------*/
		if(args[0].equalsIgnoreCase("info")) {
			if(p.hasPermission(config.getString("Permissions.CommandInfo"))) {
				p.sendMessage("");
				// getAuthors returns a list, so the authors print in list form such as [a, b].
				p.sendMessage("§9§lLobby§d§lCFG §8> §fAuthors: §d" + Main.getInstance().getDescription().getAuthors());
	        	p.sendMessage("§9§lLobby§d§lCFG §8> §fVersion: §d" + Main.getInstance().getDescription().getVersion());
	        	p.sendMessage("§9§lLobby§d§lCFG §8> §fSpigot Link: §d" + Main.getInstance().getDescription().getWebsite());
	        	p.sendMessage("");
	
				return true;		
			}else
				p.sendMessage("§9§lLobby§d§lCFG §8> §cYou dont have permissions");
		}
	/*-----------------------------Spawn-----------------------------*/
		if(args[0].equalsIgnoreCase("spawn")) {
			// Runs for any player without a permission check, using the Location last built by
			// Main.loadConfig.
			p.teleport(Main.getInstance().loc);
			p.sendMessage("");
			p.sendMessage("§9§lLobby§d§lCFG §8> §fYou teleported to spawn.");
			p.sendMessage("");
			return true;		  
		}
	/*-----------------------------Set spawn-----------------------------*/
		if(args[0].equalsIgnoreCase("setspawn")) {
			if(p.hasPermission(config.getString("Permissions.CommandSetSpawn"))) {
				// The six keys go into the in-memory config; saveConfig then writes them to
				// config.yml so they survive a restart.
				config.set("Spawn.x", p.getLocation().getX());
				config.set("Spawn.y", p.getLocation().getY());
				config.set("Spawn.z", p.getLocation().getZ());
				config.set("Spawn.pitch", p.getLocation().getPitch());
				config.set("Spawn.yaw", p.getLocation().getYaw());
				config.set("Spawn.world", p.getWorld().getName());
				Main.getInstance().saveConfig();
				p.sendMessage("§9§lLobby§d§lCFG §8> §fLobby set!");
				// Rebuilds Main's cached spawn and the world spawn from the values just set, so
				// spawn, the join teleport and the void teleport use the new point at once.
				Main.getInstance().loadConfig();	
			    return true;
		}else
			p.sendMessage("§9§lLobby§d§lCFG §8> §cYou dont have permissions");		
		}
	 
		// Reached for unknown subcommands and after every permission refusal, so Bukkit appends
		// the usage text after any refusal message.
		return false;
	}
}
