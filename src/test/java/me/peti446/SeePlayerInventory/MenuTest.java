/*
 * Walks the /spi menu through its four player pickers and the views they open. It also checks
 * paging past 45 players, a shift-click from the player's own inventory, and a picker used when no
 * one else is online or when the chosen player has left.
 */
package me.peti446.SeePlayerInventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
	@TempDir
	File server;

	@Test
	void theMenuLeadsToTheFourPickersAndTheirViews() throws Exception {
		// Menu slot 0 leads to bob's editable 41-slot inventory with his diamonds at 0. Slot 1
		// leads to the ender-chest picker, where 49 returns to the menu. Slot 2 leads to the
		// read-only copy, with the diamonds at 27 and clicks cancelled. Slot 3 leads to the
		// read-only ender chest, where carol is second, at picker slot 1. Step 19 uses the close
		// button at 44.
		String[] steps = Console.steps(server, "join alice op", "join bob", "join carol", "give bob DIAMOND 3", "ec carol EMERALD",
				"alice /spi menu", "click alice 0", "click alice 0", "alice /spi menu", "click alice 1", "click alice 49",
				"click alice 2", "click alice 0", "click alice 27", "alice /spi menu", "click alice 3", "click alice 1",
				"alice /spi menu", "click alice 44");
		assertTrue(steps[6].contains("alice opens \"SeePlayerInventory\" (45 slots)\n  0: DIAMOND_AXE x1 \"Open Player Inventory Menu\""));
		assertTrue(steps[6].contains("  44: RED_WOOL x1 \"Close this menu!\""));
		assertTrue(steps[7].contains("alice opens \"See Player Inventory\" (54 slots)\n  0: PLAYER_HEAD x1 \"bob\""));
		assertTrue(steps[7].contains("  49: RED_WOOL x1 \"Back to Menu\""));
		assertTrue(steps[8].contains("alice opens \"Inventory\" (41 slots)\n  0: DIAMOND x3"));
		assertTrue(steps[10].contains("alice opens \"See Player Endercehst\""));
		assertTrue(steps[11].contains("alice opens \"SeePlayerInventory\""));
		assertTrue(steps[12].contains("alice opens \"View Player Inventory\""));
		assertTrue(steps[13].contains("alice opens \"bob\" (45 slots)\n  27: DIAMOND x3"));
		assertTrue(steps[14].contains("click cancelled"));
		assertTrue(steps[16].contains("alice opens \"View Player Enderchest\""));
		assertTrue(steps[17].contains("alice opens \"carol\" (27 slots)\n  0: EMERALD x1"));
		// Splitting on 'alice opens' gives exactly two pieces only when one view opened in that
		// step.
		assertTrue(steps[17].split("alice opens").length == 2, "one view opens");
		assertTrue(steps[19].contains("alice closes the view"));
		assertFalse(steps[19].contains("opens"));
	}

	@Test
	void eachPickerPagesThroughMoreThan45Players() throws Exception {
		List<String> lines = new ArrayList<String>();
		lines.add("join alice op");
		for (int i = 1; i <= 50; i++)
			lines.add("join p" + i);
		for (int picker = 0; picker < 4; picker++) {
			lines.add("alice /spi menu");
			lines.add("click alice " + picker);
			lines.add("click alice 53");
			lines.add("click alice 45");
		}
		String[] steps = Console.steps(server, lines.toArray(new String[0]));
		for (int picker = 0; picker < 4; picker++) {
			int step = 53 + 4 * picker;
			assertTrue(steps[step].contains("  44: PLAYER_HEAD x1 \"p45\""));
			assertTrue(steps[step].contains("  53: LIME_WOOL x1 \"Next Page\" [Current Page: 1]"));
			assertTrue(steps[step + 1].contains("(54 slots)\n  0: PLAYER_HEAD x1 \"p46\""));
			assertTrue(steps[step + 1].contains("  4: PLAYER_HEAD x1 \"p50\""));
			assertFalse(steps[step + 1].contains("  5: PLAYER_HEAD"));
			assertTrue(steps[step + 1].contains("  45: LIME_WOOL x1 \"Previous Page\" [Current Page: 2]"));
			assertTrue(steps[step + 1].contains("  53: GRAY_STAINED_GLASS_PANE"));
			assertTrue(steps[step + 2].contains("(54 slots)\n  0: PLAYER_HEAD x1 \"p1\""));
		}
	}

	@Test
	void aShiftClickInTheOwnInventoryMovesNothingIntoTheMenu() throws Exception {
		// Raw slot 72 comes after the 45 menu slots and alice's 27 storage slots, so it is her
		// first hotbar slot, where the given diamond sits. A shift-click there must be cancelled
		// so nothing moves into the menu. A plain click goes through, and the diamond stays in her
		// slot 0.
		String[] steps = Console.steps(server, "join alice op", "give alice DIAMOND", "alice /spi menu", "click alice 72 shift", "click alice 72",
				"show alice");
		assertTrue(steps[4].contains("click cancelled"));
		assertTrue(steps[5].contains("click not cancelled"), "a plain click there is the player's own");
		assertTrue(steps[6].contains("alice's inventory:\n  0: DIAMOND x1"));
	}

	@Test
	void noOtherPlayersOrAPlayerWhoLeft() throws Exception {
		// With alice alone, picker 0 reports that no one is online. Later bob joins, the read-only
		// picker opens, and bob quits. A click on slot 46 opens nothing, and a click on bob's old
		// head at 0 reports him not found and closes the view.
		String[] steps = Console.steps(server, "join alice op", "alice /spi menu", "click alice 0", "join bob", "alice /spi menu",
				"click alice 2", "quit bob", "click alice 46", "click alice 0");
		assertTrue(steps[3].contains("[alice] [SeePlayerInventory] There are not players online!"));
		assertFalse(steps[8].contains("opens"));
		assertTrue(steps[9].contains("[alice] [SeePlayerInventory] The User bob was not been found!"));
		assertTrue(steps[9].contains("alice closes the view"));
	}
}
