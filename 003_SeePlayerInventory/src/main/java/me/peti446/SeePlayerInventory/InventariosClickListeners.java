/*
 * Handles inventory clicks for each menu that Inventarios builds, telling the menus apart by
 * inventory title. Every handler shares the same entry test and cancels the click in a matching
 * menu. The main menu dispatches on the clicked item's material. The four pickers read the player
 * name back from the head's display name and look that player up. The "See" pickers open the
 * target's own inventory object, while the "View" pickers go through Inventarios, whose titles are
 * stored per viewer and matched by two of the cancelling handlers.
 */
package me.peti446.SeePlayerInventory;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Wool;

public class InventariosClickListeners implements Listener {
	SeePlayerInventory main;
	
	InventariosClickListeners(SeePlayerInventory instance){
		main = instance;
	}
	
	@EventHandler
	public void AlHacerClickInvMenu(InventoryClickEvent e){
		// Slot equals raw slot only for clicks in the top inventory, so clicks in the clicker's
		// own inventory pass through; a shift-click there is cancelled, as it would move the
		// item into the menu.
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick()){
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getTitle().equals("§1§lSeePlayerInventory")){
				e.setCancelled(true);
				ItemStack objetos = e.getCurrentItem();
				// A click on an empty slot gives no item, so the handler returns, as does a
				// shift-click in the clicker's own inventory.
				if(objetos == null || e.getSlot() != e.getRawSlot())return;
				// Each material matches a button placed in AbrirInvMenu, and each branch opens the
				// corresponding picker.
				if(objetos.getType() == Material.DIAMOND_AXE){
					main.invs.AbrirInvPlayeInvMenu(p);
				}				
				if(objetos.getType() == Material.ENDER_CHEST){
					main.invs.AbrirInvEnderChestMenu(p);
				}				
				if(objetos.getType() == Material.GOLD_AXE){
					main.invs.AbrirInvVerPlayeInvMenu(p);
				}				
				if(objetos.getType() == Material.EYE_OF_ENDER){
					main.invs.AbrirInvVerPlayerEnderChestMenu(p);
				}
				if(objetos.getType() == Material.WOOL){
					// Only a red wool button closes the menu; other wool colours do nothing.
					Wool wool = (Wool) objetos.getData();
					if(wool.getColor() == DyeColor.RED){
						p.closeInventory();
					}
				}
			}
		}
	}	
	
	@EventHandler
	public void AlHacerClickInvMenuEnderCehst(InventoryClickEvent e){
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick()){
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getTitle().equals("§1§lSee Player Endercehst")){
				e.setCancelled(true);
				ItemStack objeto = e.getCurrentItem();
				// Skips empty slots, which may come back as air rather than null, and clicks
				// outside the picker.
				if(objeto == null || objeto.getType() == Material.AIR || e.getSlot() != e.getRawSlot())return;
				// Recovers the target from the head's name; getPlayerExact needs the full exact
				// name and gives null if the player has since left.
				String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
				Player nombrejuagor = Bukkit.getPlayerExact(nombre);
				if(nombrejuagor != null){
					// Opens the target's own ender chest inventory rather than a filled view.
					p.openInventory(nombrejuagor.getEnderChest());
					p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " Your are opening " + ChatColor.GOLD + nombrejuagor.getName() + ChatColor.AQUA + "'s EnderChest!");
				}
				else{
					// Covers a target who logged out after the picker was built.
					p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " The User " + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");
					p.closeInventory();
				}
			}
		}
	}
	
	
	@EventHandler
	public void AlHacerClickInvMenuPlayerInv(InventoryClickEvent e){
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick()){
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getTitle().equals("§1§lSee Player Inventory")){
				e.setCancelled(true);
				ItemStack objeto = e.getCurrentItem();
				if(objeto == null || objeto.getType() == Material.AIR || e.getSlot() != e.getRawSlot())return;
				String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
				Player nombrejuagor = Bukkit.getPlayerExact(nombre);
				if(nombrejuagor != null){
					// Opens the target's own player inventory rather than the rearranged view from
					// AbrirVerInv.
					p.openInventory(nombrejuagor.getInventory());
					p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " Your are opening " + ChatColor.GOLD + nombrejuagor.getName() + ChatColor.AQUA + "'s inventory!");
				}
				else{
					p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " The User " + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");
					p.closeInventory();
				}
			}
		}
	}
	
	@EventHandler
	public void AlHacerClickVerPlayersInv(InventoryClickEvent e){
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick()){
			// The expected title is looked up by the clicker, since AbrirVerInv stores it under
			// the viewer.
			if(e.getInventory().getTitle().equals(main.NombreInvVerPlayerInv.get(e.getWhoClicked()))){
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void AlHacerClickVerPlayersEnderChest(InventoryClickEvent e){
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick()){
			// Same check against the title AbrirVerEnderchest stored for this viewer.
			if(e.getInventory().getTitle().equals(main.NombreInventarioPlayerEnderChest.get(e.getWhoClicked()))){
				e.setCancelled(true);
			}
		}
	}	
	
	@EventHandler
	public void AlHacerClickInvMenuSeeEnderCehst(InventoryClickEvent e){
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick()){
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getTitle().equals("§1§lView Player Endercehst")){
				e.setCancelled(true);
				ItemStack objeto = e.getCurrentItem();
				if(objeto == null || objeto.getType() == Material.AIR || e.getSlot() != e.getRawSlot())return;
				String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
				Player nombrejuagor = Bukkit.getPlayerExact(nombre);
				if(nombrejuagor != null){
					// Goes through Inventarios, which also stores the view's title for the
					// cancelling handler above.
					main.invs.AbrirVerEnderchest(p, nombrejuagor);
					p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " Your are opening " + ChatColor.GOLD + nombrejuagor.getName() + ChatColor.AQUA + "'s EnderChest!");
				}
				else{
					p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " The User " + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");
					p.closeInventory();
				}
			}
		}
	}	
	
	
	@EventHandler
	public void AlHacerClickInvMenuSeePlayerInv(InventoryClickEvent e){
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick()){
			Player p = (Player) e.getWhoClicked();
			if(e.getInventory().getTitle().equals("§1§lView Player Inventory")){
				e.setCancelled(true);
				ItemStack objeto = e.getCurrentItem();
				if(objeto == null || objeto.getType() == Material.AIR || e.getSlot() != e.getRawSlot())return;
				String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
				Player nombrejuagor = Bukkit.getPlayerExact(nombre);
				if(nombrejuagor != null){
					// Builds the rearranged read-only view and records its title for
					// AlHacerClickVerPlayersInv.
					main.invs.AbrirVerInv(p, nombrejuagor);
					p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " Your are opening " + ChatColor.GOLD + nombrejuagor.getName() + ChatColor.AQUA + "'s inventory!");
				}
				else{
					p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " The User " + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");
					p.closeInventory();
				}
			}
		}
	}
	
	@EventHandler
	public void AlHacerClickVerCofre(InventoryClickEvent e){
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick()){
			// The chest view has a fixed title, so clicks in it are cancelled for any viewer.
			if(e.getInventory().getTitle().equals("§1§lView Chest")){
				e.setCancelled(true);
			}
		}
	}	
}
