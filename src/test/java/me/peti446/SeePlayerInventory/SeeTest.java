/*
 * Checks /spi see inv, ec and chest. Each one opens a copy whose clicks are cancelled. A chest
 * that is not picked up, an unknown player or an unknown kind opens nothing.
 */
package me.peti446.SeePlayerInventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SeeTest {
	@TempDir
	File server;

	@Test
	void seeInvEcAndChestShowReadOnlyCopies() throws Exception {
		// The 3 diamonds take slot 0, and the 576 stone fills nine stacks of 64 in slots 1-9. The
		// copy puts hotbar slots 0 and 1 at 27 and 28, and storage slot 9 at 0. In step 10, the
		// apple given after the copy was made does not appear.
		String[] steps = Console.steps(server, "join alice op", "join bob", "give bob DIAMOND 3", "give bob STONE 576",
				"ec bob EMERALD 2", "alice /spi see inv bob", "click alice 27", "click alice 0",
				"give bob APPLE", "show alice", "alice /spi see ec bob", "click alice 0", "chest alice 3 STONE GOLD_INGOT",
				"alice /spi see chest", "click alice 1");
		assertTrue(steps[6].contains("alice opens \"bob\" (45 slots)\n  0: STONE x64\n  27: DIAMOND x3\n  28: STONE x64"),
				"storage rows first, the hotbar in the fourth row");
		assertTrue(steps[6].contains("[alice] [SeePlayerInventory] You are viewing bob's Inventory!"));
		assertTrue(steps[7].contains("click cancelled"));
		assertTrue(steps[8].contains("click cancelled"));
		assertFalse(steps[10].contains("APPLE"), "the view is a copy");
		assertTrue(steps[11].contains("alice opens \"bob\" (27 slots)\n  0: EMERALD x2"));
		assertTrue(steps[12].contains("click cancelled"));
		assertTrue(steps[14].contains("alice opens \"View Chest\" (27 slots)\n  0: STONE x1\n  1: GOLD_INGOT x1"));
		assertTrue(steps[14].contains("[alice] [SeePlayerInventory] Chest Opened"));
		assertTrue(steps[15].contains("click cancelled"));
	}

	@Test
	void aChestOutOfSightOrAMissingPlayerShowsNothing() throws Exception {
		// Step 3 must open no view for this chest. Step 4 must report the unknown player, and step
		// 5 must answer the unknown kind with the usage.
		String[] steps = Console.steps(server, "join alice op", "chest alice 16 STONE", "alice /spi see chest",
				"alice /spi see ec nobody", "alice /spi see box");
		assertFalse(steps[3].contains("opens"));
		assertTrue(steps[4].contains("The User nobody has not been found!"));
		assertTrue(steps[5].contains("Please use /spi see inv <Player> , /spi see ec <player> , /spi see chest"));
	}
}
