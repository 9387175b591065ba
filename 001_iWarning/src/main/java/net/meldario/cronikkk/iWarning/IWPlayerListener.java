package net.meldario.cronikkk.iWarning;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

public class IWPlayerListener extends PlayerListener {	
	public iWarning plugin;
	
	public IWPlayerListener(iWarning instance) {
		plugin = instance;
	}
	
	@Override
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		try {
			boolean isBanned = plugin.methods.isBanned(player.getName());
			if(isBanned) {
				player.kickPlayer(ChatColor.RED + "You are banned!");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}//end player join	
}
