package org.bukkit.event;

//Stand-in for Bukkit's Listener: what a plugin registers for events
public interface Listener {
}
