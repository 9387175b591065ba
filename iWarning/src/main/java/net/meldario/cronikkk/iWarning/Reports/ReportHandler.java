/*
 * Keeps player reports in the reports table, where read holds 0 until someone first opens a report
 * and 1 after. fileReport stores a dated report and alerts online players holding the view
 * permission; two listing methods show unread or all reports; viewReport prints one report in full
 * and marks it read; deleteReport removes one. Both id-based paths are guarded by reportExists,
 * which needs exactly one matching row. SQL errors in the listings are printed and swallowed,
 * while the id-based methods pass them to the caller.
 */
package net.meldario.cronikkk.iWarning.Reports;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.meldario.cronikkk.iWarning.iWarning;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ReportHandler {
	
	public iWarning plugin;
	
	public ReportHandler(iWarning i) {
		this.plugin = i;
	}
	
	/**
	 * Same pattern as the warnings date, so dates in both tables read alike.
	 */
	public String getDate() {
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
        Date date = new Date();
        return dateFormat.format(date);
	}
	
	/**
	 * The row is written before anyone is told; the player name goes in as given while the
	 * description is quote-escaped.
	 */
	public void fileReport(Player player, String description) {
		String query = "INSERT INTO reports (player, description, read, date) VALUES('" + player.getName() + "', '" + description.replace("'", "''") + "', '0', '" + getDate() + "');";
		plugin.core.insertQuery(query);
		
		// Each online player is checked through the static permissionHandler, and each one who
		// passes gets one notice.
		for (Player p : plugin.getServer().getOnlinePlayers()) 
			if (iWarning.permissionHandler.has(p, "iWarning.reports.view")) 
				p.sendMessage(plugin.chatHeader + "A new report has been made! Type /reports view to view!");
		// Sent whether or not anyone was notified.
		player.sendMessage(plugin.chatHeader + "Report filed. If an admin is online, they were notified.");
	}
	
	/**
	 * Shows only id, sender and date; the description is shown by viewReport.
	 */
	public void showUnreadReports(Player player) {
		try {
			String query = "SELECT * FROM reports WHERE read = '0';";
			ResultSet result = plugin.core.sqlQuery(query);
			player.sendMessage(ChatColor.RED + "<-------------- Unread Reports -------------->" );
			while (result.next()) {
				player.sendMessage(ChatColor.RED + "ID: " + ChatColor.GREEN + result.getInt("id") + ChatColor.RED + " Player: " + ChatColor.GREEN + result.getString("player") + ChatColor.RED + " Date: " + ChatColor.GREEN + result.getString("date"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Read and unread reports are listed in the same format, with nothing marking which is which.
	 */
	public void showAllReports(Player player) {
		try {
			String query = "SELECT * FROM reports;";
			ResultSet result = plugin.core.sqlQuery(query);
			player.sendMessage(ChatColor.RED + "<-------------- All Reports -------------->");
			while (result.next()) {
				player.sendMessage(ChatColor.RED + "ID: " + ChatColor.GREEN + result.getInt("id") + ChatColor.RED + " Player: " + ChatColor.GREEN + result.getString("player") + ChatColor.RED + " Date: " + ChatColor.GREEN + result.getString("date"));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the last count read; with no rows it stays 0, and only a count of exactly 1 returns
	 * true.
	 */
	public boolean reportExists(int id) throws SQLException {
		int count = 0;
		String query = "SELECT COUNT(*) as count from reports WHERE id = '" + id + "';";
		ResultSet result = plugin.core.sqlQuery(query);
		while (result.next())
			count = result.getInt("count");
		if (count == 1)
			return true;
		else
			return false;
	}
	
	/**
	 * Checking first lets the sender get a distinct message for a missing id.
	 */
	public void deleteReport(Player player, int id) throws SQLException {
		if (reportExists(id)) {
			String query = "DELETE FROM reports WHERE id = '" + id + "';";
			plugin.core.deleteQuery(query);
			player.sendMessage(plugin.chatHeader + "Report id " + id + " has been deleted!");
		} else {
			player.sendMessage(plugin.chatHeader + "Report doesn't exist!");
		}
	}
	
	public void viewReport(Player player, int ID) throws SQLException {
		int read = 0;
		String query = "SELECT * FROM reports WHERE id = '" + ID + "';";
		ResultSet result = plugin.core.sqlQuery(query);
		// The header goes out before the existence check, so a missing id shows the header
		// followed by the not-found line.
		player.sendMessage(ChatColor.RED + "<-------------- Report Number: " + ID + " -------------->");
		if (reportExists(ID)) {
			if (result.next()) {
				read = result.getInt("read");
				player.sendMessage(ChatColor.RED + "ID: " + ChatColor.GREEN + result.getInt("id"));
				player.sendMessage(ChatColor.RED + "Sender: " + ChatColor.GREEN + result.getString("player"));
				player.sendMessage(ChatColor.RED + "Description: " + ChatColor.GREEN + result.getString("description"));
				player.sendMessage(ChatColor.RED + "Date: " + ChatColor.GREEN + result.getString("date")); 
				// Only a report still at 0 is written back, so viewing an already read report
				// causes no update.
				if (read == 0) {
					String change = "UPDATE reports SET read = '1' WHERE id = '" + ID + "';";
					plugin.core.updateQuery(change);
				}
			}
		} else {
			player.sendMessage(plugin.chatHeader + "Report doesn't exist!");
		}
	}

}
