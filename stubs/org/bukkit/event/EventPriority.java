// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit.event;

/**
 * Only two of Bukkit's six priorities.
 */
public enum EventPriority { NORMAL, HIGHEST }
