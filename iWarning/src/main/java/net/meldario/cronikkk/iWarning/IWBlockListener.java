/*
 * Cancels placement of TNT, fire or water blocks by players who lack the matching iWarning.place
 * permission, but only when that block's module is switched on in the settings file, and turns
 * each blocked attempt into a recorded warning. The handler rereads the settings on every
 * placement, so edits to the flags, messages and thresholds apply without a restart. Each of the
 * three branches runs the same steps: cancel, fill %user% in the kick and ban broadcasts, store a
 * warning through plugin.methods, announce it, then compare the player's new warning total against
 * the kick and ban thresholds.
 */
package net.meldario.cronikkk.iWarning;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Registered for block place events by the plugin's onEnable; it keeps the plugin only to reach
 * its settings, helper methods and chat header.
 */
public class IWBlockListener extends BlockListener {
    public iWarning plugin;
	
	public IWBlockListener(iWarning instance) {
		plugin = instance;
	}
	
    @SuppressWarnings("deprecation")
	@Override
	public void onBlockPlace(BlockPlaceEvent event) {
		// Loading here, before any property is read, is what makes the checks below use the
		// current file contents rather than what was loaded at startup.
		plugin.settings.load();
		boolean tntTest = plugin.settings.getPropertyBoolean("tnt");
		boolean waterTest = plugin.settings.getPropertyBoolean("water");
		boolean fireTest = plugin.settings.getPropertyBoolean("fire");
		boolean pistonTest = plugin.settings.getPropertyBoolean("piston");
		boolean stickyPiston = plugin.settings.getPropertyBoolean("stickypiston");
		// The kick and ban texts are read on every placement, even when no module fires; they are
		// only used once a threshold is hit.
		String kickmessage = plugin.settings.getPropertyString("kickmessage");
		String banmessage = plugin.settings.getPropertyString("banmessage");
		String broadcastkick = plugin.settings.getPropertyString("broadcastkickmessage");
		String broadcastban = plugin.settings.getPropertyString("broadcastbanmessage");
		Player player = event.getPlayer();
		//TNT anti-grief module
		if(tntTest) {
			if(event.getBlockPlaced().getType() == Material.TNT) {
				if(!player.hasPermission("iWarning.place.TNT")) {
					event.setCancelled(true);
					// A placed block has a single type, so at most one of the three branches runs
					// per event and %user% is substituted only once; the name is wrapped in green
					// and followed by red so the rest of the broadcast goes back to red.
					broadcastkick = broadcastkick.replaceAll("%user%",  ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
					broadcastban = broadcastban.replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
					//Add the warning to the database
					plugin.methods.sendWarning("Server", player.getName(), "User place the block TNT");
					//Broadcast the warning to the server
					player.getServer().broadcastMessage(plugin.chatHeader + "User " + player.getName() + " was warned for placing TNT");
					try {
						// The warning was recorded just above, so the count read here already
						// includes this placement.
						int numofWarnings = plugin.methods.numWarnings(player.getName());
						int maxwarnings = plugin.settings.getPropertyInteger("warningstillkick");
						int banwarnings = plugin.settings.getPropertyInteger("warningstillban");
						//If user has to be kicked for warnings
						if(numofWarnings == maxwarnings) {
							player.getServer().broadcastMessage(plugin.chatHeader + broadcastkick);
							player.kickPlayer(kickmessage);
						}
						//If user has to be banned for warnings
						if(numofWarnings == banwarnings) {
							player.getServer().broadcastMessage(plugin.chatHeader + broadcastban);
							// The ban is stored before the kick, so the name is already on the ban
							// list when the player next joins.
							plugin.methods.addBan(player.getName());
							player.kickPlayer(banmessage);
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		}
		//Fire anti-grief module
		if(fireTest) {
			// Same steps as the TNT branch, gated by the fire flag and the iWarning.place.Fire
			// permission.
			if(event.getBlockPlaced().getType() == Material.FIRE) {
				if(!player.hasPermission("iWarning.place.Fire")) {
					event.setCancelled(true);
					broadcastkick = broadcastkick.replaceAll("%user%",  ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
					broadcastban = broadcastban.replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
					//Add the warning to the database
					plugin.methods.sendWarning("Server", player.getName(), "User place the block Fire");
					//Broadcast the warning to the server
					player.getServer().broadcastMessage(plugin.chatHeader + "User " + player.getName() + " was warned for placing a Fire block");
					try {
						int numofWarnings = plugin.methods.numWarnings(player.getName());
						int maxwarnings = plugin.settings.getPropertyInteger("warningstillkick");
						int banwarnings = plugin.settings.getPropertyInteger("warningstillban");
						//If user has to be kicked for warnings
						if(numofWarnings == maxwarnings) {
							player.getServer().broadcastMessage(plugin.chatHeader + broadcastkick);
							player.kickPlayer(kickmessage);
						}
						//If user has to be banned for warnings
						if(numofWarnings == banwarnings) {
							player.getServer().broadcastMessage(plugin.chatHeader + broadcastban);
							plugin.methods.addBan(player.getName());
							player.kickPlayer(banmessage);
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}						
				}
			}
		}
		//Water anti-grief module
		if(waterTest) {
			// Covers water placed as a block; like the other branches, its warnings add to the
			// same per-player total checked against the thresholds.
			if(event.getBlockPlaced().getType() == Material.WATER) {
				if(!player.hasPermission("iWarning.place.Water")) {
					event.setCancelled(true);
					broadcastkick = broadcastkick.replaceAll("%user%",  ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
					broadcastban = broadcastban.replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
					//Add the warning to the database
					plugin.methods.sendWarning("Server", player.getName(), "User place the block Water");
					//Broadcast the warning to the server
					player.getServer().broadcastMessage(plugin.chatHeader + "User " + player.getName() + " was warned for placing a Water block");
					try {
						int numofWarnings = plugin.methods.numWarnings(player.getName());
						int maxwarnings = plugin.settings.getPropertyInteger("warningstillkick");
						int banwarnings = plugin.settings.getPropertyInteger("warningstillban");
						//If user has to be kicked for warnings
						if(numofWarnings == maxwarnings) {
							player.getServer().broadcastMessage(plugin.chatHeader + broadcastkick);
							player.kickPlayer(kickmessage);
						}
						//If user has to be banned for warnings
						if(numofWarnings == banwarnings) {
							player.getServer().broadcastMessage(plugin.chatHeader + broadcastban);
							plugin.methods.addBan(player.getName());
							player.kickPlayer(banmessage);
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}	
				}
			}
		}//end test for Water	
	}//end onBlockPlace
}
