/*
 * Checks the plugin's start. A missing config.yml is written, and an older one is renamed with its
 * version and replaced. A current one is left unchanged, as is an old one that cannot be renamed.
 * It also checks that the long command name reaches the help.
 */
package me.peti446.SeePlayerInventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
	@TempDir
	File server;

	private File config(String name) {
		return new File(server, "plugins/SeePlayerInventory/" + name);
	}

	@Test
	void enableWritesTheConfigRegistersSpiAndDisables() throws Exception {
		// Output is split only at each console echo, so the disable message printed when the
		// console ends falls into the last step, step 2.
		String[] steps = Console.steps(server, "join alice op", "alice /seeplayerinventory ?");
		assertTrue(steps[0].contains("The file 'config.yml' don't exists. Creating one!"));
		assertTrue(steps[0].contains("SeePlayerInventory Enabled."));
		assertTrue(steps[0].contains("Version: 2.0.0"));
		assertTrue(config("config.yml").exists());
		assertTrue(steps[2].contains("[alice] Â§ /spi open inv <Player>"));
		assertTrue(steps[2].contains("SeePlayerInventory Desabled!"));
	}

	@Test
	void anOldConfigIsRenamedAndACurrentOneKept() throws Exception {
		// config("") is the plugin's folder, created so the old file can be written before the
		// start.
		config("").mkdirs();
		Files.write(config("config.yml").toPath(), "Version: 1.5.0\n".getBytes(StandardCharsets.UTF_8));
		String[] steps = Console.steps(server);
		assertTrue(steps[0].contains("Old 'config.yml detected, renamed to 'old_config Version 1.5.0.yml'"));
		assertTrue(config("old_config Version 1.5.0.yml").exists());
		String current = new String(Files.readAllBytes(config("config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(current.startsWith("Version: 2.0.0"));

		// A second start on the file just written must neither rename it nor create a new one, and
		// its bytes must stay the same.
		steps = Console.steps(server);
		assertFalse(steps[0].contains("Old 'config.yml detected"));
		assertFalse(steps[0].contains("Creating one"));
		assertEquals(current, new String(Files.readAllBytes(config("config.yml").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void anOldConfigThatCannotBeRenamedIsKept() throws Exception {
		// A directory already sits at the name the rename would use, so the rename fails. No
		// rename is reported, and the file keeps its old bytes.
		config("old_config Version 1.5.0.yml/backup").mkdirs();
		Files.write(config("config.yml").toPath(), "Version: 1.5.0\n".getBytes(StandardCharsets.UTF_8));
		String[] steps = Console.steps(server);
		assertFalse(steps[0].contains("Old 'config.yml detected"));
		assertEquals("Version: 1.5.0\n", new String(Files.readAllBytes(config("config.yml").toPath()), StandardCharsets.UTF_8));
	}
}
