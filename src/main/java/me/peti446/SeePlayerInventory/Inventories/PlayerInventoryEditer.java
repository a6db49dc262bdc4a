package me.peti446.SeePlayerInventory.Inventories;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Editable view of a player's inventory. It hands out the target's own live inventory, so every
 * change made in it reaches the target.
 */
public class PlayerInventoryEditer
{
	private final Player target;
	/**
	 * Only the target is kept. The inventory is fetched from the target on every call.
	 */
	public PlayerInventoryEditer(Player target)
	{
		this.target = target;
	}
	
	public Inventory getInventory()
	{
		return this.target.getInventory();
	}
}
