/*
 * Cancels any click in the inventory stored for the clicking entity in the plugin's
 * viewPlayerInventory map, and lets all other clicks through.
 */
package me.peti446.SeePlayerInventory.Inventories.EventListeners;

import me.peti446.SeePlayerInventory.SeePlayerInventory;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class PlayerInventorySeeListeners implements Listener
{
	private final SeePlayerInventory main;
	public PlayerInventorySeeListeners(SeePlayerInventory instance)
	{
		this.main = instance;
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e)
	{
		// Entities without an entry return early, so the get below always finds a value to
		// compare.
		if(!main.viewPlayerInventory.containsKey(e.getWhoClicked())) return;
		
		if(main.viewPlayerInventory.get(e.getWhoClicked()).getInventory().equals(e.getInventory()))
		{
			e.setCancelled(true);
			e.setResult(Event.Result.DENY);
			return;
		}
	} 
	
}
