/*
 * Checks /spi target inv and ec. Each hands out a wand, and right-clicking a player while holding
 * it opens that player's live inventory or ender chest. A plain stick is refused, and a player who
 * is not an op needs the .tool nodes.
 */
package me.peti446.SeePlayerInventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TargetTest {
	@TempDir
	File server;

	@Test
	void targetModesHandOutWandsThatOpenTheClickedPlayer() throws Exception {
		// Step 5, with no mode given, reports Off, and steps 6 and 7 enable both modes. With slot
		// 0 held, step 8 opens bob's inventory, and after hold 1, step 10 opens his ender chest.
		// Step 11 turns inventory mode off, so the click with slot 0 held in step 13 opens
		// nothing.
		String[] steps = Console.steps(server, "join alice op", "join bob", "give bob DIAMOND", "ec bob EMERALD", "alice /spi target",
				"alice /spi target inv", "alice /spi target ec", "rightclick alice bob", "hold alice 1", "rightclick alice bob",
				"alice /spi target inv", "hold alice 0", "rightclick alice bob");
		assertTrue(steps[5].contains("Inventory Target Mode: Off"));
		assertTrue(steps[6].contains("Inventory Target Mode Enabled!"));
		assertTrue(steps[7].contains("EnderChest Target Mode Enabled!"));
		assertTrue(steps[8].contains("alice opens \"Inventory\" (41 slots)\n  0: DIAMOND x1"));
		assertTrue(steps[8].contains("You are opening bob's inventory!"));
		assertTrue(steps[10].contains("alice opens \"Ender Chest\" (27 slots)\n  0: EMERALD x1"));
		assertTrue(steps[11].contains("Inventory Target Mode Disabled!"));
		assertFalse(steps[13].contains("opens"));
	}

	@Test
	void aPlainStickIsRefusedAndTheToolPermissionOpens() throws Exception {
		// In step 7, alice holds a plain stick in slot 1 and is told to use the wand. carol
		// receives the node chain down to .target.inv.tool and opens bob's inventory in step 13.
		// With the enderchest nodes added, step 16 turns inventory mode off and 17 enables
		// ender-chest mode, and with slot 1 held, step 19 opens bob's ender chest.
		String[] steps = Console.steps(server, "join alice op", "join bob", "join carol", "alice /spi target inv", "give alice STICK", "hold alice 1",
				"rightclick alice bob", "perm carol seeplayerinventory.use", "perm carol seeplayerinventory.use.target",
				"perm carol seeplayerinventory.use.target.inv", "perm carol seeplayerinventory.use.target.inv.tool",
				"carol /spi target inv", "rightclick carol bob", "perm carol seeplayerinventory.use.target.enderchest",
				"perm carol seeplayerinventory.use.target.enderchest.tool", "carol /spi target inv", "carol /spi target ec", "hold carol 1",
				"rightclick carol bob");
		assertTrue(steps[7].contains("[alice] [SeePlayerInventory] Please use the special Wand to open the inventory from bob"));
		assertTrue(steps[12].contains("Inventory Target Mode Enabled!"));
		assertTrue(steps[13].contains("carol opens \"Inventory\""), "a player who is not an op opens with the tool permission");
		assertTrue(steps[19].contains("carol opens \"Ender Chest\""));
	}
}
