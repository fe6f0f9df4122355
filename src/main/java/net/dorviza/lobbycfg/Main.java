/*
 * Plugin entry point. On enable it writes the default config if none exists, builds the cached
 * spawn, publishes the instance for other classes, and registers the listener and the lobbycfg and
 * spawn commands. It also records in a static flag whether PlaceholderAPI is enabled.
 */
package net.dorviza.lobbycfg;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
  private static Main instance;
  /**
   * Cached spawn used as the teleport target by the commands and listeners; rebuilt by loadConfig.
   */
  public Location loc;
  World world;
  int time;
  
  boolean timeenable;
  String timemsg;
  boolean tpJoin;
  List<String> worlds;
  public static boolean PlaceholderAPI;
   
  public void onEnable() {
	    
	  	saveDefaultConfig();
	    loadConfig();
	    saveConfig();
	    // Must come before the listener is created, since its field initializer calls
	    // getInstance().
	    instance = this;
	    
	    getServer().getPluginManager().registerEvents(new LobbyListeners(this), this);
	   
	    getCommand("lobbycfg").setExecutor(new LobbyCommand());
	    getCommand("spawn").setExecutor(new SpawnCommand());
	    
	    getLogger().info("Plugin loaded successfully. Installed version: " + getDescription().getVersion()); 	
	    getLogger().info("Resource link: "+ this.getDescription().getWebsite());
	    
		if(Bukkit.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			getLogger().info(ChatColor.GOLD + "LobbyCFG : Connection to PlaceholderAPI established successfully!");
			PlaceholderAPI = true;
		} else {
			PlaceholderAPI = false;
		}
	    
  }
  
  public static Main getInstance() {
    return instance;
  }
  
  /**
   * Builds the cached spawn from the Spawn keys and moves the world spawn to the block it stands
   * in, e.g. x -3.7 becomes -4.
   */
  public void loadConfig() {
    try {
    	world = Bukkit.getWorld(getConfig().getString("Spawn.world"));
        loc = new Location(world, getConfig().getDouble("Spawn.x"), getConfig().getDouble("Spawn.y"), getConfig().getDouble("Spawn.z"));
      
        // The config stores these numbers as doubles, so pitch and yaw are narrowed to the floats
        // Location uses.
        loc.setPitch((float)getConfig().getDouble("Spawn.pitch"));
        loc.setYaw((float)getConfig().getDouble("Spawn.yaw"));
       
        world.setSpawnLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
    } catch (Exception e) {
        // spawn not configured or its world is not loaded
    }
  }

}
