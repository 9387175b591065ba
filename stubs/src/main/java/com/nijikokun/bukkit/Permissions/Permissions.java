package com.nijikokun.bukkit.Permissions;

import org.bukkit.plugin.java.JavaPlugin;

import com.nijiko.permissions.PermissionHandler;

//Stand-in for Nijikokun's Permissions plugin, which the stand-in server installs under the name "Permissions":
//it hands out its PermissionHandler to the plugins that ask for it
public class Permissions extends JavaPlugin {
	private PermissionHandler handler = new PermissionHandler();

	public PermissionHandler getHandler() {
		return handler;
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
