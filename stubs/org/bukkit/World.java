// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit;

import java.util.LinkedHashSet;
import java.util.Set;

/** A world that starts stormy at time 6000 and keeps the chunks that a player has stood in. */
public class World {
	private final String name;
	/**
	 * Only teleports add chunks, and nothing unloads them, unlike real worlds.
	 */
	public final Set<Chunk> loaded = new LinkedHashSet<>();
	public long time = 6000;
	public boolean storm = true;
	public int weatherDuration, spawnX, spawnY, spawnZ;

	public World(String name) { this.name = name; }

	public String getName() { return name; }
	public Chunk[] getLoadedChunks() { return loaded.toArray(new Chunk[0]); }
	public void setTime(long time) { this.time = time; }
	public void setWeatherDuration(int duration) { weatherDuration = duration; }
	public void setStorm(boolean storm) { this.storm = storm; }

	public boolean setSpawnLocation(int x, int y, int z) {
		spawnX = x;
		spawnY = y;
		spawnZ = z;
		return true;
	}

	@Override
	public String toString() {
		return name + ": time " + time + ", storm " + storm + ", spawn block " + spawnX + " " + spawnY + " " + spawnZ;
	}
}
