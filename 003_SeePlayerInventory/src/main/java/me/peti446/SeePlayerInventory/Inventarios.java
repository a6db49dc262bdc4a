/*
 * Builds the plugin's chest-style menus and opens them for a player. A main menu offers four
 * buttons and a close button. Each button leads to a picker that lists online players other than
 * the viewer as named heads, up to six rows, and the click listeners read that name back to find
 * the target. Viewing a target fills a fresh inventory from the target's inventory or ender chest.
 * The title of that inventory is stored under the viewer in maps on the main plugin object, and
 * the listeners compare against those maps to cancel clicks. A chest the player is looking at is
 * shown the same way.
 */
package me.peti446.SeePlayerInventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.BlockIterator;

public class Inventarios {
	/**
	 * Plugin instance, used for the chat prefix and the per-viewer title maps.
	 */
	SeePlayerInventory main;
	
	Inventarios(SeePlayerInventory instance){
		main = instance;
	}
	
	
	  /**
	   * Picker for opening a target's ender chest itself; the click listener matches this exact
	   * title string, so changing the text here means changing it there too.
	   */
	  void AbrirInvEnderChestMenu(Player p){
	      int lineas = 0;
	      Player[] jugadoresonline = Bukkit.getOnlinePlayers();
	      // Finds the fewest rows of nine that hold every player but the viewer: with 2 online, 1
	      // > 0 gives one row; with 11 online, 10 exceeds both 0 and 9, giving two rows (18
	      // slots); with only the viewer online it stays 0.
	      while(jugadoresonline.length -1 > lineas * 9){lineas++;}
	      // A chest inventory holds at most six rows (54 slots), and the loop's slot bound drops
	      // any players beyond that.
	      if(lineas > 6)lineas = 6;
	      Inventory InvAbrirEnderChest = Bukkit.createInventory(null, lineas * 9, "§1§lSee Player Endercehst");
	      
	      int slot = 0;
	      for(int i = 0; i < jugadoresonline.length && slot < lineas * 9; i++) {
	    	 Player jugador = jugadoresonline[i];
	    	 // The viewer is skipped by reference and slot only advances on a placed head, so the
	    	 // heads stay contiguous with no gap.
	    	 if(jugador != p){
	    		 ItemStack objeto = new ItemStack(Material.SKULL_ITEM,1, (short) 3);
	    		 ItemMeta meta = objeto.getItemMeta();
	    		 // The listeners strip colour codes from this display name and look the player up
	    		 // by it, so the name must stay the only visible text.
	    		 meta.setDisplayName("§6§l" + jugador.getName());
	    		 List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "Open the enderchest from " + ChatColor.AQUA + jugador.getName());
	    		 meta.setLore(lorejugador);
	    		 objeto.setItemMeta(meta);
	    		 InvAbrirEnderChest.setItem(slot, objeto);
	    		 slot++;
	    	 }
	      }
	      // Zero rows means nobody but the viewer is online, so a message is sent instead of
	      // opening the menu.
	      if( lineas != 0){
	    	  p.openInventory(InvAbrirEnderChest);
	      }
	      else{
	    	  p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
	      }
	  }
	    
	  /**
	   * Same layout and row calculation as the ender chest picker, titled for opening a player's
	   * inventory itself.
	   */
	  void AbrirInvPlayeInvMenu(Player p){
		  int lineas = 0;
		  Player[] jugadoresonline = Bukkit.getOnlinePlayers();
		  while(jugadoresonline.length -1 > lineas * 9){lineas++;}
		  if(lineas > 6)lineas = 6;
		  Inventory InvAbrirPlayerInv = Bukkit.createInventory(null, lineas * 9, "§1§lSee Player Inventory");  
		  
		  int slot = 0;
		  for(int i = 0; i < jugadoresonline.length && slot < lineas * 9; i++) {
			  Player jugador = jugadoresonline[i];
			  if(jugador != p){
				  ItemStack objeto = new ItemStack(Material.SKULL_ITEM,1, (short) 3);
				  ItemMeta meta = objeto.getItemMeta();
				  meta.setDisplayName("§6§l" + jugador.getName());
				  List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "Open the inventory from " + ChatColor.AQUA + jugador.getName());
				  meta.setLore(lorejugador);
				  objeto.setItemMeta(meta);
				  InvAbrirPlayerInv.setItem(slot, objeto);
				  slot++;
			  }
		  }
		  if( lineas != 0){
			  p.openInventory(InvAbrirPlayerInv);
		  }
		  else{
			  p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
		  }
	  }
	    

	  /**
	   * Main menu of 45 slots; the click listener dispatches on each item's material rather than
	   * its slot or name, so no two buttons may share a material.
	   */
	  void AbrirInvMenu(Player p){
		  
		  Inventory InvMenu = Bukkit.createInventory(null, 9*5, "§1§lSeePlayerInventory");
		  //Get Items
		  //Items ↓
		  //1. Hacha de diamante
		  ItemStack HahcaDiamante = new ItemStack(Material.DIAMOND_AXE);
		  ItemMeta HahcaDiamanteMeta = HahcaDiamante.getItemMeta();
		  HahcaDiamanteMeta.setDisplayName(ChatColor.GOLD + "§l" + "Open Player Inventory Menu");
		  ArrayList<String> loreHachaDiamante = new ArrayList<String>();
		  loreHachaDiamante.add(ChatColor.GRAY + "This bring you to another menu");
		  loreHachaDiamante.add(ChatColor.GRAY + "to select the player to open");
		  loreHachaDiamante.add(ChatColor.GRAY + "his Inventory.");
		  HahcaDiamanteMeta.setLore(loreHachaDiamante);
		  HahcaDiamante.setItemMeta(HahcaDiamanteMeta);
		  //2. EnderChest
		  ItemStack EnderChest = new ItemStack(Material.ENDER_CHEST, 1);
		  ItemMeta EnderChestMeta = EnderChest.getItemMeta();
		  EnderChestMeta.setDisplayName(ChatColor.GOLD + "§l" + "Open Player EnderChest Menu");
		  ArrayList<String> loreEnderChest = new ArrayList<String>();
		  loreEnderChest.add(ChatColor.GRAY + "This bring you to another menu");
		  loreEnderChest.add(ChatColor.GRAY + "to select the player to open");
		  loreEnderChest.add(ChatColor.GRAY + "his EnderChest.");
		  EnderChestMeta.setLore(loreEnderChest);
		  EnderChest.setItemMeta(EnderChestMeta);
		  //3. Hacha de oro
		  ItemStack HachaOro = new ItemStack(Material.GOLD_AXE);
		  ItemMeta HachaOroMeta = HachaOro.getItemMeta();
		  HachaOroMeta.setDisplayName(ChatColor.GOLD + "§l" + "View Player Inventory Menu");
		  ArrayList<String> loreHachaOro = new ArrayList<String>();
		  loreHachaOro.add(ChatColor.GRAY + "This bring you to another menu");
		  loreHachaOro.add(ChatColor.GRAY + "to select the player to see");
		  loreHachaOro.add(ChatColor.GRAY + "his Inventory.");
		  HachaOroMeta.setLore(loreHachaOro);
		  HachaOro.setItemMeta(HachaOroMeta);
		  //4. Ojo de ender
		  ItemStack OjoEnder = new ItemStack(Material.EYE_OF_ENDER,1);
		  ItemMeta OjoEnderMeta = OjoEnder.getItemMeta();
		  OjoEnderMeta.setDisplayName(ChatColor.GOLD + "§l" + "View Player EnderChest Menu");
		  ArrayList<String> loreOjoEnder = new ArrayList<String>();
		  loreOjoEnder.add(ChatColor.GRAY + "This bring you to another menu");
		  loreOjoEnder.add(ChatColor.GRAY + "to select the player to see");
		  loreOjoEnder.add(ChatColor.GRAY + "his EnderChest.");
		  OjoEnderMeta.setLore(loreOjoEnder);
		  OjoEnder.setItemMeta(OjoEnderMeta);
		  //5. Cerrar el mini menu
		  ItemStack cerrarinventoario = new ItemStack(Material.WOOL,1, (short) 14);
		  ItemMeta cerrarinventariometa = cerrarinventoario.getItemMeta();
		  cerrarinventariometa.setDisplayName(ChatColor.GOLD + "§l" + "Close this menu!");  
		  cerrarinventoario.setItemMeta(cerrarinventariometa);
				  
		  //Get Items On Inventory
		  InvMenu.setItem(0, HahcaDiamante);
		  InvMenu.setItem(1, EnderChest);
		  InvMenu.setItem(2, HachaOro);
		  InvMenu.setItem(3, OjoEnder);
		  // Slot 44 is the last slot of the five-row menu.
		  InvMenu.setItem(44, cerrarinventoario);
		  p.openInventory(InvMenu);
	  }
	
	/**
	 * Shows a target's inventory in a new 45-slot inventory titled with the target's name; the
	 * title is stored under the viewer so the click listener can cancel clicks in it.
	 */
	void AbrirVerInv(Player p, Player diana){
		Inventory InvVerInventario = Bukkit.createInventory(null, 9*5, "§1§l" + diana.getName());
		main.NombreInvVerPlayerInv.put(p, InvVerInventario.getTitle());
		ItemStack casco = diana.getInventory().getHelmet();
		ItemStack pecho = diana.getInventory().getChestplate();
		ItemStack pantalon = diana.getInventory().getLeggings();
		ItemStack zapatos = diana.getInventory().getBoots();
		
		// Slots 0 to 35 are rearranged so the hotbar (0–8) lands on the fourth row and main
		// storage (9–35) on the first three: slot 3 goes to 30, slot 12 goes to 3.
		for(int i = 0; i <= 35; i++){
			ItemStack item = diana.getInventory().getItem(i);
			int slot = i;
			if(slot <= 8)slot = slot + 27; else slot = slot - 9;
			
			InvVerInventario.setItem(slot, item);
		}
		// Armour fills slots 36 to 39, helmet first; slots 40 to 44 stay empty.
		InvVerInventario.setItem(36, casco);
		InvVerInventario.setItem(37, pecho);
		InvVerInventario.setItem(38, pantalon);
		InvVerInventario.setItem(39, zapatos);
		p.openInventory(InvVerInventario);
		p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA + "'s Inventory!");
	
	}
	
	/**
	 * Same approach for the 27 ender chest slots, kept at the same indices; the title has the same
	 * format as AbrirVerInv's but is stored in its own map.
	 */
	void AbrirVerEnderchest(Player p, Player diana){
		Inventory InvVerEnderChest = Bukkit.createInventory(null, 9*3, "§1§l" + diana.getName());
		main.NombreInventarioPlayerEnderChest.put(p, InvVerEnderChest.getTitle());
		
		for(int i = 0; i <= 26; i++){
			ItemStack item = diana.getEnderChest().getItem(i);
			InvVerEnderChest.setItem(i, item);
		}
		p.openInventory(InvVerEnderChest);
		p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA + "'s EnderChest!");
	}
	
	  /**
	   * Picker for the read-only ender chest view; same row calculation and viewer skipping as the
	   * other pickers.
	   */
	  void AbrirInvVerPlayerEnderChestMenu(Player p){
	      int lineas = 0;
	      Player[] jugadoresonline = Bukkit.getOnlinePlayers();
	      while(jugadoresonline.length -1 > lineas * 9){lineas++;}
	      if(lineas > 6)lineas = 6;
	      Inventory InvAbrirVerEnderChest = Bukkit.createInventory(null, lineas * 9, "§1§lView Player Endercehst");
	      
	      int slot = 0;
	      for(int i = 0; i < jugadoresonline.length && slot < lineas * 9; i++) {
	    	 Player jugador = jugadoresonline[i];
	    	 if(jugador != p){
	    		 ItemStack objeto = new ItemStack(Material.SKULL_ITEM,1, (short) 3);
	    		 ItemMeta meta = objeto.getItemMeta();
	    		 meta.setDisplayName("§6§l" + jugador.getName());
	    		 List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "See the enderchest from " + ChatColor.AQUA + jugador.getName());
	    		 meta.setLore(lorejugador);
	    		 objeto.setItemMeta(meta);
	    		 InvAbrirVerEnderChest.setItem(slot, objeto);
	    		 slot++;
	    	 }
	      }
	      if( lineas != 0){
	    	  p.openInventory(InvAbrirVerEnderChest);
	      }
	      else{
	    	  p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
	      }
	  }
	    
	  /**
	   * Picker for the read-only inventory view built by AbrirVerInv.
	   */
	  void AbrirInvVerPlayeInvMenu(Player p){
		  int lineas = 0;
		  Player[] jugadoresonline = Bukkit.getOnlinePlayers();
		  while(jugadoresonline.length -1 > lineas * 9){lineas++;}
		  if(lineas > 6)lineas = 6;
		  Inventory InvAbrirVerPlayerInv = Bukkit.createInventory(null, lineas * 9, "§1§lView Player Inventory");  
		  
		  int slot = 0;
		  for(int i = 0; i < jugadoresonline.length && slot < lineas * 9; i++) {
			  Player jugador = jugadoresonline[i];
			  if(jugador != p){
				  ItemStack objeto = new ItemStack(Material.SKULL_ITEM,1, (short) 3);
				  ItemMeta meta = objeto.getItemMeta();
				  meta.setDisplayName("§6§l" + jugador.getName());
				  List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "See the inventory from " + ChatColor.AQUA + jugador.getName());
				  meta.setLore(lorejugador);
				  objeto.setItemMeta(meta);
				  InvAbrirVerPlayerInv.setItem(slot, objeto);
				  slot++;
			  }
		  }
		  if( lineas != 0){
			  p.openInventory(InvAbrirVerPlayerInv);
		  }
		  else{
			  p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
		  }
	  }
	
	/**
	 * Walks the player's line of sight up to 15 blocks and shows the first chest or trapped chest
	 * found; if there is none, nothing opens and no message is sent.
	 */
	void AbrirChestQueSeEstaMirando(Player p){
		
		BlockIterator bit = new BlockIterator(p, 15); //Get the blocks the player is looking at, up to 15 blocks away.
		  while (bit.hasNext()) {
		   Block b = bit.next(); //Get the next block on the "ray"
		   if(b.getType() == Material.CHEST || b.getType() == Material.TRAPPED_CHEST){
		     //Copy the first chest found into a read-only view
			   Chest chest = (Chest) b.getState();
			   // The view takes the chest's own size, so each slot index maps one-to-one.
			   int ChestSize = chest.getInventory().getSize();
			   Inventory VerCofre = Bukkit.createInventory(null, ChestSize, "§1§lView Chest");
			   
			   for(int i = 0; i <= ChestSize -1; i++){
				   ItemStack item = chest.getInventory().getItem(i);
				   VerCofre.setItem(i, item);
			   }
			   
			   p.openInventory(VerCofre);
               p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "Chest Opened");		   
			   // Returning here means only the nearest chest on the ray is shown.
			   return;
		   }
		   
		  }
	}

}
