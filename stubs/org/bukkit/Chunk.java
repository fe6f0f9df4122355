// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit;

/** A chunk by its coordinates: block x and z shifted right by 4. */
public record Chunk(int x, int z) {}
