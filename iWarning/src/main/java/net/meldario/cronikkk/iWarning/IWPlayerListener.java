package net.meldario.cronikkk.iWarning;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

/**
 * Handles join, chat and bucket events. onEnable registers a separate instance for each event
 * type, and none of them keeps state of its own.
 */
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
			// The ban check runs on every join, after the settings row is ensured.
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

	@Override
	public void onPlayerBucketEmpty(PlayerBucketEmptyEvent event) {
		// Settings are reread on each bucket use, so a change to the water switch applies at once.
		plugin.settings.load();
		Player player = event.getPlayer();
		//Water anti-grief module for water poured from a bucket, which places no block
		if(plugin.settings.getPropertyBoolean("water") && event.getBucket() == Material.WATER_BUCKET) {
			if(!player.hasPermission("iWarning.place.Water")) {
				// The event is cancelled before the warning is stored, so the water is not poured
				// even when a kick or ban follows.
				event.setCancelled(true);
				String broadcastkick = plugin.settings.getPropertyString("broadcastkickmessage").replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
				String broadcastban = plugin.settings.getPropertyString("broadcastbanmessage").replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
				//Add the warning to the database
				plugin.methods.sendWarning("Server", player.getName(), "User place the block Water");
				//Broadcast the warning to the server
				player.getServer().broadcastMessage(plugin.chatHeader + "User " + player.getName() + " was warned for placing a Water block");
				try {
					// The count is read after the insert and compared with ==, as in /warn. Only
					// the exact threshold kicks or bans.
					int numofWarnings = plugin.methods.numWarnings(player.getName());
					//If user has to be kicked for warnings
					if(numofWarnings == plugin.settings.getPropertyInteger("warningstillkick")) {
						player.getServer().broadcastMessage(plugin.chatHeader + broadcastkick);
						player.kickPlayer(plugin.settings.getPropertyString("kickmessage"));
					}
					//If user has to be banned for warnings
					if(numofWarnings == plugin.settings.getPropertyInteger("warningstillban")) {
						player.getServer().broadcastMessage(plugin.chatHeader + broadcastban);
						plugin.methods.addBan(player.getName());
						player.kickPlayer(plugin.settings.getPropertyString("banmessage"));
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}//end bucket empty
}
