// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
// The materials the plugin names, and a few that the console hands out.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, APPLE, BREAD, DIAMOND_SWORD,
	DIAMOND_AXE, GOLDEN_AXE, ENDER_CHEST, ENDER_EYE, RED_WOOL, LIME_WOOL, PLAYER_HEAD,
	GRAY_STAINED_GLASS_PANE, CHEST, TRAPPED_CHEST, STICK, BLAZE_ROD
}
