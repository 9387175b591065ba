package net.meldario.cronikkk.iWarning;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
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
		//Give the player his settings, with the word filter on, when he has none yet
		plugin.core.insertQuery("INSERT OR IGNORE INTO usersettings (player, wordfilter) VALUES('" + player.getName() + "', 'true');");
		try {
			boolean isBanned = plugin.methods.isBanned(player.getName());
			if(isBanned) {
				player.kickPlayer(ChatColor.RED + "You are banned!");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}//end player join	

	@Override
	public void onPlayerChat(PlayerChatEvent event) {
		Player player = event.getPlayer();
		try {
			//If the player's filter is on and the message holds a bad word
			if(plugin.filter.currentState(player) && plugin.filter.checkMessage(event.getMessage())) {
				event.setCancelled(true);
				player.sendMessage(plugin.chatHeader + "Your message was blocked by the word filter.");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}//end player chat
}
