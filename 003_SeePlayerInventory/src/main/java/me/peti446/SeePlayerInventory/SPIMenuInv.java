package me.peti446.SeePlayerInventory;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.Wool;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main menu with a button for each player list and a close button.
 */
public class SPIMenuInv extends JavaPlugin implements Listener// Class and interfaces needed.
{
	public SeePlayerInventory main;
	public SPIMenuInv( SeePlayerInventory instance)
	{
		main = instance;
	}
	
	/**
	 * Field initialisers run in order before the constructor body, so main2 and main3 already hold
	 * this when the sub-menus are built, while main is still null at that point.
	 */
	public SPIMenuInv main2 = this;
	public SPIMenuInvOpenPlayerInventory openplayerinventory = new SPIMenuInvOpenPlayerInventory(main2);
	
	public SPIMenuInv main3 = this;
	public SPIMenuInvOpenPlayerEnderChest openplayerenderchest = new SPIMenuInvOpenPlayerEnderChest(main3);
	

	@EventHandler
	public void OnClick(InventoryClickEvent e)
	{
		// Slot equals raw slot only in the top inventory, so clicks in the player's own inventory
		// below are ignored, except shift-clicks, which would move the item into the menu.
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick())//Check if it is in the inventory that we want :D
		{
			Player p = (Player) e.getWhoClicked();
			
			// The title must match the one set in openInv exactly, colour codes included.
			if(e.getInventory().getTitle().equals("§1§lSeePlayerInventory"))//Check the name of the inv
			{
				// Cancelled so the buttons can't be taken out of the menu.
				e.setCancelled(true);
				ItemStack objetos = e.getCurrentItem();
				if(objetos != null && e.getSlot() == e.getRawSlot())
				{
					if(objetos.getType() == Material.DIAMOND_AXE)//Check that the item clicked is the diamond axe.
					{
						openplayerinventory.openInvPlayerInventory(p);
					}
					if(objetos.getType() == Material.ENDER_CHEST)
					{
							openplayerenderchest.openInvPlayerEnderChest(p);
					}
					if(objetos.getType() == Material.WOOL)
					{
						Wool wool = (Wool) objetos.getData();
						if(wool.getColor() == DyeColor.RED)
						{
							p.closeInventory();
						}
					}
				}
			}
		}
	
	}
	/**
	 * Builds a 45-slot menu, 5 rows of 9, with the two list buttons in slots 0 and 1 and the close
	 * button in the last slot, 44.
	 */
	public void openInv(Player p)//Method of opening the inventory!!!
	{
		Inventory inv = Bukkit.createInventory(null,45, "§1§lSeePlayerInventory");//Construct the inventory
		
		//Firt item in the inv
		ItemStack objetoabrarinventariousuario = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta jugadormetaabririnventario = objetoabrarinventariousuario.getItemMeta();//Get the meta
		jugadormetaabririnventario.setDisplayName("§6§lTo -:Open Player Inventory Menu:-");
		objetoabrarinventariousuario.setItemMeta(jugadormetaabririnventario);//Set the object item meta
		
		ItemStack objetoabrirenderchesusuario  = new ItemStack(Material.ENDER_CHEST, 1);
		ItemMeta jugadormetaabrirenderchest = objetoabrirenderchesusuario.getItemMeta();
		jugadormetaabrirenderchest.setDisplayName("§6§lTo -:Open Player EnderChest Menu:-");
		objetoabrirenderchesusuario.setItemMeta(jugadormetaabrirenderchest);
		
		// This data value must give the RED wool that OnClick checks, or this button won't close
		// the menu.
		ItemStack cerrarinventoario = new ItemStack(Material.WOOL,1,(short) 14);
		ItemMeta cerrarinventariometa = cerrarinventoario.getItemMeta();
		cerrarinventariometa.setDisplayName("§6§lClose this menu!");
		cerrarinventoario.setItemMeta(cerrarinventariometa);
		
		inv.setItem(0, objetoabrarinventariousuario);//Put the item in the on top (inv) [0] and so on rest of items
		inv.setItem(1, objetoabrirenderchesusuario);
		inv.setItem(44, cerrarinventoario);
		p.openInventory(inv);
	}
}
