/*
 * Checks the plugin's first start and stop on an empty plugins folder, and that settings edited on
 * disk override the defaults on the next start.
 */
package net.meldario.cronikkk.iWarning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class iWarningTest extends ServerTest {
	@Test
	void startWritesTheDefaultSettingsCreatesTheTablesAndStopLogs() throws Exception {
		// A run with no lines only enables and then disables the plugins.
		String out = run();
		assertTrue(out.contains("[iWarning]Started!"), out);
		assertTrue(out.contains("iWarning Disabled.."), out);
		assertTrue(Files.readString(Path.of("plugins/iWarning/settings.properties")).contains("warningstillkick=3"));
		try(Connection db = DriverManager.getConnection("jdbc:sqlite:plugins/iWarning/iWarningDatabase.db")) {
			ResultSet tables = db.createStatement().executeQuery("SELECT group_concat(name) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%' ORDER BY name;");
			// The test expects exactly these four tables, joined in this order.
			assertEquals("warnings,bans,reports,usersettings", tables.getString(1));
		}
		//A second start finds its tables and creates none
		assertFalse(run().contains("Creating"));
	}

	@Test
	void settingsTheAdminChangedAreReadInsteadOfTheDefault() throws Exception {
		// The first run writes the default file, which is then edited to kick at one warning.
		run();
		Path settings = Path.of("plugins/iWarning/settings.properties");
		Files.writeString(settings, Files.readString(settings).replace("warningstillkick=3", "warningstillkick=1"));
		String out = run("Admin op", "Steve join", "Admin /warn Steve spam");
		// With the limit at 1, Steve's first warning already kicks him.
		assertTrue(out.contains("Steve kicked: You were kicked for having too many warnings!"), out);
	}
}
