package me.peti446.SeePlayerInventory;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.craftbukkit.Main;

/**
 * Runs the stand-in server's console, with the plugin loaded from its plugin.yml, on the given lines.
 * Step 0 is what the start printed, step i what the i-th line printed (its echo first). A Runnable
 * among the lines runs when the console reaches it.
 */
final class Console {
	private Console() {
	}

	/**
	 * Each Runnable runs between lines and prints no echo, so it takes no step index.
	 */
	static String[] steps(File serverFolder, Object... lines) throws Exception {
		final Iterator<Object> next = Arrays.asList(lines).iterator();
		// Only readLine is overridden, and the underlying reader is empty. Returning null ends the
		// console once the lines run out.
		BufferedReader in = new BufferedReader(new StringReader("")) {
			@Override
			public String readLine() {
				while (next.hasNext()) {
					Object line = next.next();
					if (!(line instanceof Runnable))
						return (String) line;
					((Runnable) line).run();
				}
				return null;
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Main.run(in, new PrintStream(out, true, "UTF-8"), serverFolder);
		// The lookahead splits before each echo line starting with "> " and keeps that echo at the
		// head of its step.
		return out.toString("UTF-8").split("\n(?=> )");
	}
}
