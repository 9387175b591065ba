/*
 * Enforces placement rules for TNT, fire and water. On each block placement it reads on/off flags
 * and message templates from the plugin's settings. If an enabled type is placed by a player
 * without the matching permission, it cancels the placement, records a warning through
 * plugin.methods and broadcasts it. It then compares the player's warning count with the
 * configured kick and ban thresholds and acts on an exact match. The three branches run the same
 * steps and differ only in material, permission node and message text.
 */
package net.meldario.cronikkk.iWarning;

import java.sql.SQLException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * onEnable registers this listener for BLOCK_PLACE and passes in the plugin, so the listener can
 * reach its settings, methods and chat header.
 */
public class IWBlockListener extends BlockListener{

	public iWarning plugin;

	public IWBlockListener(iWarning instance){

		plugin = instance;

	}

	public void onBlockPlace(final BlockPlaceEvent event){

		// Settings are loaded again on every placement, so the flags and messages read below come
		// from this call, not from the load done at enable time.
		plugin.settings.load();

		//Booleans for block warnings:
		boolean TNT = plugin.settings.getPropertyBoolean("tnt");
		boolean WATER = plugin.settings.getPropertyBoolean("water");
		boolean FIRE = plugin.settings.getPropertyBoolean("fire");
		boolean PISTON = plugin.settings.getPropertyBoolean("piston");
		boolean STICKYPISTON = plugin.settings.getPropertyBoolean("stickypiston");

		//Messages:
		String kick = plugin.settings.getPropertyString("kickmessage");
		String ban = plugin.settings.getPropertyString("banmessage");
		String kickb = plugin.settings.getPropertyString("broadcastkickmessage");
		String banb = plugin.settings.getPropertyString("broadcastbanmessage");

		final Player player = event.getPlayer();
		
		if(TNT && event.getBlockPlaced().getType() == Material.TNT){

			// Players holding this node place TNT normally, with no cancel, warning or broadcast.
			if(!player.hasPermission("iWarning.place.TNT")){

				event.setCancelled(true);

				//Setup broadcast messages with user name:
				kickb = kickb.replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
				banb = banb.replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());

				//Add a warning to the warnings table:
				plugin.methods.sendWarning("Server", player.getName(), "User place the block TNT");

				player.getServer().broadcastMessage(plugin.chatHeader + "User " + player.getName() + " was warned for placing TNT");

				// If numWarnings throws SQLException, the catch only prints the trace, so nobody
				// is kicked or banned. The placement stays cancelled, and the warning and its
				// broadcast have already happened.
				try {

					int numWarnings = plugin.methods.numWarnings(player.getName());
					int kickAtWarnings = plugin.settings.getPropertyInteger("warningstillkick");
					int banAtWarnings = plugin.settings.getPropertyInteger("warningstillban");

					// The test is equality, not a minimum. With warningstillkick 3 and
					// warningstillban 5, the third warning kicks, the fourth triggers neither, and
					// the fifth bans. If both thresholds are equal, both blocks run: kick
					// broadcast and kick first, then ban broadcast, addBan and a second kick.
					if(numWarnings == kickAtWarnings){

						player.getServer().broadcastMessage(kickb);
						player.kickPlayer(kick);

					}
					if(numWarnings == banAtWarnings){

						player.getServer().broadcastMessage(banb);
						// The ban is recorded through addBan before the kick, so it exists by the
						// time the player is removed.
						plugin.methods.addBan(player.getName());
						player.kickPlayer(ban);

					}

				} catch (SQLException e) {

					e.printStackTrace();

				}

			}
		}

		// Same steps as the TNT branch, with the iWarning.place.Fire node and fire-specific
		// messages.
		if(FIRE && event.getBlockPlaced().getType() == Material.FIRE){

			if(!player.hasPermission("iWarning.place.Fire")){

				event.setCancelled(true);

				//Setup broadcast messages with user name:
				kickb = kickb.replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
				banb = banb.replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());

				//Add a warning to the warnings table:
				plugin.methods.sendWarning("Server", player.getName(), "User place the block Fire");

				player.getServer().broadcastMessage(plugin.chatHeader + "User " + player.getName() + " was warned for placing a Fire block");

				try {

					int numWarnings = plugin.methods.numWarnings(player.getName());
					int kickAtWarnings = plugin.settings.getPropertyInteger("warningstillkick");
					int banAtWarnings = plugin.settings.getPropertyInteger("warningstillban");

					if(numWarnings == kickAtWarnings){

						player.getServer().broadcastMessage(kickb);
						player.kickPlayer(kick);

					}
					if(numWarnings == banAtWarnings){

						player.getServer().broadcastMessage(banb);
						plugin.methods.addBan(player.getName());
						player.kickPlayer(ban);

					}

				} catch (SQLException e) {

					e.printStackTrace();

				}

			}
		}

		// Same steps again for water, with the iWarning.place.Water node.
		if(WATER && event.getBlockPlaced().getType() == Material.WATER){

			if(!player.hasPermission("iWarning.place.Water")){

				event.setCancelled(true);

				//Setup broadcast messages with user name:
				kickb = kickb.replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
				banb = banb.replaceAll("%user%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());

				//Add a warning to the warnings table:
				plugin.methods.sendWarning("Server", player.getName(), "User place the block Water");

				player.getServer().broadcastMessage(plugin.chatHeader + "User " + player.getName() + " was warned for placing a Water block");

				try {

					int numWarnings = plugin.methods.numWarnings(player.getName());
					int kickAtWarnings = plugin.settings.getPropertyInteger("warningstillkick");
					int banAtWarnings = plugin.settings.getPropertyInteger("warningstillban");

					if(numWarnings == kickAtWarnings){

						player.getServer().broadcastMessage(kickb);
						player.kickPlayer(kick);

					}
					if(numWarnings == banAtWarnings){

						player.getServer().broadcastMessage(banb);
						plugin.methods.addBan(player.getName());
						player.kickPlayer(ban);

					}

				} catch (SQLException e) {

					e.printStackTrace();

				}

			}
		}
	}
}
