package org.bukkit.event;

//Stand-in for Bukkit's Event of the pre-1.1 API: its type, the priorities a listener is registered with,
//and whether a listener cancelled it
public abstract class Event {
	public enum Type {
		PLAYER_JOIN, PLAYER_CHAT, PLAYER_BUCKET_EMPTY, BLOCK_PLACE
	}

	public enum Priority {
		Normal
	}

	private Type type;
	private boolean cancelled;

	protected Event(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
