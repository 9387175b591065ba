/*
 * Drives the warn, mywarnings, wadmin and wbans commands through chat lines and checks their
 * replies, their permission refusals and the warnings and bans they keep.
 */
package net.meldario.cronikkk.iWarning;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IWCommandHandlerTest extends ServerTest {
	@Test
	void warnRecordsBroadcastsTellsBothAndKicksThenBansAtTheThresholds() throws Exception {
		// Steve lacks the warn permission, Nobody never joined and the console is refused, so only
		// Admin's five warnings on Steve count; Steve rejoins after the third, the kick, to take
		// the last two.
		String out = run("Admin op", "Admin join", "Steve join", "Alex join",
				"Steve /warn Alex spam", "Admin /warn Nobody spam", "CONSOLE /warn Alex spam",
				"Admin /warn Steve griefing the spawn", "Admin /warn Steve two", "Admin /warn Steve three",
				"Steve join", "Admin /warn Steve four", "Admin /warn Steve five");
		assertTrue(out.contains("[Steve] [iWarning] You don't have permission to use this command."), out);
		assertTrue(out.contains("[Admin] [iWarning] Player is not online or does not exist."), out);
		assertTrue(out.contains("[CONSOLE] [iWarning] Only players can use this command."), out);
		assertTrue(out.contains("[Alex] [iWarning] Steve was warned by Admin for: griefing the spawn"), out);
		assertTrue(out.contains("[Admin] [iWarning] Steve was warned! They now have: 1."), out);
		// The expected text has two spaces before the reason, and the listings below expect that
		// leading space as well.
		assertTrue(out.contains("[Steve] [iWarning] You were warned by Admin because  griefing the spawn"), out);
		// Unlike the block listener's kick, this kick comes before its broadcast, so only Admin
		// reads that Steve was kicked.
		assertTrue(out.contains("[Admin] [iWarning] Steve was warned! They now have: 3.\n[Steve] [iWarning] You were warned by Admin because  three\n"
				+ "Steve kicked: You were kicked for having too many warnings!\n[Admin] [iWarning] Steve was kicked for having too many warnings!"), out);
		// With the default settings, one of the two warnings after the rejoin bans Steve instead
		// of kicking him.
		assertTrue(out.contains("Steve kicked: You were banned for having too many warnings!\n[Admin] [iWarning] Steve was banned for having too many warnings!"), out);
		assertFalse(out.contains("Alex kicked"), out);
		// A second run keeps the plugins folder, which is cleared only before each test, so the
		// ban written above is still listed.
		assertTrue(run("Admin op", "Admin /wbans view").contains("1. Player: Steve"));
	}

	@Test
	void myWarningsListsTheSendersOwnWarnings() throws Exception {
		// Steve gets only the mywarnings permission; Alex is warned too, to show that his warning
		// stays out of Steve's list.
		String out = run("Admin op", "Steve join", "Alex join", "Steve perm iWarning.mywarnings",
				"Admin /warn Steve spam", "Admin /warn Alex swearing", "Steve /mywarnings");
		assertTrue(out.contains("[Steve] <---------- Warnings For Steve ---------->\n[Steve] 1. Admin: Admin Reason:  spam Date: "), out);
		assertFalse(out.contains("[Steve] 2."), out);
	}

	@Test
	void wadminShowsHelpListsAndResetsAPlayersWarnings() throws Exception {
		// Steve is given only the pw permission, so his rw is refused.
		String out = run("Admin op", "Steve join", "Admin /warn Steve spam", "Admin /wadmin", "Admin /wadmin pw Steve",
				"Admin /wadmin rw Steve", "Admin /wadmin pw Steve", "Steve perm iWarning.wadmin.pw", "Steve /wadmin rw Steve");
		assertTrue(out.contains("[Admin] /wadmin pw [player] - Get warnings for a player"), out);
		assertTrue(out.contains("[Admin] <---------- Warnings For Steve ---------->\n[Admin] 1. Admin: Admin Reason:  spam"), out);
		assertTrue(out.contains("[Admin] [iWarning] Warnings reset for the user Steve\n[Admin] <---------- Warnings For Steve ---------->\n"
				+ "[Steve] [iWarning] You don't have permission to use this command."), out);
	}

	@Test
	void wbansShowsHelpListsAddsAndRemovesBans() throws Exception {
		// Add and remove each run twice, the second time to reach the duplicate and missing-name
		// refusals.
		String out = run("Admin op", "Admin /wbans", "Admin /wbans add Griefer", "Admin /wbans add Griefer", "Admin /wbans view",
				"Admin /wbans remove Griefer", "Admin /wbans remove Griefer", "Admin /wbans view");
		assertTrue(out.contains("[Admin] /wbans add - Add a name to the ban list."), out);
		assertTrue(out.contains("[Admin] [iWarning] User Griefer was successfully banned!"), out);
		assertTrue(out.contains("[Admin] [iWarning] Player already banned!"), out);
		assertTrue(out.contains("[Admin] <--------- iWarning Bans List --------->\n[Admin] 1. Player: Griefer"), out);
		assertTrue(out.contains("[Admin] [iWarning] Ban removed for the user Griefer"), out);
		assertTrue(out.contains("[Admin] [iWarning] Player doesn't exist or is not banned!"), out);
		// The empty view is the last command, so the output ends with its header and the disable
		// log.
		assertTrue(out.endsWith("[Admin] <--------- iWarning Bans List --------->\nSEVERE: iWarning Disabled..\n"), out);
	}
}
