/*
 * Compares the plugin's own version with a number fetched over HTTP and logs a four-line notice
 * when the fetched one is higher. Both values are parsed as doubles and compared numerically, so
 * 1.5 fetched against 1.4 installed counts as an update.
 */
package net.meldario.cronikkk.iWarning.Updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import net.meldario.cronikkk.iWarning.iWarning;

public class UpdateHandler {
	
	public iWarning plugin;
	
	public UpdateHandler(iWarning i) {
		this.plugin = i;
	}
	
	/**
	 * Parses every line of the response and keeps the last; on an I/O error the value read so far,
	 * or 0.0, is returned.
	 */
	public Double currentVersion() {
		Double currentVersion = 0.0;
		try {
			URL url = new URL("http://updates.example/iwarning.html");
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
			
			String line;
			while ((line = reader.readLine()) != null)
				currentVersion = Double.parseDouble(line);
			
			reader.close();
			return currentVersion;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return currentVersion;
	}
	
	public Double installedVersion() {
		// Reads the version string from the plugin's description and parses it as a double.
		return Double.parseDouble(plugin.getDescription().getVersion());
	}
	
	public void checkForUpdate() {
		Double currentVersion = currentVersion();
		Double installedVersion = installedVersion();
		// Strictly greater only, so equal versions log nothing; a fetch that failed and gave 0.0
		// logs nothing against any installed version above zero.
		if (currentVersion > installedVersion) {
			plugin.log.info(plugin.logPrefix + "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
			plugin.log.info(plugin.logPrefix + "There is an Update for iWarning!");
			plugin.log.info(plugin.logPrefix + "Your Version: " + installedVersion + " Latest Version: " + currentVersion);
			plugin.log.info(plugin.logPrefix + "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		}
	}

}
