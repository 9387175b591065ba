package net.meldario.cronikkk.iWarning;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;

//Runs the stand-in server in target/ with the plugin's classes, as the start does, from a fresh plugins/ folder
abstract class ServerTest {
	/**
	 * Settings and database live under plugins; reverse order deletes each folder's files before
	 * the folder.
	 */
	@BeforeEach
	void deletePlugins() throws IOException {
		if(new File("plugins").exists()) {
			Files.walk(Path.of("plugins")).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	//Plays the lines on the server and returns what it printed
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The run returns once the lines run out and the plugins are disabled.
		new Server(new PrintStream(out, true)).run(new String[] { "classes" }, new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString();
	}
}
