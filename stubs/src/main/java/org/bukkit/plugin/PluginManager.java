package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

//Stand-in for Bukkit's PluginManager of the pre-1.1 API: the server's plugins by name,
//and the listeners registered for each event type, which get each event in the order they were registered
public class PluginManager {
	public Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private Map<Event.Type, List<Listener>> listeners = new EnumMap<Event.Type, List<Listener>>(Event.Type.class);

	/**
	 * Priority and plugin are ignored, so listeners run in registration order; Bukkit orders them
	 * by priority.
	 */
	public void registerEvent(Event.Type type, Listener listener, Event.Priority priority, Plugin plugin) {
		listeners.computeIfAbsent(type, t -> new ArrayList<Listener>()).add(listener);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void callEvent(Event event) {
		for(Listener listener : listeners.getOrDefault(event.getType(), new ArrayList<Listener>())) {
			switch(event.getType()) {
			case PLAYER_JOIN:
				((PlayerListener) listener).onPlayerJoin((PlayerJoinEvent) event);
				break;
			case PLAYER_CHAT:
				((PlayerListener) listener).onPlayerChat((PlayerChatEvent) event);
				break;
			case PLAYER_BUCKET_EMPTY:
				((PlayerListener) listener).onPlayerBucketEmpty((PlayerBucketEmptyEvent) event);
				break;
			case BLOCK_PLACE:
				((BlockListener) listener).onBlockPlace((BlockPlaceEvent) event);
				break;
			}
		}
	}
}
