/*
 * Builds SQL text for the warnings and bans tables and hands it to plugin.core, which runs the
 * inserts, deletes and selects. Select results are either read as a count or sent as coloured chat
 * lines to a command sender. Each player name, admin name and reason is kept literal by doubling
 * any single quote before it goes inside the quoted SQL string. The class holds no state beyond
 * the plugin reference, so its methods share nothing and need no call order.
 */
package net.meldario.cronikkk.iWarning.Methods;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.meldario.cronikkk.iWarning.iWarning;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Methods {
	
	public iWarning plugin;
	
	
	public Methods(iWarning instance) {
		this.plugin = instance;
	}
	
	/**
	 * Zero-pads month, day and two-digit year with no time of day, so every warning given on one
	 * day carries the same date text.
	 */
	public String getDate() {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
        Date date = new Date();
        return dateFormat.format(date);
	}

	/**
	 * Matches the stored name exactly as given; a name such as ab'c is written as ab''c so the
	 * quote stays part of the value.
	 */
	public int numWarnings(String player) throws SQLException {
		String query = "SELECT COUNT(*) as count FROM warnings WHERE player =  '" + player.replace("'", "''") + "';";
		ResultSet result = plugin.core.sqlQuery(query);
		int warnings = result.getInt("count");
		return warnings;
	}

	/**
	 * Scans every online player and keeps the last case-insensitive full-name match; a partial
	 * name matches nothing and the result is then null.
	 */
	public Player getPlayer(String playername) {
		Player player = null;
		for (Player checkPlayer : plugin.getServer().getOnlinePlayers()) {
			if (checkPlayer.getName().equalsIgnoreCase(playername))
				player = checkPlayer;
		}
		return player;
	}		
		
	/**
	 * Stores one warning row, with the admin, player and reason escaped the same way and the date
	 * taken from getDate.
	 */
	public void sendWarning(String admin, String player, String reason) {
		String query = "INSERT INTO warnings (admin, player, reason, date) VALUES('" + admin.replace("'", "''") + "', '" + player.replace("'", "''") + "', '" + reason.replace("'", "''") + "', '" + getDate() + "');";
		plugin.core.insertQuery(query);
	}

	/**
	 * Numbers the lines from 1 in the order the rows come back, not by any stored id; with no rows
	 * only the header line is sent.
	 */
	public void getPlayerWarnings(CommandSender sender, String player) throws SQLException {
		String query = "SELECT * FROM warnings WHERE player = '" + player.replace("'", "''") + "';";
		ResultSet result = plugin.core.sqlQuery(query);
		int counter = 1;
		sender.sendMessage(ChatColor.RED + "<---------- Warnings For " + player + " ---------->");
		while (result.next()) {
			sender.sendMessage(ChatColor.RED + "" + counter + ". Admin: " + ChatColor.GREEN + result.getString("admin") + ChatColor.RED + " Reason: " + ChatColor.GREEN + result.getString("reason") + ChatColor.RED + " Date: " + ChatColor.GREEN + result.getString("date"));
			counter++;
		}
	}
			
	/**
	 * Removes every warning row for the name at once, not just the latest.
	 */
	public void resetWarnings(String player) throws SQLException {
		String delQuery = "DELETE FROM warnings WHERE player = '" + player.replace("'", "''") + "';";
		plugin.core.deleteQuery(delQuery);
	}

	
	/**
	 * Uses the stored id column as the line number instead of a running counter.
	 */
	public void listBans(CommandSender sender) throws SQLException {
		String query = "SELECT * FROM bans;";
		ResultSet result = plugin.core.sqlQuery(query);
		sender.sendMessage(ChatColor.RED + "<--------- iWarning Bans List --------->");
		while (result.next()) {
			sender.sendMessage(ChatColor.RED + "" + result.getInt("id") + ". Player: " +  ChatColor.GREEN + result.getString("player"));
		}
	}
	
	/**
	 * Only a count of exactly one means banned, so zero rows give false and so do two or more rows
	 * for the same name.
	 */
	public boolean isBanned(String player) throws SQLException {
			String query = "SELECT COUNT(*) as count FROM bans WHERE player =  '" + player.replace("'", "''") + "';";
			ResultSet result = plugin.core.sqlQuery(query);
			int count = result.getInt("count");
			if (count == 1) {
				return true;
			} else {
				return false;
			}
	}
	
	public void removeBan(String player) {
		String delQuery = "DELETE FROM bans WHERE player = '" + player.replace("'", "''") + "';";
		plugin.core.deleteQuery(delQuery);
	}
	
	/**
	 * Inserts without looking for an existing row for that name.
	 */
	public void addBan(String player) {
		String query = "INSERT INTO bans (player) VALUES('" + player.replace("'", "''") + "');";
		plugin.core.insertQuery(query);
	}

	}
