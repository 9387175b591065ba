/*
 * Checks that a name on the ban list is kicked on joining and so misses later chat, which reaches
 * only Steve and Admin.
 */
package net.meldario.cronikkk.iWarning;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IWPlayerListenerTest extends ServerTest {
	@Test
	void aBannedPlayerIsKickedWhenHeJoins() throws Exception {
		String out = run("Admin op", "Admin /wbans add Griefer", "Griefer join", "Steve join", "Admin join", "Steve hello");
		assertEquals("Griefer kicked: You are banned!\n[Steve] <Steve> hello\n[Admin] <Steve> hello\n", out.substring(out.indexOf("Griefer kicked"), out.indexOf("SEVERE")));
	}
}
