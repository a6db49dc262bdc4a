// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.inventory;

/** The hand a player uses. */
public enum EquipmentSlot {
	HAND, OFF_HAND
}
