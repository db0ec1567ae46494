package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API: keeps the registered listeners and hands events to them. */
public class PluginManager {
	private final List<Event.Type> types = new ArrayList<Event.Type>();
	private final List<PlayerListener> listeners = new ArrayList<PlayerListener>();

	/**
	 * Priority and plugin are ignored, so listeners run in registration order; Bukkit orders them
	 * by priority.
	 */
	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
		types.add(type);
		listeners.add(listener);
	}

	/** Calls each listener registered for that type. */
	public void callEvent(Event.Type type, Consumer<PlayerListener> call) {
		for (int i = 0; i < types.size(); i++) {
			if (types.get(i) == type) call.accept(listeners.get(i));
		}
	}
}
