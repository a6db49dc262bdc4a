// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.scheduler;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Runs each task at once, on the caller's thread. */
public class BukkitScheduler {
	public void runTask(Plugin plugin, Runnable task) {
		try {
			// Bukkit runs the task on the next server tick instead.
			task.run();
		} catch (RuntimeException e) {
			Bukkit.getServer().getLogger().log(Level.WARNING, "Plugin " + plugin.getDescription().getName() + " generated an exception while executing task", e);
		}
	}
}
