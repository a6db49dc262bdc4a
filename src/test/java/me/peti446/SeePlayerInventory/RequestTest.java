/*
 * Checks the see-request flow. alice asks bob, and bob receives clickable accept and decline
 * commands. Accepting opens bob's read-only copy for alice, while declining, or answering a
 * request that does not exist, opens nothing. Each test runs the same setup first.
 */
package me.peti446.SeePlayerInventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RequestTest {
	@TempDir
	File server;

	/**
	 * Setup gives bob the three nodes down to .see.request and three diamonds. It has seven lines,
	 * so a test's first own line is step 8.
	 */
	private static final String[] BOB_MAY_ANSWER = { "join alice op", "join bob", "join carol op", "perm bob seeplayerinventory.use",
			"perm bob seeplayerinventory.use.see", "perm bob seeplayerinventory.use.see.request", "give bob DIAMOND 3" };

	/**
	 * Puts the setup in front of the test's lines. The cast to Object[] passes the array as the
	 * varargs array itself rather than as a single element.
	 */
	private String[] steps(String... lines) throws Exception {
		String[] all = new String[BOB_MAY_ANSWER.length + lines.length];
		System.arraycopy(BOB_MAY_ANSWER, 0, all, 0, BOB_MAY_ANSWER.length);
		System.arraycopy(lines, 0, all, BOB_MAY_ANSWER.length, lines.length);
		return Console.steps(server, (Object[]) all);
	}

	@Test
	void aRequestIsSentAndAcceptedOrDeclined() throws Exception {
		// Step 8 sends the request, 9 accepts it and shows the diamonds at 27, 10 sends again and
		// 11 declines. In step 12 no request is left, so a decline removes it.
		String[] steps = steps("alice /spi see request bob", "bob /spi see request accept alice", "alice /spi see request bob",
				"bob /spi see request decline alice", "bob /spi see request accept alice");
		assertTrue(steps[8].contains("[alice] [SeePlayerInventory] Inventory see request sended successfully to bob"));
		assertTrue(steps[8].contains("[bob] [SeePlayerInventory] You have recived a inventory see request from alice."));
		assertTrue(steps[8].contains("or use /spi see request decline alice (180 seconds for the request to expire)."));
		assertTrue(steps[8].contains("[bob]   click \"/spi see request accept alice\" runs /spi see request accept alice (hover: Click to accept the request!)"));
		assertTrue(steps[8].contains("[bob]   click \"/spi see request decline alice\" runs /spi see request decline alice"));
		assertTrue(steps[9].contains("alice opens \"bob\" (45 slots)\n  27: DIAMOND x3"));
		assertTrue(steps[9].contains("[alice] [SeePlayerInventory] Request accepted, viewing the inventory from: bob"));
		assertTrue(steps[9].contains("[bob] [SeePlayerInventory] alice is now viewing your inventory."));
		assertTrue(steps[11].contains("[bob] [SeePlayerInventory] You declined alice's request to see your inventory."));
		assertFalse(steps[11].contains("opens"));
		assertTrue(steps[12].contains("[bob] [SeePlayerInventory] You dont have a request to see your inventory from alice."));
	}

	@Test
	void onlyTheAskedPlayerCanAnswerAnExistingRequest() throws Exception {
		// Step 8 names a player who is not online. carol cannot accept a request that was sent to
		// bob. bob cannot accept from carol, who never asked, or from a missing name. Step 13,
		// with no name given, asks for one.
		String[] steps = steps("alice /spi see request nobody", "alice /spi see request bob", "carol /spi see request accept alice",
				"bob /spi see request accept carol", "bob /spi see request accept nobody", "bob /spi see request");
		assertTrue(steps[8].contains("[alice] [SeePlayerInventory] The user nobody has not been found!"));
		assertTrue(steps[10].contains("[carol] [SeePlayerInventory] You dont have a request to see your inventory from alice."));
		assertFalse(steps[10].contains("opens"));
		assertTrue(steps[11].contains("[bob] [SeePlayerInventory] You dont have a request to see your inventory from carol."));
		assertTrue(steps[12].contains("You dont have a request to see your inventory from nobody."));
		assertTrue(steps[13].contains("[bob] [SeePlayerInventory] Please enter a username!"));
	}
}
