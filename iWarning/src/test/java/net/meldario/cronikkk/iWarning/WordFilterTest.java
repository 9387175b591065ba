/*
 * Checks that chat holding a word from badwords.txt is cancelled with a notice to the sender, that
 * the filter starts on, and that /filter turns it off only for a player with the toggle
 * permission.
 */
package net.meldario.cronikkk.iWarning;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class WordFilterTest extends ServerTest {
	@Test
	void aBadWordIsBlockedWhileTheSendersFilterIsOn() throws Exception {
		Files.createDirectories(Path.of("plugins/iWarning"));
		Files.writeString(Path.of("plugins/iWarning/badwords.txt"), "darn\n\nheck\n");
		String out = run("Steve join", "Alex join", "Steve perm iWarning.filter.toggle",
				"Steve what the heck", "Steve hello",
				"Steve /filter", "Steve what the heck",
				"Steve /filter", "Steve darn it",
				"Alex /filter", "Alex darn it");
		String blocked = "[Steve] [iWarning] Your message was blocked by the word filter.\n";
		// "Started!\n" is 9 characters long, so the compared text begins right after the start
		// log.
		assertEquals(blocked + "[Steve] <Steve> hello\n[Alex] <Steve> hello\n"
				+ "[Steve] <Steve> what the heck\n[Alex] <Steve> what the heck\n"
				+ blocked + "[Alex] [iWarning] Your message was blocked by the word filter.\n",
				out.substring(out.indexOf("Started!\n") + 9, out.indexOf("SEVERE")));
	}
}
