/*
 * Builds the chest-style screens the plugin shows a player: a main menu, four paged lists of the
 * other online players drawn as heads, and views that fill a new inventory from a target player's
 * inventory, ender chest, or a chest being looked at. Every method creates a fresh Inventory with
 * Bukkit.createInventory, fills its slots and opens it for the viewer. Nothing is kept between
 * calls except the titles that the two player views store in the plugin's maps. The four list
 * menus share one layout: up to 45 heads in slots 0–44 and a control row in slots 45–53 with
 * previous, back-to-menu and next buttons. Chat messages are prefixed with
 * main.comandos.TagDelPlugin, so the plugin instance and its commands object must exist before any
 * method here runs.
 */
package me.peti446.SeePlayerInventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.util.BlockIterator;

/**
 * Holds no per-viewer state of its own; each call rebuilds its screen from the current server
 * state, so reopening a menu always reflects who is online at that moment.
 */
public class Inventarios {
	
	//Handler
	SeePlayerInventory main;
	//Handle del plugin
	Inventarios(SeePlayerInventory instance) {
		// The plugin instance is needed for the chat prefix in main.comandos and for the title
		// maps written by AbrirVerInv and AbrirVerEnderchest.
		this.main = instance;
		
	}
	
	
	/**
	 * Builds the 5-row main menu: four choice items in slots 0–3 and a close item in the last
	 * slot, then opens it for p.
	 */
	public void AbrirInvMenu (Player p) { //Funcion que crea el menu principal 
		
		// 9*5 gives 45 slots, so valid indices run 0–44; the close button below relies on that
		// upper bound.
		Inventory InvMenu = Bukkit.createInventory(null, 9*5, "§1§lSeePlayerInventory");		//Creacion del Inventario
		//Creacion de items------------------------------------------------------------------------------
		ItemStack HahcaDiamante = new ItemStack(Material.DIAMOND_AXE);
		// Each button follows the same steps: get the ItemMeta, set name and lore on it, then
		// write it back with setItemMeta, because edits to the meta do not reach the item until it
		// is set again.
		ItemMeta HahcaDiamanteMeta	= HahcaDiamante.getItemMeta();
		HahcaDiamanteMeta.setDisplayName("§6§lOpen Player Inventory Menu");
		
		ArrayList<String> loreHachaDiamante = new ArrayList<String>();
		loreHachaDiamante.add(ChatColor.GRAY + "This bring you to another menu");
		loreHachaDiamante.add(ChatColor.GRAY + "to select the player to open");
		loreHachaDiamante.add(ChatColor.GRAY + "his Inventory.");
		HahcaDiamanteMeta.setLore(loreHachaDiamante);
		
		
		HahcaDiamante.setItemMeta(HahcaDiamanteMeta);
		
		
		
		//Cofre Ender
		ItemStack EnderChest = new ItemStack(Material.ENDER_CHEST,1);
		ItemMeta EnderChestMeta = EnderChest.getItemMeta();
		EnderChestMeta.setDisplayName("§6§lOpen Player EnderChest Menu");
		
		ArrayList<String> loreEnderChest = new ArrayList<String>(); //EnderChest lore---------------
		loreEnderChest.add(ChatColor.GRAY + "This bring you to another menu");
		loreEnderChest.add(ChatColor.GRAY + "to select the player to open");
		loreEnderChest.add(ChatColor.GRAY + "his EnderChest.");
		
		
		EnderChestMeta.setLore(loreEnderChest);
		EnderChest.setItemMeta(EnderChestMeta);
		
		
		//Hacha de oro---------------------------------------------------------
		ItemStack HachaOro = new ItemStack(Material.GOLD_AXE);
		ItemMeta HachaOroMeta = HachaOro.getItemMeta();
		
		HachaOroMeta.setDisplayName("§6§lView Player Inventory Menu");
		
		ArrayList<String> loreHachaOro = new ArrayList<String>();
		loreHachaOro.add(ChatColor.GRAY + "This bring you to another menu");
		loreHachaOro.add(ChatColor.GRAY + "to select the player to see");
		loreHachaOro.add(ChatColor.GRAY + "his Inventory.");
		HachaOroMeta.setLore(loreHachaOro);
		
		HachaOro.setItemMeta(HachaOroMeta);
		
		//Ojo del fin--------------------------------------------
		
		ItemStack OjoEnder = new ItemStack(Material.EYE_OF_ENDER,1);
		ItemMeta OjoEnderMeta = OjoEnder.getItemMeta();
		
		OjoEnderMeta.setDisplayName("§6§lView Player Inventory Menu");
		
		ArrayList<String> loreOjoEnder = new ArrayList<String>();
		loreOjoEnder.add(ChatColor.GRAY + "This bring you to another menu");
		loreOjoEnder.add(ChatColor.GRAY + "to select the player to see");
		loreOjoEnder.add(ChatColor.GRAY + "his EnderChest.");
		OjoEnderMeta.setLore(loreOjoEnder);
		OjoEnder.setItemMeta(OjoEnderMeta);
		
		
		// Wool with a data value is used as a plain button; it only carries the display name, with
		// no lore.
		ItemStack cerrarinventoario = new ItemStack(Material.WOOL,1, (short) 14);
		ItemMeta cerrarinventariometa = cerrarinventoario.getItemMeta();
		cerrarinventariometa.setDisplayName("§6§lClose this menu!");
		cerrarinventoario.setItemMeta(cerrarinventariometa);
		
		
		//Fin de crear items y ponerlos en el menu--------------------------------------------------------------
	
		InvMenu.setItem(0, HahcaDiamante);
		// Slots 0–3 are filled left to right in the order diamond axe, ender chest, gold axe,
		// ender eye.
		InvMenu.setItem(1, EnderChest);
		InvMenu.setItem(2, HachaOro);
		InvMenu.setItem(3, OjoEnder);
		// 9*5 - 1 = 44, the bottom-right slot of the 45-slot menu.
		InvMenu.setItem(9*5 - 1, cerrarinventoario);
		
		// Opening replaces whatever inventory screen p had open.
		p.openInventory(InvMenu);
	}
	
	
	
	/**
	 * Builds page PaginaActual of the heads list for opening another player's inventory; pages
	 * start at 1 and hold 45 heads each.
	 */
	public void AbrirInvPlayeInvMenu(Player p , int PaginaActual) { //Funcion que crea el menu para ver el inventario de los jugadores.
		// Copies the online players into an array sized to the current count, so the list is a
		// snapshot taken when the menu is built.
		Player[] jugadoresonline = Bukkit.getServer().getOnlinePlayers().toArray(new Player[Bukkit.getServer().getOnlinePlayers().size()]);
		
		List<Player> list = new ArrayList<Player>();
		Collections.addAll(list,jugadoresonline);
		// Removes the viewer so they never appear in their own list; if nobody else is online the
		// array becomes empty and the check below stops the method.
		list.remove(p);
		jugadoresonline =(Player[]) list.toArray(new Player[list.size()]);
		
		// Returns with a chat message instead of opening an empty menu, which also keeps the page
		// maths below from running on zero players.
		if (jugadoresonline.length < 1) {
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
			return;
		}
		
		// Dividing by 45.0 forces floating-point division so ceil rounds up, e.g. 100 players
		// gives 100/45.0 = 2.22, ceil 3 pages; 45 players gives exactly 1 page.
		int paginasRequeridas = new Double(Math.ceil(jugadoresonline.length / (9*5.0))).intValue();

		// Six rows: five rows of heads (slots 0–44) plus one control row (slots 45–53).
		Inventory InvAbrirPlayerInv = Bukkit.createInventory(null, 9*6, "§1§lSee Player Inventory");
		
		int jugadoresEnPagina = 0;
		
		// On any multi-page case the head count is the rest after earlier pages, capped at 45;
		// e.g. 100 players on page 3 gives min(45, 100 - 45*2) = 10 heads.
		if (paginasRequeridas > 1 || PaginaActual > 1) {
			jugadoresEnPagina = Math.min(5 * 9, jugadoresonline.length - 9*5 * (PaginaActual - 1));
		}else {
			jugadoresEnPagina = jugadoresonline.length;
		}
		
		// i is the slot on this page, while the player index is shifted by 45 per earlier page.
		for (int i = 0; i < jugadoresEnPagina; i++) { //Inicio del lopp para conseguir las cabezas----------------------------------------------------
			
			// With 100 players on page 3, i runs 0–9 and reads indices 90–99.
			Player jugador = jugadoresonline[i + (9*5 * (PaginaActual - 1))];
			
			ItemStack objeto = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta meta = (SkullMeta) objeto.getItemMeta();	
			meta.setDisplayName("§6§l" + jugador.getName());	
			// Setting the owner by name makes the head show that player's skin; the name is also
			// the display name, in bold gold after the colour codes.
			meta.setOwner(jugador.getName());
			List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "Open the inventory from " + ChatColor.AQUA + jugador.getName());
			meta.setLore(lorejugador);
			objeto.setItemMeta(meta);
			InvAbrirPlayerInv.setItem(i, objeto);	
							
		} //Fin del for para obtener y insertar las cabezas de los jugadores.
		//Hay que crear los items---------------------------------------------------------------------------------------------------------------
		
		
		ItemStack objetoCristalGris = new ItemStack(Material.STAINED_GLASS_PANE,1,(short) 7);
		ItemMeta metaCristalGris = objetoCristalGris.getItemMeta();
		metaCristalGris.setDisplayName("");
		objetoCristalGris.setItemMeta(metaCristalGris);
		
		
		ItemStack objetoVolverAlMenu = new ItemStack(Material.WOOL, 1 , (short) 5);
		ItemMeta metaVolverAlMenu = objetoVolverAlMenu.getItemMeta();
		metaVolverAlMenu.setDisplayName("§6§lBack to Menu");
		objetoVolverAlMenu.setItemMeta(metaVolverAlMenu);
		
		
		//insertando items To inventory
		InvAbrirPlayerInv.setItem(9*5+1, objetoCristalGris);
		// Slots 46–48 and 50–52 get a grey pane with an empty name as filler around the centre
		// button at 49.
		InvAbrirPlayerInv.setItem(9*5+2, objetoCristalGris);
		InvAbrirPlayerInv.setItem(9*5+3, objetoCristalGris);
		
		// 9*5+4 = 49, the middle of the bottom row, holds the back-to-menu button.
		InvAbrirPlayerInv.setItem(9*5+4, objetoVolverAlMenu);
		
		InvAbrirPlayerInv.setItem(9*5+5, objetoCristalGris);
		InvAbrirPlayerInv.setItem(9*5+6, objetoCristalGris);
		InvAbrirPlayerInv.setItem(9*5+7, objetoCristalGris);
		
		
		
		// Slot 45 is a previous-page button only after page 1; on page 1 it gets the filler pane.
		if (PaginaActual > 1) { //Si no es la primera pagina, poner el boton para ir atras
			
			ItemStack objetoPaginaAnterior = new ItemStack(Material.WOOL,1,(short) 14);
		
			ItemMeta metaPaginaAnterior = objetoPaginaAnterior.getItemMeta();
			metaPaginaAnterior.setDisplayName("§6§lPrevious Page");
			// The current page number is written into the lore of both page buttons, so the page
			// is carried by the item itself rather than by any field in this class.
			List<String> lorePaginaAnterior = Arrays.asList("Current Page: " + PaginaActual); 
			metaPaginaAnterior.setLore(lorePaginaAnterior);
			objetoPaginaAnterior.setItemMeta(metaPaginaAnterior);
			InvAbrirPlayerInv.setItem(9*5, objetoPaginaAnterior); //poner la "pagina atras"
			
		}else {
			InvAbrirPlayerInv.setItem(9*5, objetoCristalGris); //Si estas en la pagina numero 1 , entonces pon el relleno normal
		}
		
		// A next-page button appears only while more pages follow; on 3 pages it shows on pages 1
		// and 2 and slot 53 gets filler on page 3.
		if (paginasRequeridas > 1 && PaginaActual < paginasRequeridas) { 
			
			ItemStack objetoPaginaSigiente = new ItemStack(Material.WOOL, 1, (short) 5);
		
		
			ItemMeta metaPaginaSigiente = objetoPaginaSigiente.getItemMeta();
			metaPaginaSigiente.setDisplayName("§6§lNext Page");
			List<String> lorePaginaSiguiente = Arrays.asList("Current Page: " + PaginaActual); 
			metaPaginaSigiente.setLore(lorePaginaSiguiente);
			objetoPaginaSigiente.setItemMeta(metaPaginaSigiente);
			InvAbrirPlayerInv.setItem(9*5 + 8, objetoPaginaSigiente); //poner la "pagina siguiente"
		
			
		}else {
			InvAbrirPlayerInv.setItem(9*5 + 8, objetoCristalGris); //Si no hay mas de una pagina o estas en la ultima pagina poner la normal
		}
		
		
		// The menu opens only after every slot, including the control row, has been filled.
		p.openInventory(InvAbrirPlayerInv);	
	}	
	/**
	 * Same layout and page maths as AbrirInvPlayeInvMenu, but for choosing whose ender chest to
	 * open; the lore and title differ, and so do the wool data values on the back and previous
	 * buttons.
	 */
	public void AbrirInvEnderChestMenu(Player p , int PaginaActual) {
		Player[] jugadoresonline = Bukkit.getServer().getOnlinePlayers().toArray(new Player[Bukkit.getServer().getOnlinePlayers().size()]);
		
		List<Player> list = new ArrayList<Player>();
		Collections.addAll(list,jugadoresonline);
		list.remove(p);
		jugadoresonline =(Player[]) list.toArray(new Player[list.size()]);
		
		
		
		if (jugadoresonline.length < 1) { //Si no hay jugadores online no abrir el inventario
			
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
			return;
			
		}
		
		// 45 heads per page, rounded up; e.g. 46 other players need 2 pages, the second holding
		// one head.
		int paginasRequeridas = new Double(Math.ceil(jugadoresonline.length / (9*5.0))).intValue();
		
		
		
		Inventory InvAbrirEnderChest = Bukkit.createInventory(null, 9*6, "§1§lSee Player Endercehst");
		// Poniendo las cabezas de los jugadores.
		
		
		//Checkeando si hay mas de una pagina
		
		
		int jugadoresEnPagina = 0;
		
		// With one page and PaginaActual 1 both branches give the same count; the first branch is
		// needed whenever an offset applies.
		if (paginasRequeridas > 1 || PaginaActual > 1) {
			jugadoresEnPagina = Math.min(5 * 9, jugadoresonline.length - 9*5 * (PaginaActual - 1));
		}else {
			jugadoresEnPagina = jugadoresonline.length;
		}
		
		
		
		for (int i = 0; i < jugadoresEnPagina; i++) { //Inicio del lopp para conseguir las cabezas----------------------------------------------------
		
			
			Player jugador = jugadoresonline[i + (9*5 * (PaginaActual - 1))];
			// i + (9*5 * (PaginaActual - 1)) es para recorrer en las paginas !!! 
			
		
			ItemStack objeto = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta meta = (SkullMeta) objeto.getItemMeta();	
			meta.setDisplayName("§6§l" + jugador.getName());	
			meta.setOwner(jugador.getName());
			List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "Open the Enderchest from " + ChatColor.AQUA + jugador.getName());
			meta.setLore(lorejugador);
			objeto.setItemMeta(meta);
			InvAbrirEnderChest.setItem(i, objeto);	
			
			
			
		} //Fin del for para obtener y insertar las cabezas de los jugadores.
		//Hay que crear los items---------------------------------------------------------------------------------------------------------------
		
		
		ItemStack objetoCristalGris = new ItemStack(Material.STAINED_GLASS_PANE,1,(short) 7);
		ItemMeta metaCristalGris = objetoCristalGris.getItemMeta();
		metaCristalGris.setDisplayName("");
		objetoCristalGris.setItemMeta(metaCristalGris);
		
		
		// The back button here uses a different wool data value from the one in
		// AbrirInvPlayeInvMenu.
		ItemStack objetoVolverAlMenu = new ItemStack(Material.WOOL, 1 , (short) 14);
		ItemMeta metaVolverAlMenu = objetoVolverAlMenu.getItemMeta();
		metaVolverAlMenu.setDisplayName("§6§lBack to Menu");
		objetoVolverAlMenu.setItemMeta(metaVolverAlMenu);
		
		
		//insertando items To inventory
		InvAbrirEnderChest.setItem(9*5+1, objetoCristalGris);
		InvAbrirEnderChest.setItem(9*5+2, objetoCristalGris);
		InvAbrirEnderChest.setItem(9*5+3, objetoCristalGris);
		
		// Slot 49, the centre of the control row.
		InvAbrirEnderChest.setItem(9*5+4, objetoVolverAlMenu);
		
		InvAbrirEnderChest.setItem(9*5+5, objetoCristalGris);
		InvAbrirEnderChest.setItem(9*5+6, objetoCristalGris);
		InvAbrirEnderChest.setItem(9*5+7, objetoCristalGris);
		
		
		
		// Slot 45 shows the previous-page button from page 2 on, otherwise filler.
		if (PaginaActual > 1) { //Si no es la primera pagina, poner el boton para ir atras
			
			ItemStack objetoPaginaAnterior = new ItemStack(Material.WOOL,1,(short) 5);
		
			ItemMeta metaPaginaAnterior = objetoPaginaAnterior.getItemMeta();
			metaPaginaAnterior.setDisplayName("§6§lPrevious Page");
			List<String> lorePaginaAnterior = Arrays.asList("Current Page: " + PaginaActual); 
			metaPaginaAnterior.setLore(lorePaginaAnterior);
			objetoPaginaAnterior.setItemMeta(metaPaginaAnterior);
			InvAbrirEnderChest.setItem(9*5, objetoPaginaAnterior); //poner la "pagina atras"
			
		}else {
			InvAbrirEnderChest.setItem(9*5, objetoCristalGris); //Si estas en la pagina numero 1 , entonces pon el relleno normal
		}
		
		// Slot 53 shows next only when PaginaActual is below the page count.
		if (paginasRequeridas > 1 && PaginaActual < paginasRequeridas) { 
			
			ItemStack objetoPaginaSigiente = new ItemStack(Material.WOOL, 1, (short) 5);
		
		
			ItemMeta metaPaginaSigiente = objetoPaginaSigiente.getItemMeta();
			metaPaginaSigiente.setDisplayName("§6§lNext Page");
			List<String> lorePaginaSiguiente = Arrays.asList("Current Page: " + PaginaActual); 
			metaPaginaSigiente.setLore(lorePaginaSiguiente);
			objetoPaginaSigiente.setItemMeta(metaPaginaSigiente);
			InvAbrirEnderChest.setItem(9*5 + 8, objetoPaginaSigiente); //poner la "pagina siguiente"
			
			
		}else {
			InvAbrirEnderChest.setItem(9*5 + 8, objetoCristalGris); //Si no hay mas de una pagina o estas en la ultima pagina poner la normal
		}
		
		
		
		p.openInventory(InvAbrirEnderChest);
		
	
	}
	
	/**
	 * Casts a line from p's eyes through up to 15 blocks and opens a view of the first chest or
	 * trapped chest found; if none is hit, nothing opens and no message is sent.
	 */
	void AbrirChestQueSeEstaMirando(Player p) {
		// BlockIterator walks the blocks along the player's line of sight in order from the eyes
		// outward, stopping at the given maximum distance of 15.
		BlockIterator bit = new BlockIterator(p, 15);
        while (bit.hasNext()) {
        	
            Block b = bit.next();
            
            // Other blocks, including solid ones, are skipped, so the search keeps going past them
            // until a chest type or the 15-block limit is reached.
            if (b.getType() == Material.CHEST || b.getType() == Material.TRAPPED_CHEST) {
            	
                 Chest chest = (Chest) b.getState();
                 
                 // The view takes its size from the chest's own inventory so every slot index read
                 // below exists in both inventories.
                 int ChestSize = chest.getInventory().getSize();
                 Inventory VerCofre = Bukkit.createInventory(null, ChestSize, "§1§lView Chest");
                 
                 // i runs 0 to ChestSize - 1, copying slot i of the chest into slot i of the new
                 // view; empty chest slots stay empty.
                 for (int i = 0; i <= ChestSize - 1; i++) {
                	 ItemStack item = chest.getInventory().getItem(i);
                	 VerCofre.setItem(i, item);
                 }
                
                 // The player sees the new inventory titled View Chest, not the chest block's own
                 // inventory.
                 p.openInventory(VerCofre);
                 p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA +"Chest Opened");
                 // Stops after the first chest so a chest further along the line is never opened.
                 break;
                
            }
            
        }
	}
	
	/**
	 * Shows diana's main inventory and armour to p in a 5-row inventory titled with diana's name.
	 */
	void AbrirVerInv(Player p, Player diana) {
		
		// The title is the bold prefix plus diana's name, so views of the same target share one
		// title.
		Inventory InvVerInventario = Bukkit.createInventory(null, 9 * 5, "§1§l" + diana.getName());
		
		//Guardar el titulo del inventario abierto por el jugador
		main.NombreInvVerPlayerInv.put(p, InvVerInventario.getTitle());
		// The armour is read before the loop, since those four pieces do not fall in the 0–35
		// range the loop copies.
		ItemStack casco = diana.getInventory().getHelmet();
		ItemStack pecho = diana.getInventory().getChestplate();
		ItemStack pantalon = diana.getInventory().getLeggings();
		ItemStack zapatos = diana.getInventory().getBoots();
		
		 // La barra de accion (0-8) va abajo, el resto se sube una fila
		 for (int i = 0; i <= 4 * 9 - 1; i++) {
        	 // Indices 0–35 cover the 36 main slots of diana's player inventory.
        	 ItemStack item = diana.getInventory().getItem(i);
        	 int slot = i;
        	 // Indices 0–8 go to the bottom row (27–35) and 9–35 shift up by 9 to 0–26; e.g. index
        	 // 4 lands in slot 31 and index 20 in slot 11.
        	 if (slot <= 8) {
        		 slot = slot + 27;
        	 }else {
        		 slot = slot - 9;
        	 }
        	 
        	 InvVerInventario.setItem(slot, item);
         }
		 
		 //Ahora ponemos el equipamiento
		 
		 InvVerInventario.setItem(9*4, casco);		//Casco
		 // Armour fills slots 36–39 of the fifth row in head, chest, legs, feet order; the rest of
		 // that row stays empty, and a missing armour piece leaves its slot empty.
		 InvVerInventario.setItem(9*4+1, pecho);	//Pecho
		 InvVerInventario.setItem(9*4+2, pantalon); //Pantalones
		 InvVerInventario.setItem(9*4+3, zapatos);	//Zapatos		 		 
		 
		 // The title was stored in the plugin's map keyed by p before this call, so it is already
		 // present when the view opens.
		 p.openInventory(InvVerInventario);
		 p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA +"You are viewing " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA + "'s Inventory!");
	}
	
	
	/**
	 * Shows diana's ender chest to p in a 3-row inventory titled with diana's name.
	 */
	void AbrirVerEnderchest(Player p, Player diana) { // Para ver el EnderChest
		
		
		// 9*3 gives 27 slots, matching the 27 indices the loop reads from the ender chest.
		Inventory InvVerEnderChest = Bukkit.createInventory(null, 9 * 3, "§1§l" + diana.getName());
		
		//Guardar el titulo del inventario abierto por el jugador
		main.NombreInventarioPlayerEnderChest.put(p, InvVerEnderChest.getTitle());
		
		
		 // Copies ender chest slot i into view slot i for i from 0 to 26, with no reordering,
		 // unlike the inventory view.
		 for (int i = 0; i <= 3 * 9 - 1; i++) {
        	 ItemStack item = diana.getEnderChest().getItem(i);
        	 InvVerEnderChest.setItem(i, item);
         }
		 
		 
		 // The message follows the open so it shows while the view is on screen.
		 p.openInventory(InvVerEnderChest);
		 p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA +"You are viewing " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA + "'s EnderChest!");
	}
	
	
	/**
	 * Same paged heads list as AbrirInvPlayeInvMenu, but its title and lore mark it as the menu
	 * for viewing a player's inventory.
	 */
	public void AbrirInvVerPlayeInvMenu(Player p , int PaginaActual) { //Funcion que crea el menu para ver el inventario de los jugadores.
		Player[] jugadoresonline = Bukkit.getServer().getOnlinePlayers().toArray(new Player[Bukkit.getServer().getOnlinePlayers().size()]);
		
		List<Player> list = new ArrayList<Player>();
		Collections.addAll(list,jugadoresonline);
		list.remove(p);
		jugadoresonline =(Player[]) list.toArray(new Player[list.size()]);
		
		if (jugadoresonline.length < 1) {
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
			return;
		}
		
		// Same page count rule: other players / 45.0, rounded up.
		int paginasRequeridas = new Double(Math.ceil(jugadoresonline.length / (9*5.0))).intValue();

		Inventory InvAbrirVerPlayerInv = Bukkit.createInventory(null, 9*6, "§1§lView Player Inventory");
		
		int jugadoresEnPagina = 0;
		
		if (paginasRequeridas > 1 || PaginaActual > 1) {
			jugadoresEnPagina = Math.min(5 * 9, jugadoresonline.length - 9*5 * (PaginaActual - 1));
		}else {
			jugadoresEnPagina = jugadoresonline.length;
		}
		
		for (int i = 0; i < jugadoresEnPagina; i++) { //Inicio del lopp para conseguir las cabezas----------------------------------------------------
			
			// Index into the snapshot of other players: slot i plus 45 for each earlier page.
			Player jugador = jugadoresonline[i + (9*5 * (PaginaActual - 1))];
			
			ItemStack objeto = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta meta = (SkullMeta) objeto.getItemMeta();	
			meta.setDisplayName("§6§l" + jugador.getName());	
			meta.setOwner(jugador.getName());
			List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "Veiw the inventory from " + ChatColor.AQUA + jugador.getName());
			meta.setLore(lorejugador);
			objeto.setItemMeta(meta);
			InvAbrirVerPlayerInv.setItem(i, objeto);	
							
		} //Fin del for para obtener y insertar las cabezas de los jugadores.
		//Hay que crear los items---------------------------------------------------------------------------------------------------------------
		
		
		ItemStack objetoCristalGris = new ItemStack(Material.STAINED_GLASS_PANE,1,(short) 7);
		ItemMeta metaCristalGris = objetoCristalGris.getItemMeta();
		metaCristalGris.setDisplayName("");
		objetoCristalGris.setItemMeta(metaCristalGris);
		
		
		// The back button's wool data value here matches AbrirInvEnderChestMenu, not
		// AbrirInvPlayeInvMenu.
		ItemStack objetoVolverAlMenu = new ItemStack(Material.WOOL, 1 , (short) 14);
		ItemMeta metaVolverAlMenu = objetoVolverAlMenu.getItemMeta();
		metaVolverAlMenu.setDisplayName("§6§lBack to Menu");
		objetoVolverAlMenu.setItemMeta(metaVolverAlMenu);
		
		
		//insertando items To inventory
		InvAbrirVerPlayerInv.setItem(9*5+1, objetoCristalGris);
		InvAbrirVerPlayerInv.setItem(9*5+2, objetoCristalGris);
		InvAbrirVerPlayerInv.setItem(9*5+3, objetoCristalGris);
		
		InvAbrirVerPlayerInv.setItem(9*5+4, objetoVolverAlMenu);
		
		InvAbrirVerPlayerInv.setItem(9*5+5, objetoCristalGris);
		InvAbrirVerPlayerInv.setItem(9*5+6, objetoCristalGris);
		InvAbrirVerPlayerInv.setItem(9*5+7, objetoCristalGris);
		
		
		
		if (PaginaActual > 1) { //Si no es la primera pagina, poner el boton para ir atras
			
			ItemStack objetoPaginaAnterior = new ItemStack(Material.WOOL,1,(short) 5);
		
			ItemMeta metaPaginaAnterior = objetoPaginaAnterior.getItemMeta();
			metaPaginaAnterior.setDisplayName("§6§lPrevious Page");
			List<String> lorePaginaAnterior = Arrays.asList("Current Page: " + PaginaActual); 
			metaPaginaAnterior.setLore(lorePaginaAnterior);
			objetoPaginaAnterior.setItemMeta(metaPaginaAnterior);
			InvAbrirVerPlayerInv.setItem(9*5, objetoPaginaAnterior); //poner la "pagina atras"
			
		}else {
			InvAbrirVerPlayerInv.setItem(9*5, objetoCristalGris); //Si estas en la pagina numero 1 , entonces pon el relleno normal
		}
		
		// Next page shows only when pages remain after PaginaActual; otherwise slot 53 gets the
		// filler.
		if (paginasRequeridas > 1 && PaginaActual < paginasRequeridas) { 
			
			ItemStack objetoPaginaSigiente = new ItemStack(Material.WOOL, 1, (short) 5);
		
		
			ItemMeta metaPaginaSigiente = objetoPaginaSigiente.getItemMeta();
			metaPaginaSigiente.setDisplayName("§6§lNext Page");
			List<String> lorePaginaSiguiente = Arrays.asList("Current Page: " + PaginaActual); 
			metaPaginaSigiente.setLore(lorePaginaSiguiente);
			objetoPaginaSigiente.setItemMeta(metaPaginaSigiente);
			InvAbrirVerPlayerInv.setItem(9*5 + 8, objetoPaginaSigiente); //poner la "pagina siguiente"
		
			
		}else {
			InvAbrirVerPlayerInv.setItem(9*5 + 8, objetoCristalGris); //Si no hay mas de una pagina o estas en la ultima pagina poner la normal
		}
		
		
		p.openInventory(InvAbrirVerPlayerInv);	
	}	
	
	/**
	 * Same paged heads list again, titled and lored as the menu for viewing a player's ender
	 * chest.
	 */
	public void AbrirInvVerPlayerEnderChestMenu(Player p , int PaginaActual) {
		Player[] jugadoresonline = Bukkit.getServer().getOnlinePlayers().toArray(new Player[Bukkit.getServer().getOnlinePlayers().size()]);
		
		List<Player> list = new ArrayList<Player>();
		Collections.addAll(list,jugadoresonline);
		list.remove(p);
		jugadoresonline =(Player[]) list.toArray(new Player[list.size()]);
		
		// Stops with a chat message when p is the only player online.
		if (jugadoresonline.length < 1) {
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
			return;
		}
		
		int paginasRequeridas = new Double(Math.ceil(jugadoresonline.length / (9*5.0))).intValue();

		// Six rows: heads in slots 0–44, controls in 45–53.
		Inventory InvAbrirVerEnderChest = Bukkit.createInventory(null, 9*6, "§1§lView Player Endercehst");
		
		int jugadoresEnPagina = 0;
		
		if (paginasRequeridas > 1 || PaginaActual > 1) {
			jugadoresEnPagina = Math.min(5 * 9, jugadoresonline.length - 9*5 * (PaginaActual - 1));
		}else {
			jugadoresEnPagina = jugadoresonline.length;
		}
		
		for (int i = 0; i < jugadoresEnPagina; i++) { //Inicio del lopp para conseguir las cabezas----------------------------------------------------
			
			// e.g. page 2 with 50 other players: min(45, 50 - 45) = 5 heads read from indices
			// 45–49.
			Player jugador = jugadoresonline[i + (9*5 * (PaginaActual - 1))];
			
			ItemStack objeto = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta meta = (SkullMeta) objeto.getItemMeta();	
			meta.setDisplayName("§6§l" + jugador.getName());	
			meta.setOwner(jugador.getName());
			List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "view the Enderchest from " + ChatColor.AQUA + jugador.getName());
			meta.setLore(lorejugador);
			objeto.setItemMeta(meta);
			InvAbrirVerEnderChest.setItem(i, objeto);	
							
		} //Fin del for para obtener y insertar las cabezas de los jugadores.
		//Hay que crear los items---------------------------------------------------------------------------------------------------------------
		
		
		ItemStack objetoCristalGris = new ItemStack(Material.STAINED_GLASS_PANE,1,(short) 7);
		ItemMeta metaCristalGris = objetoCristalGris.getItemMeta();
		metaCristalGris.setDisplayName("");
		objetoCristalGris.setItemMeta(metaCristalGris);
		
		
		ItemStack objetoVolverAlMenu = new ItemStack(Material.WOOL, 1 , (short) 14);
		ItemMeta metaVolverAlMenu = objetoVolverAlMenu.getItemMeta();
		metaVolverAlMenu.setDisplayName("§6§lBack to Menu");
		objetoVolverAlMenu.setItemMeta(metaVolverAlMenu);
		
		
		//insertando items To inventory
		InvAbrirVerEnderChest.setItem(9*5+1, objetoCristalGris);
		InvAbrirVerEnderChest.setItem(9*5+2, objetoCristalGris);
		InvAbrirVerEnderChest.setItem(9*5+3, objetoCristalGris);
		
		InvAbrirVerEnderChest.setItem(9*5+4, objetoVolverAlMenu);
		
		InvAbrirVerEnderChest.setItem(9*5+5, objetoCristalGris);
		InvAbrirVerEnderChest.setItem(9*5+6, objetoCristalGris);
		InvAbrirVerEnderChest.setItem(9*5+7, objetoCristalGris);
		
		
		
		if (PaginaActual > 1) { //Si no es la primera pagina, poner el boton para ir atras
			
			ItemStack objetoPaginaAnterior = new ItemStack(Material.WOOL,1,(short) 5);
		
			ItemMeta metaPaginaAnterior = objetoPaginaAnterior.getItemMeta();
			metaPaginaAnterior.setDisplayName("§6§lPrevious Page");
			List<String> lorePaginaAnterior = Arrays.asList("Current Page: " + PaginaActual); 
			metaPaginaAnterior.setLore(lorePaginaAnterior);
			objetoPaginaAnterior.setItemMeta(metaPaginaAnterior);
			InvAbrirVerEnderChest.setItem(9*5, objetoPaginaAnterior); //poner la "pagina atras"
			
		}else {
			InvAbrirVerEnderChest.setItem(9*5, objetoCristalGris); //Si estas en la pagina numero 1 , entonces pon el relleno normal
		}
		
		// With 50 other players there are 2 pages, so next shows on page 1 and filler on page 2.
		if (paginasRequeridas > 1 && PaginaActual < paginasRequeridas) { 
			
			ItemStack objetoPaginaSigiente = new ItemStack(Material.WOOL, 1, (short) 5);
		
		
			ItemMeta metaPaginaSigiente = objetoPaginaSigiente.getItemMeta();
			metaPaginaSigiente.setDisplayName("§6§lNext Page");
			List<String> lorePaginaSiguiente = Arrays.asList("Current Page: " + PaginaActual); 
			metaPaginaSigiente.setLore(lorePaginaSiguiente);
			objetoPaginaSigiente.setItemMeta(metaPaginaSigiente);
			InvAbrirVerEnderChest.setItem(9*5 + 8, objetoPaginaSigiente); //poner la "pagina siguiente"
		
			
		}else {
			InvAbrirVerEnderChest.setItem(9*5 + 8, objetoCristalGris); //Si no hay mas de una pagina o estas en la ultima pagina poner la normal
		}
		
		// Opened last, after the control row is complete.
		p.openInventory(InvAbrirVerEnderChest);	}
	
}
