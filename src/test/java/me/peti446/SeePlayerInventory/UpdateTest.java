/*
 * Checks the update check. It runs at start and for an op at login, and it reports failure when
 * the latest version cannot be fetched. It is skipped when both config switches are off. The
 * second test builds the plugin directly and overrides both fetch methods, so only the version
 * compare runs.
 */
package me.peti446.SeePlayerInventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateTest {
	@TempDir
	File server;

	@Test
	void theCheckRunsOnStartAndForOpsOnLoginAndFailsWithoutNetwork() throws Exception {
		// Step 0 holds the start's check, and alice, an op, gets the failure at login in step 1.
		// bob, who only has the checkupdates node, gets nothing in step 2.
		String[] steps = Console.steps(server, "join alice op", "join bob", "perm bob seeplayerinventory.checkupdates");
		assertTrue(steps[0].contains("[INFO] [SeePlayerInventory] Checking for updates"));
		assertTrue(steps[0].contains("[WARNING] [SeePlayerInventory] Cannot check for updates!"));
		assertTrue(steps[1].contains("[alice] [SeePlayerInventory] Cannot check for updates!"));
		assertFalse(steps[2].contains("[bob]"), "not an op");

		// The second run reuses the same folder, and its config now turns both checks off.
		Files.write(new File(server, "plugins/SeePlayerInventory/config.yml").toPath(),
				"Version: 2.0.0\nConfig:\n  Check Updates On Start: false\n  Check Updates On Login: false\n".getBytes(StandardCharsets.UTF_8));
		steps = Console.steps(server, "join alice op");
		assertFalse(steps[0].contains("updates"));
		assertFalse(steps[1].contains("[alice] [SeePlayerInventory]"));
	}

	/** The version compare, with the latest version and its link served here instead of by the network. */
	private String compare(String latest) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The server writes into this buffer, so everything the compare prints can be returned as
		// one string.
		CraftServer craftServer = new CraftServer(new PrintStream(out, true, "UTF-8"));
		SeePlayerInventory main = new SeePlayerInventory();
		main.init(craftServer, new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")), server);
		// The anonymous subclass returns the given version and a fixed link from the two fetch
		// methods, so no network is used.
		new VersionChecker(main) {
			@Override
			public String ObtenerUltimaVersion(CommandSender sender) {
				return latest;
			}

			@Override
			public String ObtenerLinkDeDescarga(CommandSender sender) {
				return "https://example.invalid/SeePlayerInventory.jar";
			}
		}.ComprobarActualizacion(craftServer.getConsoleSender());
		return out.toString("UTF-8");
	}

	@Test
	void theServedVersionIsComparedWithThePlugin() throws Exception {
		// Compared with the plugin's 2.0.0, 2.1 is newer, 2.0 counts as equal and 1.9.9 as older.
		// 2.1-beta cannot be compared and reports failure.
		String newer = compare("2.1");
		assertTrue(newer.contains("There is a new version available!"));
		assertTrue(newer.contains("Your can get it from: https://example.invalid/SeePlayerInventory.jar"));
		assertTrue(compare("2.0").contains("Your version is up-to-date!"));
		assertTrue(compare("1.9.9").contains("You have a future version :?"));
		assertTrue(compare("2.1-beta").contains("Cannot check for updates!"));
	}
}
