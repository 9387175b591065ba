/*
 * Loads filtered words from a text file into memory, tests chat messages against them, and stores
 * each player's on or off choice for the filter in the usersettings table through plugin.core. The
 * list starts empty, so fillArray has to run before checkMessage can find anything, and a second
 * call appends the file's lines again.
 */
package net.meldario.cronikkk.iWarning.Methods;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.meldario.cronikkk.iWarning.iWarning;

import org.bukkit.entity.Player;

public class WordFilter {
	
	public iWarning plugin;
	
	public WordFilter(iWarning i) {
		this.plugin = i;
	}
	
	/**
	 * Filled only by fillArray and read by checkMessage.
	 */
	ArrayList<String> words = new ArrayList<String>();

	/**
	 * A relative path, so it is resolved against the server's working directory.
	 */
	File badWordFile = new File("plugins/iWarning/badwords.txt");
		
	public void fillArray() {
		
		try {
			BufferedReader in = new BufferedReader(new FileReader(badWordFile));
			String word;
			 
			while ((word = in.readLine()) != null) {
				//A blank line is no word: it would be in every message
				if (word.trim().length() > 0) {
					words.add(word);
				}
			}   
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Case-sensitive substring test: with ab listed, xaby matches but AB does not; an empty list
	 * always gives false.
	 */
	public boolean checkMessage(String message) {
		boolean badWord = false;
		 for (String word : words) {
			 if (message.contains(word)) {
				badWord = true;
				break;
			 }
		 }
		 if (badWord) {
			 return true;
		 } else {
			 return false;
		 }
	}
	
	/**
	 * An UPDATE changes only an existing usersettings row, so a player with no row is left
	 * unchanged.
	 */
	public void toggle(Player player, boolean onoff) throws SQLException {
		if (onoff) {
			String query = "UPDATE usersettings SET wordfilter = 'true' WHERE player = '" + player.getName() + "';";
			plugin.core.updateQuery(query);
		} else if (!onoff) {
			String query = "UPDATE usersettings SET wordfilter = 'false' WHERE player = '" + player.getName() + "';";
			plugin.core.updateQuery(query);
		}
	}
	
	/**
	 * Reads only the first row for the player; no row, or a value other than true, gives false.
	 */
	public boolean currentState(Player player) throws SQLException {
		String query = "SELECT * FROM usersettings WHERE player = '" + player.getName() + "';";
		ResultSet result = plugin.core.sqlQuery(query);
		boolean currentState = false;
		if (result.next()) {
			if (result.getString("wordfilter").equalsIgnoreCase("true")) {
				currentState = true;
			} else if (result.getString("wordfilter").equalsIgnoreCase("false")) {
				currentState = false;
			}
		}
		
		return currentState;
	}

}
