/*
 * Reads a properties file into memory for typed lookups, first copying the classpath resource of
 * the given name to that path when the file is missing. load must run before the getters, which
 * find no keys until then.
 */
package net.meldario.cronikkk.iWarning;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

public class SettingsHandler {
	private Properties properties = new Properties();
	private String resource;
	private File file;

	public SettingsHandler(String resource, String file) {
		this.resource = resource;
		this.file = new File(file);
	}

	public void load() {
		try {
			//Write the default settings out of the plugin's jar when there are none
			if(!file.exists()) {
				InputStream in = getClass().getResourceAsStream("/" + resource);
				Files.copy(in, file.toPath());
				in.close();
			}
			FileInputStream in = new FileInputStream(file);
			properties.load(in);
			in.close();
		} catch (IOException e) {
			// An I/O failure is only printed, and the getters then see whatever keys were read
			// before it.
			e.printStackTrace();
		}
	}

	public String getPropertyString(String key) {
		return properties.getProperty(key);
	}

	public boolean getPropertyBoolean(String key) {
		return Boolean.parseBoolean(properties.getProperty(key));
	}

	public int getPropertyInteger(String key) {
		// A missing key throws NumberFormatException here, while a missing boolean reads as false.
		return Integer.parseInt(properties.getProperty(key));
	}
}
