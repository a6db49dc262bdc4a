// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 41 slots: hotbar 0-8, storage 9-35, boots, leggings, chestplate, helmet in 36-39, off hand 40. */
public class PlayerInventory extends Inventory {
	private int heldSlot = 0;

	public PlayerInventory() {
		super(41, "Inventory");
	}

	@Override
	int storageSize() {
		return 36;
	}

	public ItemStack getHelmet() {
		return getItem(39);
	}

	public ItemStack getChestplate() {
		return getItem(38);
	}

	public ItemStack getLeggings() {
		return getItem(37);
	}

	public ItemStack getBoots() {
		return getItem(36);
	}

	public void setHeldItemSlot(int slot) {
		// No range check here, whereas Bukkit rejects slots outside 0-8.
		heldSlot = slot;
	}

	/** The held hotbar slot's item, AIR when it is empty. */
	public ItemStack getItemInMainHand() {
		ItemStack item = getItem(heldSlot);
		return item != null ? item : new ItemStack(Material.AIR);
	}
}
