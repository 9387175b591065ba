package org.bukkit.event.player;

import org.bukkit.event.Listener;

//Stand-in for Bukkit's PlayerListener of the pre-1.1 API: a plugin overrides the player events it handles
public class PlayerListener implements Listener {
	public void onPlayerJoin(PlayerJoinEvent event) {
	}

	public void onPlayerChat(PlayerChatEvent event) {
	}

	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
	}
}
