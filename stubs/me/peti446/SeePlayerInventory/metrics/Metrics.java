// Stand-in for the MCStats metrics class the plugin bundled (not the original): its stats server
// is gone, so start() sends nothing.
package me.peti446.SeePlayerInventory.metrics;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) throws IOException {
	}

	/** Sends nothing; false: no stats are being submitted. */
	public boolean start() {
		return false;
	}
}
