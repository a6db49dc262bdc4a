package me.peti446.SeePlayerInventory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.craftbukkit.Main;

/**
 * Runs the stand-in server's console, with the plugin loaded from its plugin.yml, on the given lines.
 * Step 0 is what the start printed, step i what the i-th line printed (its echo first).
 */
final class Console {
	private Console() {
	}

	static String[] steps(File serverFolder, String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Main.run(new BufferedReader(new StringReader(String.join("\n", lines))), new PrintStream(out, true, "UTF-8"), serverFolder);
		return out.toString("UTF-8").split("\n(?=> )");
	}
}
