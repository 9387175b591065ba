package com.nijiko.permissions;

import org.bukkit.entity.Player;

//Stand-in for the PermissionHandler of Nijikokun's Permissions plugin: it answers from the player's own permissions
public class PermissionHandler {
	public boolean has(Player player, String node) {
		return player.hasPermission(node);
	}
}
