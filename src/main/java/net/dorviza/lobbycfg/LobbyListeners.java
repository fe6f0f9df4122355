/*
 * Enforces lobby behaviour through Bukkit event handlers: join and quit messages, the spawn
 * teleport on join, a MOTD, a join broadcast and a title. It also cancels block, damage, hunger,
 * item and inventory events, and teleports players who fall below a set height. The handlers share
 * no state apart from the plugin reference and the spawn Location cached in Main. A repeating task
 * started from the constructor resets world time and weather.
 */
package net.dorviza.lobbycfg;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Applies lobby rules from the config to every world; each handler reads its flag per event from
 * the plugin's current config, so a reload takes effect at once.
 */
public class LobbyListeners implements Listener {

	  /**
	   * The plugin whose config every handler reads, and which owns the weather task.
	   */
	  private JavaPlugin plugin;
	  /**
	   * Captured once, for the weather timer set up at construction.
	   */
	  private FileConfiguration config = Main.getInstance().getConfig();
	  
	  /**
	   * Must be constructed after Main's instance is set, because the config field initializer
	   * calls Main.getInstance() before this body runs.
	   */
	  public LobbyListeners(JavaPlugin plugin) {
	    this.plugin = plugin;
		// Called only here, so the weather timer is scheduled once per listener; a config reload
		// neither starts nor stops it.
		runChangeWeather();
	  }
	    
	    @EventHandler
	    public void onPlayerJoin(PlayerJoinEvent e)
	    {
	    	FileConfiguration config = plugin.getConfig();
	    	final Player p = e.getPlayer();
			if(config.getBoolean("Listeners.DisableDefaultJoinMessage")) { 		
	    		// With a null join message, Bukkit broadcasts none.
	    		e.setJoinMessage(null);
	    	}
			// The teleport target is Main's cached spawn Location, built by loadConfig.
			if(config.getBoolean("Spawn.Enable")) {
				p.teleport(Main.getInstance().loc);
			}	
			// The MOTD goes only to the joining player, one message per list entry, with & color
			// codes translated after any placeholders are filled.
			if(config.getBoolean("MOTD.Enable") && p.hasPermission(config.getString("MOTD.Permission"))) {
				for(String line : config.getStringList("MOTD.Message")) {
					
					// PlaceholderAPI is called only when that plugin is enabled; otherwise the
					// line is sent with colors translated and placeholders left as written.
					if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
						continue;
					}
					
					line=PlaceholderAPI.setPlaceholders(p, line);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', line));
				}
			}
			
			if(config.getBoolean("MessageOnJoin.Enable") && p.hasPermission(config.getString("MessageOnJoin.Permission"))) {
				for(String line : config.getStringList("MessageOnJoin.Message")) {
					
					if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
						line=PlaceholderAPI.setPlaceholders(p, line);
					}
					// Sent to all online players; %player% is replaced with the joining player's
					// name after PlaceholderAPI has run.
					Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', 
							line.replace("%player%", p.getName())));
				}
			}
			  
			if(config.getBoolean("TitleOnJoin.Enable") && p.hasPermission(config.getString("TitleOnJoin.Permission"))) {
				// getInt yields 0 for missing keys, so unset fade and stay times reach
				// Utils.sendTitle as 0.
				int FadeIn = config.getInt("TitleOnJoin.FadeIn");
				int Stay = config.getInt("TitleOnJoin.Stay");
				int FadeOut = config.getInt("TitleOnJoin.FadeOut");
				String title = config.getString("TitleOnJoin.Title");
				String subtitle = config.getString("TitleOnJoin.Subtitle");	
					
				if (!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
					Utils.sendTitle(p, FadeIn, Stay, FadeOut, title, subtitle);
				} else {
					title=PlaceholderAPI.setPlaceholders(p, title);
					subtitle=PlaceholderAPI.setPlaceholders(p, subtitle);
					Utils.sendTitle(p, FadeIn, Stay, FadeOut, title, subtitle);
				}
			}			
		}
	  	
	    @EventHandler
	    public void onPlayerQuitEvent(PlayerQuitEvent e)
	    {
		  	FileConfiguration config = plugin.getConfig();
		  	if(config.getBoolean("Listeners.DisableDefaultQuitMessage")) { 		
	    		e.setQuitMessage(null);
	    	}
	    }
	    
		@EventHandler
		public void onBlockBreakEvent(BlockBreakEvent event) {
			FileConfiguration config = plugin.getConfig();
			if(!config.getBoolean("Listeners.AllowBlockBreak")) { 
				event.setCancelled(true);
			}
		}
		
		@EventHandler
		public void onBlockPlaceEvent(final BlockPlaceEvent event) {
			FileConfiguration config = plugin.getConfig();
			if(!config.getBoolean("Listeners.AllowBlockPlace")) { 
				event.setCancelled(true);
			}
		}
		  
		  @EventHandler
		  public void onDamage(EntityDamageEvent e) {
			  FileConfiguration config = plugin.getConfig();
			  // Cancels damage for every entity type, not only players.
			  if(config.getBoolean("Listeners.DisableDamage")) { 
				  e.setCancelled(true);
				  return;
			  }
		  }

		  @EventHandler
		  public void onFoodLevelChange(FoodLevelChangeEvent e) {
			  FileConfiguration config = plugin.getConfig();
			  if(config.getBoolean("Listeners.DisableFoodLevelChange")) { 
				  e.setCancelled(true);
				  return;
			  }
		  }

		  @EventHandler
		  public void onDrop(PlayerDropItemEvent e) {
			  FileConfiguration config = plugin.getConfig();
			  if(config.getBoolean("Listeners.DisableDrop")) { 
				  e.setCancelled(true);
				  return;
			  }
		  }

		  @EventHandler
		  public void onPickup(PlayerPickupItemEvent e) {
			  FileConfiguration config = plugin.getConfig();
			  if(config.getBoolean("Listeners.DisablePickup")) { 
				  e.setCancelled(true);
				  return;
			  }
		  }

		  /**
		   * HIGHEST priority runs after the LOWEST through HIGH handlers, so this cancel is
		   * applied after most other plugins have acted.
		   */
		  @EventHandler(priority = EventPriority.HIGHEST)
		  public void onInvMove(InventoryClickEvent e) {
			  FileConfiguration config = plugin.getConfig();
			  if(config.getBoolean("Listeners.DisableItemMove")) { 
				  e.setCancelled(true);
				  return;
			  }
		  }
		  
		  @EventHandler
		  public void onPlayerFall( PlayerMoveEvent event) {
				FileConfiguration config = plugin.getConfig();
				if(config.getBoolean("VoidTP.Enable")) { 
					int tpHeight = config.getInt("VoidTP.TPHeight");
			    Player player = event.getPlayer();
			    // The destination's block Y is floored: with TPHeight 0, a move to y -0.4 gives -1
			    // and teleports the player, while y 0.9 gives 0 and does not.
			    int toY = event.getTo().getBlockY();
			        if (toY < tpHeight) {
			        	player.teleport(Main.getInstance().loc);
			        }
				}
		   }
		  
			// Keeps every world at clear daytime, refreshed every 6000 ticks
			private void runChangeWeather() {
				// Reads the config captured at construction; when the flag is false, no task is
				// scheduled.
				if(config.getBoolean("Listeners.DisableWeather")) {
					
				Bukkit.getScheduler().runTaskTimer(this.plugin, new Runnable()
				    {
				@Override
				public void run() 
				      {
			          List<World> worlds = Bukkit.getWorlds();
			           for (World world : worlds)
				        {
			             if (world != null)
				            {
			              // Time 0 is the start of the day. The storm is cleared on each run, so
			              // rain that starts between runs lasts at most until the next run.
			              world.setTime(0L);
			              world.setWeatherDuration(0);
			              world.setStorm(false);
			            } 
			          } 
			        }
				    }, 0L, 6000L);
				}
			}

}
