package me.peti446.SeePlayerInventory.Inventories;

import me.peti446.SeePlayerInventory.SeePlayerInventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/**
 * Read-only copy of a player's inventory in 45 slots: the storage rows, then the hotbar row, then
 * the armour in 36-39. It is recorded under the viewer, so PlayerInventorySeeListeners cancels the
 * clicks in it.
 */
public class PlayerInventorySee
{
	private final Inventory inventory;
	public PlayerInventorySee(Player target, Player viewer, SeePlayerInventory main)
	{
		// Five rows of nine slots, titled with the target's name. No holder is set.
		this.inventory = Bukkit.createInventory(null, 9 * 5, "§1§l" + target.getName());
		PlayerInventory inv = target.getInventory();
		// The hotbar (0-8) goes to the fourth row, the storage rows move up one row.
		for (int i = 0; i < 4 * 9; i++)
			this.inventory.setItem(i <= 8 ? i + 27 : i - 9, inv.getItem(i));
		// Slots 40-44 stay empty.
		this.inventory.setItem(9 * 4, inv.getHelmet());
		this.inventory.setItem(9 * 4 + 1, inv.getChestplate());
		this.inventory.setItem(9 * 4 + 2, inv.getLeggings());
		this.inventory.setItem(9 * 4 + 3, inv.getBoots());
		// A newer copy opened by the same viewer replaces the earlier entry.
		main.viewPlayerInventory.put(viewer, this);
	}
	
	public Inventory getInventory()
	{
		return this.inventory;
	}
}
