// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/** What a player has open: a top inventory with its title, over the player's own inventory. */
public class InventoryView {
	private final Player player;
	private final Inventory top;
	private final PlayerInventory bottom;

	public InventoryView(Player player, Inventory top, PlayerInventory bottom) {
		this.player = player;
		this.top = top;
		this.bottom = bottom;
	}

	public Player getPlayer() {
		return player;
	}

	public String getTitle() {
		return top.title;
	}

	public Inventory getTopInventory() {
		return top;
	}

	/** The slot in the clicked inventory: raw slots past the top run over storage 9-35, then the hotbar. */
	public int convertSlot(int rawSlot) {
		if (rawSlot < top.getSize())
			return rawSlot;
		int slot = rawSlot - top.getSize();
		return slot < 27 ? slot + 9 : slot - 27;
	}

	public ItemStack getItem(int rawSlot) {
		return rawSlot < top.getSize() ? top.getItem(rawSlot) : bottom.getItem(convertSlot(rawSlot));
	}

	/** The title without colour codes, the size, and each filled slot. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + ChatColor.stripColor(getTitle()) + "\" (" + top.getSize() + " slots)");
		for (int i = 0; i < top.getSize(); i++) {
			if (top.getItem(i) != null)
				text.append("\n  ").append(i).append(": ").append(top.getItem(i));
		}
		return text.toString();
	}
}
