package me.peti446.SeePlayerInventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Lists every other online player as a head. Clicking one opens that player's inventory.
 */
public class SPIMenuInvOpenPlayerInventory implements Listener
{
	public SPIMenuInv main2;
	
	public SPIMenuInvOpenPlayerInventory( SPIMenuInv instance)
	{
		main2 = instance; 
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e)
	{	
		
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick())//Clicks in the top inventory, and shift-clicks that would move an item into it
		{
			Player p = (Player) e.getWhoClicked();//Get the player that clicked
			// The title must equal the one created in openInvPlayerInventory, colour codes
			// included.
			if(e.getInventory().getTitle().equals("§1§lSee Player Inventory"))//We check the name of the inventory that we want to get (The one that we setted)
				{
				e.setCancelled(true);//Cancel the event
				ItemStack objeto = e.getCurrentItem();
				if(objeto != null && objeto.getType() != Material.AIR && e.getSlot() == e.getRawSlot())//If the object is null or air, or not in the menu, we brake
				{
					// The display name was set to a colour prefix plus the player name, so
					// stripping colour gives the exact name to look up.
					String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
					Player nombrejuagor = Bukkit.getPlayerExact(nombre);//Get the player whose inventory we open
					// Null when the player went offline after the menu was built.
					if(nombrejuagor != null)
					{
						p.openInventory(nombrejuagor.getInventory());//Open the inventory
					p.sendMessage(ChatColor.BLUE+"[SeePlayerInventory]" + ChatColor.AQUA + " Your are opening " + ChatColor.GOLD+ nombrejuagor.getName() + ChatColor.AQUA + "'s inventory!");
					}else{
						p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " The User " + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");//If the player could not be found we closed it
						p.closeInventory();
					}
				}
				}
			
		}
	}
	
	public void openInvPlayerInventory(Player p)
	{
		int lineas = 0;//First of all we need to know how many players are online
		Player jugador;
		Player[] jugadoresonline = Bukkit.getOnlinePlayers();
		// One row per 9 players besides the viewer, rounded up. 2 online give 1 row, 19 give 2.
		while (lineas*9 < jugadoresonline.length -1) {//We will put 9 players per line
			lineas = lineas+1;
		}
		// 6 rows, 54 slots, is the largest chest-style inventory.
		if(lineas > 6)
		{
			lineas = 6;//We don't want an inventory above 6 lines
		}
		Inventory inv2 = Bukkit.createInventory(null, 9*lineas, "§1§lSee Player Inventory");//We create the inventory to show.
		// Counts only the heads placed, so the viewer's skipped entry leaves no hole.
		int slot = 0;
		for(int i = 0; i < jugadoresonline.length && slot < 9*lineas; i++)//For all the online players, while the inventory has room
		{
			jugador = jugadoresonline[i];//We get the player at the "i" index
			if(jugador != p)//If the player is not the one that opened the menu!
			{
				ItemStack objeto = new ItemStack(Material.SKULL_ITEM, 1,(short) 3);
				ItemMeta meta = objeto.getItemMeta();//We get the object meta
				meta.setDisplayName("§6§l" + jugador.getName());//We put the name corresponding to the meta
				List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "Open the inventory from " + ChatColor.AQUA + jugador.getName());//Setting a desripcion to the item
				meta.setLore(lorejugador);//Finally we set the description
				objeto.setItemMeta(meta);//We set the item meta
				inv2.setItem(slot, objeto);//Finally set the head to the inv slot "slot"
				slot = slot+1;
				
			}
		}
		// lineas is 0 only when nobody but the viewer is online.
		if(lineas != 0)//Finallt open the inv that we build except if there is no players online
			{
				p.openInventory(inv2);
			}else
			{
				p.sendMessage(ChatColor.BLUE+"[SeePlayerInventory]"+ ChatColor.RED +" There are not players online!");
			}
	}

}
