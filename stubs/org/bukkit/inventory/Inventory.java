// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.inventory;

import java.util.HashMap;

/** Slots of items; a stored item is a copy of the one set. */
public class Inventory {
	private final ItemStack[] items;
	final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == org.bukkit.Material.AIR ? null : item.clone();
	}

	/** How many slots, from the first, addItem fills. */
	int storageSize() {
		return items.length;
	}

	/** Tops up similar stacks to 64, then fills empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
		for (int n = 0; n < stacks.length; n++) {
			int amount = stacks[n].getAmount();
			for (int i = 0; i < storageSize() && amount > 0; i++) {
				if (items[i] != null && items[i].isSimilar(stacks[n]) && items[i].getAmount() < 64) {
					// Stacks cap at 64 here for every type, whereas Bukkit uses the material's max
					// stack size, such as 16 or 1.
					int moved = Math.min(amount, 64 - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + moved);
					amount -= moved;
				}
			}
			for (int i = 0; i < storageSize() && amount > 0; i++) {
				if (items[i] == null) {
					items[i] = stacks[n].clone();
					items[i].setAmount(Math.min(amount, 64));
					amount -= items[i].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = stacks[n].clone();
				rest.setAmount(amount);
				leftover.put(n, rest);
			}
		}
		return leftover;
	}

	/** True when a stack equal to the given one, amount included, is in a slot. */
	public boolean contains(ItemStack item) {
		for (ItemStack stack : items) {
			if (stack != null && stack.equals(item))
				return true;
		}
		return false;
	}
}
