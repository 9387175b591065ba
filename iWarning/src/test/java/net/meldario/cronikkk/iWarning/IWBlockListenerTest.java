/*
 * Checks that placing TNT, fire or water, or emptying a water bucket, is cancelled with a warning
 * to everyone online. It also checks that the third warning kicks under the default settings and
 * that an op's placements pass.
 */
package net.meldario.cronikkk.iWarning;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IWBlockListenerTest extends ServerTest {
	@Test
	void tntFireAndWaterAreCancelledAndWarnedUntilTheKick() throws Exception {
		// Steve's stone takes no warning, so his water is his third warning; Alex joins only after
		// Steve's kick, and his lava passes.
		String out = run("Admin op", "Admin join", "Steve join", "Steve place TNT", "Steve place FIRE", "Steve place STONE", "Steve place WATER",
				"Admin place TNT", "Admin /wadmin pw Steve", "Alex join", "Alex empty LAVA_BUCKET", "Alex empty WATER_BUCKET", "Admin empty WATER_BUCKET");
		assertTrue(out.contains("[Admin] [iWarning] User Steve was warned for placing TNT\n[Steve] [iWarning] User Steve was warned for placing TNT\nSteve placed TNT (cancelled)"), out);
		assertTrue(out.contains("[Admin] [iWarning] User Steve was warned for placing a Fire block\n[Steve] [iWarning] User Steve was warned for placing a Fire block\nSteve placed FIRE (cancelled)"), out);
		assertTrue(out.contains("\nSteve placed STONE\n"), out);
		// Here the kick notice reaches Steve before he is kicked, and his water placement is still
		// cancelled afterwards.
		assertTrue(out.contains("[Steve] [iWarning] User Steve was warned for placing a Water block\n[Admin] [iWarning] Steve was kicked for having too many warnings!\n"
				+ "[Steve] [iWarning] Steve was kicked for having too many warnings!\nSteve kicked: You were kicked for having too many warnings!\nSteve placed WATER (cancelled)\nAdmin placed TNT\n"), out);
		assertTrue(out.contains("[Admin] 1. Admin: Server Reason: User place the block TNT Date: "), out);
		assertTrue(out.contains("[Admin] 3. Admin: Server Reason: User place the block Water Date: "), out);
		// Steve is offline by now, so only Admin and Alex read this warning.
		assertTrue(out.contains("Alex emptied LAVA_BUCKET\n[Admin] [iWarning] User Alex was warned for placing a Water block\n"
				+ "[Alex] [iWarning] User Alex was warned for placing a Water block\nAlex emptied WATER_BUCKET (cancelled)\nAdmin emptied WATER_BUCKET\n"), out);
	}
}
