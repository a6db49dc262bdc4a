/*
 * Drives the console through /spi calls and checks the replies for a bare or unknown subcommand,
 * for permission nodes granted one level at a time, and for a sender that is not a player. In each
 * test, steps[i] is what the i-th console line printed, and step 0 is the start.
 */
package me.peti446.SeePlayerInventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
	@TempDir
	File server;

	@Test
	void helpAndInvalidCommands() throws Exception {
		// Steps are 1 join, 2 a bare /spi, 3 help and 4 the unknown 'fly'. Step 4 must carry both
		// the plugin's own error and the usage line '/spi ?'.
		String[] steps = Console.steps(server, "join alice op", "alice /spi", "alice /spi help", "alice /spi fly");
		assertTrue(steps[2].contains("[alice] [SeePlayerInventory] Invalid command!"));
		assertTrue(steps[3].contains("[alice] -----------------[SeePlayerInventory]-----------------"));
		assertTrue(steps[3].contains("/spi inspect status  - Show the status of your inspect toggle status."));
		assertTrue(steps[4].contains("Invalid command!"));
		assertTrue(steps[4].contains("[alice] /spi ?"), "a false return sends the usage");
	}

	@Test
	void permissionsAreCheckedAtEachLevel() throws Exception {
		// bob starts with no nodes, so step 2 is refused. After seeplayerinventory.use, step 4
		// shows the help, but the open in step 5 is refused. Step 7 must still be refused with
		// .use.open granted, and no 'bob opens' line may appear.
		String[] steps = Console.steps(server, "join bob", "bob /spi ?", "perm bob seeplayerinventory.use", "bob /spi ?",
				"bob /spi open inv bob", "perm bob seeplayerinventory.use.open", "bob /spi open inv bob");
		assertTrue(steps[2].contains("[bob] [SeePlayerInventory] You dont have permissions to use this command!"));
		assertTrue(steps[4].contains("Show the help page."));
		assertTrue(steps[5].contains("You dont have permissions to use this command!"));
		assertTrue(steps[7].contains("You dont have permissions to use this command!"));
		assertFalse(steps[7].contains("bob opens"));
	}

	@Test
	void theConsoleIsRefused() throws Exception {
		// Step 1 is the console's own command. It gets a logged warning and never the help text.
		String[] steps = Console.steps(server, "console /spi ?");
		assertTrue(steps[1].contains("[WARNING] [SeePlayerInventory] You are not a player!"));
		assertTrue(steps[1].contains("Only the players can execute the commands!"));
		assertFalse(steps[1].contains("Show the help page."));
	}
}
