/*
 * Walks one report through the reports command: filing it, notifying holders of the view
 * permission, listing it as unread until its details are shown, then deleting it.
 */
package net.meldario.cronikkk.iWarning;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReportHandlerTest extends ServerTest {
	@Test
	void reportsAreFiledNotifiedListedReadAndDeleted() throws Exception {
		// Steve holds only the file permission and Mod only the view permission, while Admin is an
		// op.
		String out = run("Admin op", "Admin join", "Mod join", "Mod perm iWarning.reports.view", "Steve join", "Steve perm iWarning.reports.file",
				"Admin /reports", "Steve /reports file someone broke my house", "Admin /reports unread", "Admin /reports details 1",
				"Admin /reports unread", "Admin /reports all", "Admin /reports details 9", "Admin /reports delete 1", "Admin /reports delete 1",
				"Admin /reports all");
		assertTrue(out.contains("[Admin] /reports file <description> - File new report"), out);
		assertTrue(out.contains("[Mod] [iWarning] A new report has been made!"), out);
		// Steve, who lacks the view permission, gets no notice of the new report.
		assertFalse(out.contains("[Steve] [iWarning] A new report has been made!"), out);
		assertTrue(out.contains("[Steve] [iWarning] Report filed. If an admin is online, they were notified."), out);
		assertTrue(out.contains("[Admin] <-------------- Unread Reports -------------->\n[Admin] ID: 1 Player: Steve Date: "), out);
		// The description keeps a leading space, so two spaces follow its label.
		assertTrue(out.contains("[Admin] Sender: Steve\n[Admin] Description:  someone broke my house\n"), out);
		//Read once, the report is no longer unread
		assertTrue(out.contains("[Admin] <-------------- Unread Reports -------------->\n[Admin] <-------------- All Reports -------------->\n[Admin] ID: 1 Player: Steve"), out);
		// An unknown id still prints the report header before the refusal.
		assertTrue(out.contains("[Admin] <-------------- Report Number: 9 -------------->\n[Admin] [iWarning] Report doesn't exist!"), out);
		// Deleting the same id twice fails the second time, and the list is empty afterwards.
		assertTrue(out.contains("[Admin] [iWarning] Report id 1 has been deleted!\n[Admin] [iWarning] Report doesn't exist!\n[Admin] <-------------- All Reports -------------->\nSEVERE"), out);
	}
}
