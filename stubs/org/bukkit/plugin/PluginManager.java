// Stand-in for the Minecraft server's API (org.bukkit), written from this plug-in's callers.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the enabled plug-ins' names and the listeners, and calls each handler whose parameter takes the event. */
public class PluginManager {
	public final Set<String> enabled = new HashSet<>();
	private final List<Listener> listeners = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public boolean isPluginEnabled(String name) { return enabled.contains(name); }

	public void callEvent(Event event) {
		// Handlers run in registration order here; Bukkit orders them by priority.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (!method.isAnnotationPresent(EventHandler.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
				try {
					method.invoke(listener, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
