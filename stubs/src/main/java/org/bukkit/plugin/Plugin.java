package org.bukkit.plugin;

//Stand-in for Bukkit's Plugin: what the server enables at its start and disables at its end
public interface Plugin {
	void onEnable();

	void onDisable();
}
