/*
 * Rewrites config.yml between console lines and checks that /spi reload makes the next see request
 * use the new Request Time out.
 */
package me.peti446.SeePlayerInventory;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReloadTest {
	@TempDir
	File server;

	/**
	 * Returns a Runnable that the console runs when it reaches it, so the file is replaced
	 * mid-run. The IOException is rethrown unchecked because Runnable.run cannot throw it.
	 */
	private Runnable requestTimeOut(final int seconds) {
		return () -> {
			try {
				Files.write(new File(server, "plugins/SeePlayerInventory/config.yml").toPath(),
						("Version: 2.0.0\nConfig:\n  Request Time out: " + seconds + "\n").getBytes(StandardCharsets.UTF_8));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		};
	}

	@Test
	void theReloadedRequestTimeOutIsUsed() throws Exception {
		// With a 1 s timeout, the request states 1 second and has expired after 'wait 2', so bob's
		// accept opens nothing. With 0, the message has no expiry part, and the accept after 2 s
		// still opens bob's copy.
		String[] steps = Console.steps(server, "join alice op", "join bob op", requestTimeOut(1), "alice /spi reload",
				"alice /spi see request bob", "wait 2", "bob /spi see request accept alice", requestTimeOut(0), "alice /spi reload",
				"alice /spi see request bob", "wait 2", "bob /spi see request accept alice");
		assertTrue(steps[3].contains("[alice] [SeePlayerInventory] Config reloaded!"));
		assertTrue(steps[4].contains("(1 seconds for the request to expire)."));
		assertTrue(steps[6].contains("[bob] [SeePlayerInventory] Inventory request timed out."));
		assertFalse(steps[6].contains("opens"));
		assertTrue(steps[8].contains("or use /spi see request decline alice to delcine the request."));
		assertFalse(steps[8].contains("expire"));
		assertTrue(steps[10].contains("alice opens \"bob\""));
	}
}
