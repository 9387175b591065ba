package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

//Stand-in for Bukkit's PlayerChatEvent: a player chats, and unless a listener cancels it everyone online reads it
public class PlayerChatEvent extends Event {
	private Player player;
	private String message;

	public PlayerChatEvent(Player player, String message) {
		super(Type.PLAYER_CHAT);
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
	}
}
