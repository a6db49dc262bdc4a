// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final Material type;
	private final Chest chest;

	public Block(Material type) {
		this.type = type;
		this.chest = type == Material.CHEST || type == Material.TRAPPED_CHEST ? new Chest() : null;
	}

	public Material getType() {
		return type;
	}

	/** A chest gives its Chest state, whose inventory is the chest's own; other blocks a plain state. */
	public BlockState getState() {
		return chest != null ? chest : new BlockState();
	}
}
