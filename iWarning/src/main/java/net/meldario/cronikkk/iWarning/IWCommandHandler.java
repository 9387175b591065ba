/*
 * Handles the plugin's chat commands for players: warning someone, looking up and resetting
 * warnings, managing the ban list, filing and reading reports, switching the word filter and
 * viewing one's own warnings. onCommand first turns away any non-player sender, then tests the
 * command name against each command in turn; since the names differ, only one block runs per call.
 * Each action is gated by an iWarning permission node and hands the storage work to
 * plugin.methods, plugin.rh or plugin.filter, with database errors printed to the console rather
 * than shown to the player. Warn reloads the settings and applies the same exact-count kick and
 * ban rules as the block listener.
 */
package net.meldario.cronikkk.iWarning;

import java.sql.SQLException;
import java.util.regex.Matcher;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Registered as executor for six commands, one instance each; an instance holds nothing but the
 * plugin reference, so all of them behave alike.
 */
public class IWCommandHandler implements CommandExecutor {
	public iWarning plugin;
	
	public IWCommandHandler(iWarning instance) {
		plugin = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		//The commands are for players, not the server's console
		if(!(sender instanceof Player)) {
			// Returning true here means Bukkit does not also print the command's usage text.
			sender.sendMessage(plugin.chatHeader + "Only players can use this command.");
			return true;
		}
		Player player = (Player) sender;
		String commandName = command.getName();
		
		/**
		 * warn command
		 */
		if(commandName.equalsIgnoreCase("warn")) {
			if(player.hasPermission("iWarning.warn")) {
				// args[0] is the name to warn; a null result from the lookup is answered with the
				// not-online message in the else branch.
				Player target = plugin.methods.getPlayer(args[0]); //get target player
				//If target is online
				if(target != null) {
					try {
						// Each word after the name is appended with a leading space, so '/warn Bob
						// spam in chat' gives the reason ' spam in chat', and a warn with no
						// further words gives an empty reason.
						String rs = ""; //reason string
						// Reloaded so the thresholds and message templates below reflect the
						// current file.
						plugin.settings.load();
						for(int i=1;i<args.length;i++) {
							rs += " " + args[i]; //take each word and chain them together
						}				
						//Add the warning to the database
						plugin.methods.sendWarning(player.getName(), args[0], rs);
						//Get the number of warnings the player has
						int numofWarnings = plugin.methods.numWarnings(target.getName());
						int maxwarnings = plugin.settings.getPropertyInteger("warningstillkick");
						int banwarnings = plugin.settings.getPropertyInteger("warningstillban");
						String kickmessage = plugin.settings.getPropertyString("kickmessage");
						String banmessage = plugin.settings.getPropertyString("banmessage");
						String broadcast = plugin.settings.getPropertyString("broadcastmessage");
						String broadcastkick = plugin.settings.getPropertyString("broadcastkickmessage");
						String broadcastban = plugin.settings.getPropertyString("broadcastbanmessage");
						broadcastkick = broadcastkick.replaceAll("%user%", ChatColor.GREEN.toString() + args[0] + ChatColor.RED.toString());
						broadcastban = broadcastban.replaceAll("%user%", ChatColor.GREEN.toString() + args[0] + ChatColor.RED.toString());
						broadcast = broadcast.replaceAll("%user%", ChatColor.GREEN.toString() + args[0] + ChatColor.RED.toString());
						broadcast = broadcast.replaceAll("%admin%", ChatColor.GREEN.toString() + player.getName() + ChatColor.RED.toString());
						//The reason is free text, so it is inserted literally
						broadcast = broadcast.replaceAll("%reason%", Matcher.quoteReplacement(ChatColor.GREEN.toString() + rs + ChatColor.RED.toString()));
						//Inform the players of warning broadcast
						player.getServer().broadcastMessage(plugin.chatHeader + broadcast);
						//Tell the Admin that they successfully warned the user
						player.sendMessage(plugin.chatHeader + args[0] + " was warned! They now have: " + ChatColor.GREEN + numofWarnings + ChatColor.RED + ".");
						//Inform the user that they were warned
						target.sendMessage(plugin.chatHeader + "You were warned by " + ChatColor.GREEN + player.getName() + ChatColor.RED + " because " + ChatColor.GREEN + rs);
						//If user has to be kicked for warnings
						if(numofWarnings == maxwarnings) {
							target.kickPlayer(kickmessage);
							player.getServer().broadcastMessage(plugin.chatHeader + broadcastkick);
						}
						//If user has to be banned for warnings
						if(numofWarnings == banwarnings) {
							// The ban is written before the kick so the join check finds it when
							// the player comes back.
							plugin.methods.addBan(target.getName());
							target.kickPlayer(banmessage);
							player.getServer().broadcastMessage(plugin.chatHeader + broadcastban);
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}//end target online check
				else {
					sender.sendMessage(plugin.chatHeader + "Player is not online or does not exist.");
				}
			}
			else {
				sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command.");
			}
		}//end warn command
		
		/**
		 * wadmin command
		 */
		if(commandName.equalsIgnoreCase("wadmin")) {
			// The help list needs both no arguments and the iWarning.wadmin permission; returning
			// false afterwards makes Bukkit also send the usage text declared for the command,
			// unlike /wbans, which returns true.
			if(args.length == 0 && player.hasPermission("iWarning.wadmin")) {
				sender.sendMessage(ChatColor.RED + "<---------- iWarning Admin Cmds ---------->");
				sender.sendMessage(ChatColor.GREEN +"/wadmin pw [player]"+ ChatColor.GRAY + " - Get warnings for a player");
				sender.sendMessage(ChatColor.GREEN +"/wadmin rw [player]"+ ChatColor.GRAY + " - Reset warnings for a player"); 
				return false;
			}
			// pw and rw take the player name from args[1]; getPlayerWarnings writes its result
			// straight to the sender, so nothing more is sent from here.
			if(args.length > 0 && args[0].equalsIgnoreCase("pw")) {
				if(player.hasPermission("iWarning.wadmin.pw")) {
					try {
						plugin.methods.getPlayerWarnings(sender, args[1]);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				else {
					sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command.");
				}			
			}//end pw check
			if(args.length > 0 && args[0].equalsIgnoreCase("rw")) {
				if(player.hasPermission("iWarning.wadmin.rw")) {
					try {
						plugin.methods.resetWarnings(args[1]);
						// Only reached if resetWarnings completes without a SQLException, so the
						// confirmation is not sent after a database error.
						sender.sendMessage(plugin.chatHeader + "Warnings reset for the user " + ChatColor.GREEN + args[1]);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				else {
					sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command.");
				}			
			}			
		}//end wadmin command
		
		/**
		 * wbans command
		 */
		if(commandName.equalsIgnoreCase("wbans")) {
			// With no arguments but without the permission, nothing is shown and the method falls
			// through to the final return true.
			if(args.length == 0 && player.hasPermission("iWarning.wbans")) {
				sender.sendMessage(ChatColor.RED + "<---------- iWarning Ban Cmds ---------->");
				sender.sendMessage(ChatColor.GREEN +"/wbans view"+ ChatColor.GRAY + " - View list of bans on the server");
				sender.sendMessage(ChatColor.GREEN +"/wbans remove"+ ChatColor.GRAY + " - Remove a user from ban list"); 
				sender.sendMessage(ChatColor.GREEN +"/wbans add"+ ChatColor.GRAY + " - Add a name to the ban list."); 
				return true;
			}
			if(args.length > 0 && args[0].equalsIgnoreCase("view")) {
				if(player.hasPermission("iWarning.wbans.view")) {
					try {
						plugin.methods.listBans(sender);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				else {
					sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command");
				}			
			}//end view check
			if(args.length > 0 && args[0].equalsIgnoreCase("remove")) {
				if(player.hasPermission("iWarning.wbans.remove")) {
					try {
						// Checking first means a name that is not on the list gets an error
						// message instead of a removeBan call.
						boolean isBanned = plugin.methods.isBanned(args[1]);
						if(isBanned) {
							plugin.methods.removeBan(args[1]);
							sender.sendMessage(plugin.chatHeader + "Ban removed for the user " + ChatColor.GREEN + args[1]);
						}
						else {
							sender.sendMessage(plugin.chatHeader + "Player doesn't exist or is not banned!");
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				else {
					sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command");
				}			
			}//end remove check
			
			if(args.length > 0 && args[0].equalsIgnoreCase("add")) {
				if(player.hasPermission("iWarning.wbans.add")) {
					try {
						// Checking first keeps a name from being added to the ban list twice.
						boolean isBanned = plugin.methods.isBanned(args[1]);
						if(isBanned) {
							sender.sendMessage(plugin.chatHeader + "Player already banned!");
						}
						else {
							plugin.methods.addBan(args[1]);
							sender.sendMessage(plugin.chatHeader + "User " + ChatColor.GREEN + args[1] + ChatColor.RED + " was successfully banned!");
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
				else {
					sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command");
				}			
			}//end add check			
		}//end wbans command
		
		/**
		 * Reports command		
		 */
		if(commandName.equalsIgnoreCase("reports")) {
			// Anyone with iWarning.reports sees the whole list, admin subcommands included,
			// whatever their other permissions.
			if(args.length == 0 && player.hasPermission("iWarning.reports")) {
				sender.sendMessage(ChatColor.RED + "----Reports User Commands----");
				sender.sendMessage(ChatColor.GREEN +"/reports file <description>"+ ChatColor.GRAY + " - File new report");
				sender.sendMessage(ChatColor.RED + "----Reports Admin Commands----");
				sender.sendMessage(ChatColor.GREEN +"/reports unread"+ ChatColor.GRAY + " - View unread reports");
				sender.sendMessage(ChatColor.GREEN +"/reports all"+ ChatColor.GRAY + " - View all reports"); 
				sender.sendMessage(ChatColor.GREEN +"/reports delete <report id>"+ ChatColor.GRAY + " - Delete a report");
				sender.sendMessage(ChatColor.GREEN +"/reports details <report id>"+ ChatColor.GRAY + " - Full Report "
						+ "Details"); 
			}
			
			//File a report
			if(args.length >= 2 && args[0].equalsIgnoreCase("file")) {
				if(player.hasPermission("iWarning.reports.file")) {
					String msg = "";
					for(int i=1;i<args.length;i++) {
						msg += " " + args[i]; //take each word and chain them together
					}
					plugin.rh.fileReport(player, msg);
				}
				else {
					sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command");
				}				
			}//end file command
			
			//Show unread reports
			if(args.length == 1 && args[0].equalsIgnoreCase("unread")) {
				if(player.hasPermission("iWarning.reports.viewunread")) {
					plugin.rh.showUnreadReports(player);
				}
				else {
					sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command");
				}				
			}//end unread command
			
			//Show all reports
			if(args.length == 1 && args[0].equalsIgnoreCase("all")) {
				if(player.hasPermission("iWarning.reports.viewall")) {
					plugin.rh.showAllReports(player);
				}
				else {
					sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command");
				}				
			}//end all command
			
			//Delete a report
			if(args.length == 2 && args[0].equalsIgnoreCase("delete")) {
				if(player.hasPermission("iWarning.reports.delete")) {
					try {
						plugin.rh.deleteReport(player, Integer.parseInt(args[1]));
					}
					catch(NumberFormatException e) {
						e.printStackTrace();
					}
					catch (SQLException e) {
						e.printStackTrace();
					}
				}
				else {
					sender.sendMessage(plugin.chatHeader + "You don't have permission to use this command");
				}				
			}//end delete command
			
			//View details about specific report
			if(args.length == 2 && args[0].equalsIgnoreCase("details")) {
				if(player.hasPermission("iWarning.reports.details")) {
					try {
						plugin.rh.viewReport(player, Integer.parseInt(args[1]));
					}
					catch(NumberFormatException e) {
						e.printStackTrace();
					}
					catch (SQLException e) {
						e.printStackTrace();
					}
				}								
			}//end details command
		}//end reports command
		
		/**
		 * filter command
		 */
		if(commandName.equalsIgnoreCase("filter")) {
			if(player.hasPermission("iWarning.filter.toggle")) {
				try {
					// The stored per-player flag is flipped: a player whose filter is on turns it
					// off, and one whose filter is off turns it on.
					boolean crntState = plugin.filter.currentState(player); //get current state
					//If current state is true
					if(crntState) {
						plugin.filter.toggle(player, false);
					}
					//if current state is false
					else if(!crntState) {
						plugin.filter.toggle(player, true);
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}						
		}//end filter command
		
		/**
		 * mywarnings command
		 */
		if(commandName.equalsIgnoreCase("mywarnings")) {
			if(player.hasPermission("iWarning.mywarnings")) {
				try {
					// Reuses the admin lookup with the sender's own name, so players need no name
					// argument.
					plugin.methods.getPlayerWarnings(sender, player.getName());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}	
		}//end mywarnings command
						
		// Every path except the /wadmin help list ends here with true, so Bukkit never adds its
		// usage text for wrong arguments; the only feedback is the messages sent above.
		return true;
	}//end onCommand

}
