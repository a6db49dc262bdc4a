/*
 * Checks the inspect wand from end to end. /spi inspect toggle enables inspecting, and a right
 * click opens a 45-slot copy only when the target allows it. Clicks in the copy are cancelled, and
 * a second right click within the cooldown is refused. The second test writes config.yml before
 * the start, so Default-Enabled and a zero cooldown change the outcome.
 */
package me.peti446.SeePlayerInventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InspectTest {
	@TempDir
	File server;

	@Test
	void theWandInspectsAVisiblePlayerOncePerCooldown() throws Exception {
		// Step 6 is refused because bob has no state yet and the default visibility is off. After
		// bob takes the three nodes and turns visibility on in step 10, step 11 opens his copy
		// with the hotbar diamond at 27. In step 13 the wait is just under 180000 ms, and (wait +
		// 999) / 1000 rounds that up to the 180 shown.
		String[] steps = Console.steps(server, "join alice op", "join bob", "give bob DIAMOND", "alice /spi inspect status",
				"alice /spi inspect toggle", "rightclick alice bob", "perm bob seeplayerinventory.use", "perm bob seeplayerinventory.use.inspect",
				"perm bob seeplayerinventory.use.inspect.togglevisibility", "bob /spi inspect togglevisibility", "rightclick alice bob",
				"click alice 27", "rightclick alice bob", "alice /spi inspect toggle", "alice /spi inspect status");
		assertTrue(steps[4].contains("[alice] [SeePlayerInventory] Your inventory can be inspected: false"));
		assertTrue(steps[4].contains("[alice] [SeePlayerInventory] You can inspect others players inventory: false"));
		assertTrue(steps[5].contains("[alice] [SeePlayerInventory] You can now inspect other player's inventory!"));
		assertTrue(steps[5].contains("Using right click on the player to inspect!"));
		assertTrue(steps[6].contains("[alice] [SeePlayerInventory] bob does not allow other players to inspect his inventory!"));
		assertTrue(steps[10].contains("[bob] [SeePlayerInventory] Players can now inspect your inventory!"));
		assertTrue(steps[11].contains("alice opens \"bob\" (45 slots)\n  27: DIAMOND x1"));
		assertTrue(steps[11].contains("You are inspecting bob's Inventory!"));
		assertTrue(steps[12].contains("click cancelled"));
		assertTrue(steps[13].contains("[alice] [SeePlayerInventory] You have to wait 180 seconds to inspect again!"));
		assertTrue(steps[14].contains("You will not longer inspect other player's inventory!"));
		assertTrue(steps[15].contains("You can inspect others players inventory: false"));
	}

	@Test
	void theConfigGivesTheDefaultVisibilityAndTheCooldown() throws Exception {
		new File(server, "plugins/SeePlayerInventory").mkdirs();
		Files.write(new File(server, "plugins/SeePlayerInventory/config.yml").toPath(),
				"Version: 2.0.0\nConfig:\n  Default-Enabled: true\n  Cooldown For Inspecting: 0\n".getBytes(StandardCharsets.UTF_8));
		// In step 4 alice has neither the wand nor a state, so nothing happens. With cooldown 0,
		// last + 0 - now is never positive, so steps 6 and 7 both open, and bob is visible by
		// default. bob turns himself off in step 8, so step 9 is refused. A plain stick held in
		// slot 1 (step 12) is ignored, and after step 14 toggles inspecting off, step 15 opens
		// nothing.
		String[] steps = Console.steps(server, "join alice op", "join bob op", "join carol", "rightclick alice bob", "alice /spi inspect toggle",
				"rightclick alice bob", "rightclick alice bob", "bob /spi inspect togglevisibility", "rightclick alice bob",
				"give alice STICK", "hold alice 1", "rightclick alice carol", "hold alice 0", "alice /spi inspect toggle", "rightclick alice carol");
		assertFalse(steps[4].contains("[alice]") || steps[4].contains("opens"), "no wand, no inspection state: nothing happens");
		assertTrue(steps[6].contains("alice opens \"bob\""));
		assertTrue(steps[7].contains("alice opens \"bob\""), "a cooldown of 0 lets her inspect again at once");
		assertTrue(steps[8].contains("[bob] [SeePlayerInventory] Other users cannot inspect your inventory now!"));
		assertTrue(steps[9].contains("bob does not allow other players to inspect his inventory!"));
		assertFalse(steps[12].contains("[alice]") || steps[12].contains("opens"), "a plain stick is not the wand");
		assertFalse(steps[15].contains("opens"), "inspecting is toggled off");
	}
}
