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
 * Builds the plugin's chest-style menus and read-only views of other players' inventories, ender
 * chests and chests. Each method creates a fresh inventory with no holder, so its contents belong
 * to nothing else in the world.
 */
public class Inventarios {
	
	private final SeePlayerInventory main;
	
	/**
	 * The plugin instance supplies the chat prefix through main.comandos and the map of open ender
	 * chest views, so it must be set before any menu opens.
	 */
	Inventarios(SeePlayerInventory instance) {
		main = instance;
	}

	/**
	 * Top menu of 45 slots (five rows of nine). Inventory sizes must be multiples of nine. Slots 0
	 * to 3 hold the four sub-menu entries and slot 44, the last slot, holds the close button.
	 */
	public void AbrirInvMenu(Player p) {
		Inventory InvMenu = Bukkit.createInventory(null, 45, "§1§lSeePlayerInventory");
		
		//Hacha de diamante
		ItemStack HahcaDiamante = new ItemStack(Material.DIAMOND_AXE);
		ItemMeta HahcaDiamanteMeta = HahcaDiamante.getItemMeta();
		HahcaDiamanteMeta.setDisplayName("§6§lOpen Player Inventory Menu");
		ArrayList<String> loreHachaDiamante = new ArrayList<String>();
		loreHachaDiamante.add(ChatColor.GRAY + "This brings you to another menu");
		loreHachaDiamante.add(ChatColor.GRAY + "to select the player to open");
		loreHachaDiamante.add(ChatColor.GRAY + "his Inventory.");
		HahcaDiamanteMeta.setLore(loreHachaDiamante);
		HahcaDiamante.setItemMeta(HahcaDiamanteMeta);
		
		//EnderChest
		ItemStack EnderChest = new ItemStack(Material.ENDER_CHEST, 1);
		ItemMeta EnderChestMeta = EnderChest.getItemMeta();
		EnderChestMeta.setDisplayName("§6§lOpen Player EnderChest Menu");
		ArrayList<String> loreEnderChest = new ArrayList<String>();
		loreEnderChest.add(ChatColor.GRAY + "This brings you to another menu");
		loreEnderChest.add(ChatColor.GRAY + "to select the player to open");
		loreEnderChest.add(ChatColor.GRAY + "his EnderChest.");
		EnderChestMeta.setLore(loreEnderChest);
		EnderChest.setItemMeta(EnderChestMeta);
		
		//Hacha de oro
		ItemStack HachaOro = new ItemStack(Material.GOLDEN_AXE);
		ItemMeta HachaOroMeta = HachaOro.getItemMeta();
		HachaOroMeta.setDisplayName("§6§lView Player Inventory Menu");
		ArrayList<String> loreHachaOro = new ArrayList<String>();
		loreHachaOro.add(ChatColor.GRAY + "This brings you to another menu");
		loreHachaOro.add(ChatColor.GRAY + "to select the player to see");
		loreHachaOro.add(ChatColor.GRAY + "his Inventory.");
		HachaOroMeta.setLore(loreHachaOro);
		HachaOro.setItemMeta(HachaOroMeta);
		
		//OjoEnder
		ItemStack OjoEnder = new ItemStack(Material.ENDER_EYE, 1);
		ItemMeta OjoEnderMeta = OjoEnder.getItemMeta();
		OjoEnderMeta.setDisplayName("§6§lView Player Enderchest Menu");
		ArrayList<String> loreOjoEnder = new ArrayList<String>();
		loreOjoEnder.add(ChatColor.GRAY + "This brings you to another menu");
		loreOjoEnder.add(ChatColor.GRAY + "to select the player to see");
		loreOjoEnder.add(ChatColor.GRAY + "his EnderChest.");
		OjoEnderMeta.setLore(loreOjoEnder);
		OjoEnder.setItemMeta(OjoEnderMeta);
		
		//ClosePlayerMenu
		ItemStack cerrarinventoario = new ItemStack(Material.RED_WOOL, 1);
		ItemMeta cerrarinventariometa = cerrarinventoario.getItemMeta();
		cerrarinventariometa.setDisplayName("§6§lClose this menu!");
		cerrarinventoario.setItemMeta(cerrarinventariometa);
		
		//Agregar objetos al inventario
		InvMenu.setItem(0, HahcaDiamante);
		InvMenu.setItem(1, EnderChest);
		InvMenu.setItem(2, HachaOro);
		InvMenu.setItem(3, OjoEnder);
		InvMenu.setItem(44, cerrarinventoario);
		
		p.openInventory(InvMenu);
		
		}
	
	
	
	/**
	 * Paged list of the other online players, used to pick whose ender chest to open. PaginaActual
	 * starts at 1. Slots 0 to 44 hold up to 45 heads and the last row (45 to 53) holds the
	 * navigation bar.
	 */
	public void AbrirInvEnderChestMenu(Player p, int PaginaActual) {
		Player[] jugadoresonline = Bukkit.getServer().getOnlinePlayers().toArray(new Player[Bukkit.getServer().getOnlinePlayers().size()]);
		List<Player> list = new ArrayList<Player>();
		Collections.addAll(list, jugadoresonline);
		// The viewer is removed so they never appear in their own list. If they are the only
		// player online, the list becomes empty and the method returns below.
		list.remove(p); //Nos quitamos a nosotros mismos de los jugadores
		jugadoresonline = list.toArray(new Player[list.size()]);
		
		//Valor indicando cuantas paginas se requeriran
		int paginasRequeridas = (int) Math.ceil(jugadoresonline.length / 45.0);
		
		
		// With no other players there is nothing to list, so only a chat message is sent and no
		// inventory opens.
		if (jugadoresonline.length < 1) {
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
			return;
			
		}
		
		
		//Inventario
		Inventory InvAbrirEnderChest = Bukkit.createInventory(null, 54, "§1§lSee Player Endercehst");
		
		//Cuantos jugadores se mostraran en esta pagina
		int jugadoresEnPagina;
		// The last page holds the remainder. With 100 players, page 3 shows min(45, 100 - 45*2) =
		// 10 heads, while pages 1 and 2 show 45 each. The count stays within 0 to 45 only while
		// PaginaActual lies between 1 and paginasRequeridas.
		if(paginasRequeridas > 1 || PaginaActual > 1) { //Si hay mas de una pagina, se muestran como maximo 45 (slots 0 a 44), o los que queden en esta pagina
			jugadoresEnPagina = Math.min(45, jugadoresonline.length - 45*(PaginaActual-1));
		} else { //Si solo hay una pagina se mostraran todos los jugadores
			// With a single page, every player fits, because the count is at most 45.
			jugadoresEnPagina = jugadoresonline.length; //Si en el jugador tenemos 4 iteraciones, se mostraran 4 jugadiores
		}
		
		//Para cada jugador.  Agregar su cabeza al inventario
		for(int i = 0; i < jugadoresEnPagina; ++i) {	
			//El jugador. Se usa varabile
			Player jugador = jugadoresonline[i + 45*(PaginaActual-1)];
			
			//El item.
			ItemStack objeto = new ItemStack(Material.PLAYER_HEAD, 1);
			// A PLAYER_HEAD item's meta is a SkullMeta, which is what lets the cast and
			// setOwningPlayer work.
			SkullMeta meta = (SkullMeta) objeto.getItemMeta();
			
			//Nombre del item
			meta.setDisplayName("§6§l" + jugador.getName());
			
			//Icono del item
			meta.setOwningPlayer(jugador);
			
			//Lore del item
			List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "Open the Enderchest from " + ChatColor.AQUA + jugador.getName());
			// Arrays.asList returns a fixed-size list. That is enough here because the lore is
			// only passed to setLore.
			meta.setLore(lorejugador);
			
			//Aplicar el metadata al objeto
			objeto.setItemMeta(meta);
			
			//Agregar el objeto al inventario
			InvAbrirEnderChest.setItem(i, objeto);
			
		}
		
		
		//Cristal Gris
		ItemStack objetoCristalGris = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
		// The pane's name is a single space, so hovering over it shows an almost empty tooltip
		// instead of the item's default name.
		ItemMeta metaCristalGris = objetoCristalGris.getItemMeta();
		metaCristalGris.setDisplayName(" ");
		objetoCristalGris.setItemMeta(metaCristalGris);
		
		//Boton de volver al menu 
		ItemStack objetoVolverAlMenu = new ItemStack(Material.RED_WOOL, 1);
		ItemMeta metaVolverAlMenu = objetoVolverAlMenu.getItemMeta();
		metaVolverAlMenu.setDisplayName("§6§lBack to Menu");
		objetoVolverAlMenu.setItemMeta(metaVolverAlMenu);
		
		//Llenar la barra de abajo con cristal de color gris exceptuando el espacio para volver al menu y los espacios para saltar paginas
		InvAbrirEnderChest.setItem(46, objetoCristalGris);
		
		// Slots 46 to 52 are filled every time, with slot 49 in the middle of the bar. Slots 45
		// and 53 are set below depending on the page, so every slot of the bottom row ends up
		// filled.
		InvAbrirEnderChest.setItem(47, objetoCristalGris);
		InvAbrirEnderChest.setItem(48, objetoCristalGris);
		InvAbrirEnderChest.setItem(49, objetoVolverAlMenu);
		InvAbrirEnderChest.setItem(50, objetoCristalGris);
		
		InvAbrirEnderChest.setItem(51, objetoCristalGris);
		InvAbrirEnderChest.setItem(52, objetoCristalGris);
		
		//Pagina Anterior
		//Si se estÃ¡ en una pagina mayor a 1 se mostrara el boton de ir a la pagina anterior
		if(PaginaActual > 1)
		{
			//El objeto
			ItemStack objetoPaginaAnterior = new ItemStack(Material.LIME_WOOL, 1);
			
			//El metadata del objteo
			ItemMeta metaPaginaAnterior = objetoPaginaAnterior.getItemMeta();
			
			//Nombre
			metaPaginaAnterior.setDisplayName("§6§lPrevious Page");
			
			//Lore del item
			List<String> lorePaginaAnterior = Arrays.asList("Current Page: " + PaginaActual);
			// Both page buttons carry the current page number, not the target page, in their lore.
			metaPaginaAnterior.setLore(lorePaginaAnterior);
			
			//Aplicar el metadata 
			objetoPaginaAnterior.setItemMeta(metaPaginaAnterior);
			
			//Colocar el item en su espacio
			InvAbrirEnderChest.setItem(45, objetoPaginaAnterior);
		}
		else { //Si estas en la pagina 1, no se mostrara la opcion de retroceder
			// On page 1 there is no previous page, so a pane covers slot 45 instead.
			InvAbrirEnderChest.setItem(45, objetoCristalGris);
				
		}
		
		
		//La opcion de "Siguiete Pagina" se mostrara solo cuando se requieran mas de un paginado y no se este en la ultima pagina
		if(paginasRequeridas > 1 && PaginaActual < paginasRequeridas) {
			//El objeto
			ItemStack objetoPaginaSigiente = new ItemStack(Material.LIME_WOOL, 1);
					
			//El metadata del objteo
			ItemMeta metaPaginaSigiente = objetoPaginaSigiente.getItemMeta();
					
			//Nombre
			metaPaginaSigiente.setDisplayName("§6§lNext Page");
					
			//Lore del item
			List<String> lorePaginaSiguiente = Arrays.asList("Current Page: " + PaginaActual); 
			// The next button appears only when a later page exists. With 3 pages, it shows on
			// pages 1 and 2, and page 3 gets a pane.
			metaPaginaSigiente.setLore(lorePaginaSiguiente);
					
			//Aplicar el metadata 
			objetoPaginaSigiente.setItemMeta(metaPaginaSigiente);
					
			//Colocar el item en su espacio
			InvAbrirEnderChest.setItem(53, objetoPaginaSigiente);
		} else {//Si primero no se requiere el paginado y si se requiere el paginado pero estas en la ultima pagina, esta opcion no se mostrara
			InvAbrirEnderChest.setItem(53, objetoCristalGris);
		}
		
		
		//Abrir el inventario
		p.openInventory(InvAbrirEnderChest);
		}
	
	
	
	
		
		
		/**
		 * Same layout and paging as the ender chest picker, but the heads' lore refers to opening
		 * the player's inventory.
		 */
		public void AbrirInvPlayeInvMenu(Player p, int PaginaActual) {
			Player[] jugadoresonline = Bukkit.getServer().getOnlinePlayers().toArray(new Player[Bukkit.getServer().getOnlinePlayers().size()]);
			List<Player> list = new ArrayList<Player>();
			Collections.addAll(list, jugadoresonline);
			list.remove(p); //Nos quitamos a nosotros mismos de los jugadores
			jugadoresonline = list.toArray(new Player[list.size()]);
			
			//Si no hay mas jugadores en el servidor saldremos.
			if (jugadoresonline.length < 1) {
				p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
				return;
				
				//45 jugadores se pueden mostrar cada pagina(Del Slot:0 a Slot:44 ), gracias a que en la barra de abajo hay menos espacios para usar
			}
				
			
			//Se usa para calcular cuantas paginas se requeriran
			int paginasRequeridas = (int) Math.ceil(jugadoresonline.length / 45.0);
			
			//Inventario
			Inventory InvAbrirPlayerInv = Bukkit.createInventory(null, 54, "§1§lSee Player Inventory");
			
			//Cuantos jugadores se mostraran en esta pagina
			int jugadoresEnPagina = 0;
				
			if(paginasRequeridas > 1 || PaginaActual > 1) { //Si hay mas de una pagina, se muestran como maximo 45 (slots 0 a 44), o los que queden en esta pagina
					jugadoresEnPagina = Math.min(45, jugadoresonline.length - 45*(PaginaActual-1));
				} else { //Si solo hay una pagina se mostraran todos los jugadores
					jugadoresEnPagina = jugadoresonline.length; //Si en el jugador tenemos 4 iteraciones, se mostraran 4 jugadiores
			}
				
			//Para cada jugador.  Agregar su cabeza al inventario
			for(int i = 0; i < jugadoresEnPagina; ++i) {	
				//El jugador. Se usa varabile
				Player jugador = jugadoresonline[i + 45*(PaginaActual-1)];
				
				//El item.
				ItemStack objeto = new ItemStack(Material.PLAYER_HEAD, 1);
				SkullMeta meta = (SkullMeta) objeto.getItemMeta();
					
				//Nombre del item
				meta.setDisplayName("§6§l" + jugador.getName());	
					
				//Icono del item
				meta.setOwningPlayer(jugador);
					
				//Lore del item
				List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "Open the inventory from " + ChatColor.AQUA + jugador.getName());
				meta.setLore(lorejugador);
					
				//Aplicar el metadata al objeto
				objeto.setItemMeta(meta);
					
				//Agregar el objeto al inventario
				InvAbrirPlayerInv.setItem(i, objeto);
					
				}
				
				
				//Cristal Gris
				ItemStack objetoCristalGris = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
				ItemMeta metaCristalGris = objetoCristalGris.getItemMeta();
				metaCristalGris.setDisplayName(" ");
				objetoCristalGris.setItemMeta(metaCristalGris);
				
				//Boton de volver al menu 
				ItemStack objetoVolverAlMenu = new ItemStack(Material.RED_WOOL, 1);
				ItemMeta metaVolverAlMenu = objetoVolverAlMenu.getItemMeta();
				metaVolverAlMenu.setDisplayName("§6§lBack to Menu");
				objetoVolverAlMenu.setItemMeta(metaVolverAlMenu);
				
				//Llenar la barra de abajo con cristal de color gris exceptuando el espacio para volver al menu y los espacios para saltar paginas
				InvAbrirPlayerInv.setItem(46, objetoCristalGris);
				
				InvAbrirPlayerInv.setItem(47, objetoCristalGris);
				InvAbrirPlayerInv.setItem(48, objetoCristalGris);
				InvAbrirPlayerInv.setItem(49, objetoVolverAlMenu);
				InvAbrirPlayerInv.setItem(50, objetoCristalGris);
				
				InvAbrirPlayerInv.setItem(51, objetoCristalGris);
				InvAbrirPlayerInv.setItem(52, objetoCristalGris);
				
				//Pagina Anterior
				//Si se estÃ¡ en una pagina mayor a 1 se mostrara el boton de ir a la pagina anterior
				if(PaginaActual > 1)
				{
					//El objeto
					ItemStack objetoPaginaAnterior = new ItemStack(Material.LIME_WOOL, 1);
						
					//El metadata del objteo
					ItemMeta metaPaginaAnterior = objetoPaginaAnterior.getItemMeta();
						
					//Nombre
					metaPaginaAnterior.setDisplayName("§6§lPrevious Page");
						
					//Lore del item
					List<String> lorePaginaAnterior = Arrays.asList("Current Page: " + PaginaActual); 
					metaPaginaAnterior.setLore(lorePaginaAnterior);
						
					//Aplicar el metadata 
					objetoPaginaAnterior.setItemMeta(metaPaginaAnterior);
						
					//Colocar el item en su espacio
					InvAbrirPlayerInv.setItem(45, objetoPaginaAnterior);
				}
				else {
						//Si estas en la pagina 1, no se mostrara la opcion de retroceder
						InvAbrirPlayerInv.setItem(45, objetoCristalGris);
						
				}
				
				
				//La opcion de "Siguiete Pagina" se mostrara solo cuando se requieran mas de un paginado y no se este en la ultima pagina
				if(paginasRequeridas > 1 && PaginaActual < paginasRequeridas) {
					//El objeto
					ItemStack objetoPaginaSigiente = new ItemStack(Material.LIME_WOOL, 1);
							
					//El metadata del objteo
					ItemMeta metaPaginaSigiente = objetoPaginaSigiente.getItemMeta();
							
					//Nombre
					metaPaginaSigiente.setDisplayName("§6§lNext Page");
							
					//Lore del item
					List<String> lorePaginaSiguiente = Arrays.asList("Current Page: " + PaginaActual); 
					metaPaginaSigiente.setLore(lorePaginaSiguiente);
							
					//Aplicar el metadata 
					objetoPaginaSigiente.setItemMeta(metaPaginaSigiente);
							
					//Colocar el item en su espacio
					InvAbrirPlayerInv.setItem(53, objetoPaginaSigiente);
				} else {//Si primero no se requiere el paginado y si se requiere el paginado pero estas en la ultima pagina, esta opcion no se mostrara
					InvAbrirPlayerInv.setItem(53, objetoCristalGris);
			}
				
				//Abrir el inventario
				p.openInventory(InvAbrirPlayerInv);
			}
			
		/**
		 * Opens a 27-slot view (three rows, the size of an ender chest) of the target player's
		 * ender chest. The title is the target's name with the same colour codes that are stored
		 * for the viewer.
		 */
		public void AbrirVerEnderchest(Player p, Player diana) {
		Inventory InvVerEnderChest = Bukkit.createInventory(null, 27, "§1§l" + diana.getName()); //"Â§1Â§lID del inventario"
		
		//Guardamos el nombre del inventario abierto por el jugador
		main.NombreInventarioPlayerEnderChest.put(p, "§1§l" + diana.getName());
		//Para cada slot del Enderchest
		for(int i = 0; i <= 26; i++) {
			// Slots 0 to 26 are copied one by one into the separate inventory. Empty slots copy
			// over as empty.
			ItemStack item = diana.getEnderChest().getItem(i);
			InvVerEnderChest.setItem(i, item);
			}
		//Abrir el inventario
		p.openInventory(InvVerEnderChest);
		// The chat message is sent after the view opens, and names the target as the owner.
		p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA + "'s EnderChest!");
		}
	
	/**
	 * Paged picker for viewing ender chests. The paging arithmetic and slot layout match the other
	 * pickers, and only the title and lore text differ.
	 */
	public void AbrirInvVerPlayerEnderChestMenu(Player p, int PaginaActual) {
		Player[] jugadoresonline = Bukkit.getServer().getOnlinePlayers().toArray(new Player[Bukkit.getServer().getOnlinePlayers().size()]);
		List<Player> list = new ArrayList<Player>();
		Collections.addAll(list, jugadoresonline);
		list.remove(p); //Nos quitamos a nosotros mismos de los jugadores
		jugadoresonline = list.toArray(new Player[list.size()]);
		
		//Si no hay mas jugadores en el servidor saldremos.
		if (jugadoresonline.length < 1) {
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
			return;
				
			//45 jugadores se pueden mostrar cada pagina(Del Slot:0 a Slot:44 ), gracias a que en la barra de abajo hay menos espacios para usar
		}
			
		
		//Se usa para calcular cuantas paginas se requeriran
		int paginasRequeridas = (int) Math.ceil(jugadoresonline.length / 45.0);
		
		//Inventario
		Inventory InvAbrirVerPlayerInv = Bukkit.createInventory(null, 54, "§1§lView Player Enderchest");
		
		//Cuantos jugadores se mostraran en esta pagina
		int jugadoresEnPagina = 0;
			
		if(paginasRequeridas > 1 || PaginaActual > 1) { //Si hay mas de una pagina, se muestran como maximo 45 (slots 0 a 44), o los que queden en esta pagina
				jugadoresEnPagina = Math.min(45, jugadoresonline.length - 45*(PaginaActual-1));
			} else { //Si solo hay una pagina se mostraran todos los jugadores
				jugadoresEnPagina = jugadoresonline.length; //Si en el jugador tenemos 4 iteraciones, se mostraran 4 jugadiores
		}
			
		//Para cada jugador.  Agregar su cabeza al inventario
		for(int i = 0; i < jugadoresEnPagina; ++i) {	
			//El jugador. Se usa varabile
			Player jugador = jugadoresonline[i + 45*(PaginaActual-1)];
			
			//El item.
			ItemStack objeto = new ItemStack(Material.PLAYER_HEAD, 1);
			SkullMeta meta = (SkullMeta) objeto.getItemMeta();
				
			//Nombre del item
			meta.setDisplayName("§6§l" + jugador.getName());	
				
			//Icono del item
			meta.setOwningPlayer(jugador);
				
			//Lore del item
			List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "View the Enderchest from " + ChatColor.AQUA + jugador.getName());
			meta.setLore(lorejugador);
				
			//Aplicar el metadata al objeto
			objeto.setItemMeta(meta);
				
			//Agregar el objeto al inventario
			InvAbrirVerPlayerInv.setItem(i, objeto);
				
			}
			
			
			//Cristal Gris
			ItemStack objetoCristalGris = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
			ItemMeta metaCristalGris = objetoCristalGris.getItemMeta();
			metaCristalGris.setDisplayName(" ");
			objetoCristalGris.setItemMeta(metaCristalGris);
			
			//Boton de volver al menu 
			ItemStack objetoVolverAlMenu = new ItemStack(Material.RED_WOOL, 1);
			ItemMeta metaVolverAlMenu = objetoVolverAlMenu.getItemMeta();
			metaVolverAlMenu.setDisplayName("§6§lBack to Menu");
			objetoVolverAlMenu.setItemMeta(metaVolverAlMenu);
			
			//Llenar la barra de abajo con cristal de color gris exceptuando el espacio para volver al menu y los espacios para saltar paginas
			InvAbrirVerPlayerInv.setItem(46, objetoCristalGris);
			
			InvAbrirVerPlayerInv.setItem(47, objetoCristalGris);
			InvAbrirVerPlayerInv.setItem(48, objetoCristalGris);
			InvAbrirVerPlayerInv.setItem(49, objetoVolverAlMenu);
			InvAbrirVerPlayerInv.setItem(50, objetoCristalGris);
			
			InvAbrirVerPlayerInv.setItem(51, objetoCristalGris);
			InvAbrirVerPlayerInv.setItem(52, objetoCristalGris);
			
			//Pagina Anterior
			//Si se estÃ¡ en una pagina mayor a 1 se mostrara el boton de ir a la pagina anterior
			if(PaginaActual > 1)
			{
				//El objeto
				ItemStack objetoPaginaAnterior = new ItemStack(Material.LIME_WOOL, 1);
					
				//El metadata del objteo
				ItemMeta metaPaginaAnterior = objetoPaginaAnterior.getItemMeta();
					
				//Nombre
				metaPaginaAnterior.setDisplayName("§6§lPrevious Page");
					
				//Lore del item
				List<String> lorePaginaAnterior = Arrays.asList("Current Page: " + PaginaActual); 
				metaPaginaAnterior.setLore(lorePaginaAnterior);
					
				//Aplicar el metadata 
				objetoPaginaAnterior.setItemMeta(metaPaginaAnterior);
					
				//Colocar el item en su espacio
				InvAbrirVerPlayerInv.setItem(45, objetoPaginaAnterior);
			}
			else {
					//Si estas en la pagina 1, no se mostrara la opcion de retroceder
					InvAbrirVerPlayerInv.setItem(45, objetoCristalGris);
					
			}
			
			
			//La opcion de "Siguiete Pagina" se mostrara solo cuando se requieran mas de un paginado y no se este en la ultima pagina
			if(paginasRequeridas > 1 && PaginaActual < paginasRequeridas) {
				//El objeto
				ItemStack objetoPaginaSigiente = new ItemStack(Material.LIME_WOOL, 1);
						
				//El metadata del objteo
				ItemMeta metaPaginaSigiente = objetoPaginaSigiente.getItemMeta();
						
				//Nombre
				metaPaginaSigiente.setDisplayName("§6§lNext Page");
						
				//Lore del item
				List<String> lorePaginaSiguiente = Arrays.asList("Current Page: " + PaginaActual); 
				metaPaginaSigiente.setLore(lorePaginaSiguiente);
						
				//Aplicar el metadata 
				objetoPaginaSigiente.setItemMeta(metaPaginaSigiente);
						
				//Colocar el item en su espacio
				InvAbrirVerPlayerInv.setItem(53, objetoPaginaSigiente);
			} else {//Si primero no se requiere el paginado y si se requiere el paginado pero estas en la ultima pagina, esta opcion no se mostrara
				InvAbrirVerPlayerInv.setItem(53, objetoCristalGris);
		}
			
			//Abrir el inventario
			p.openInventory(InvAbrirVerPlayerInv);
		}
		
	/**
	 * Paged picker for viewing inventories. The paging and layout match the other pickers.
	 */
	public void AbrirInvVerPlayeInvMenu(Player p, int PaginaActual) {
		Player[] jugadoresonline = Bukkit.getServer().getOnlinePlayers().toArray(new Player[Bukkit.getServer().getOnlinePlayers().size()]);
		List<Player> list = new ArrayList<Player>();
		Collections.addAll(list, jugadoresonline);
		list.remove(p); //Nos quitamos a nosotros mismos de los jugadores
		jugadoresonline = list.toArray(new Player[list.size()]);
		
		//Si no hay mas jugadores en el servidor saldremos.
		if (jugadoresonline.length < 1) {
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There are not players online!");
			return;
				
			//45 jugadores se pueden mostrar cada pagina(Del Slot:0 a Slot:44 ), gracias a que en la barra de abajo hay menos espacios para usar
		}
			
		
		//Se usa para calcular cuantas paginas se requeriran
		int paginasRequeridas = (int) Math.ceil(jugadoresonline.length / 45.0);
		
		//Inventario
		Inventory InvAbrirVerPlayerInv = Bukkit.createInventory(null, 54, "§1§lView Player Inventory");
		
		//Cuantos jugadores se mostraran en esta pagina
		int jugadoresEnPagina = 0;
			
		if(paginasRequeridas > 1 || PaginaActual > 1) { //Si hay mas de una pagina, se muestran como maximo 45 (slots 0 a 44), o los que queden en esta pagina
				jugadoresEnPagina = Math.min(45, jugadoresonline.length - 45*(PaginaActual-1));
			} else { //Si solo hay una pagina se mostraran todos los jugadores
				jugadoresEnPagina = jugadoresonline.length; //Si en el jugador tenemos 4 iteraciones, se mostraran 4 jugadiores
		}
			
		//Para cada jugador.  Agregar su cabeza al inventario
		for(int i = 0; i < jugadoresEnPagina; ++i) {	
			//El jugador. Se usa varabile
			Player jugador = jugadoresonline[i + 45*(PaginaActual-1)];
			
			//El item.
			ItemStack objeto = new ItemStack(Material.PLAYER_HEAD, 1);
			SkullMeta meta = (SkullMeta) objeto.getItemMeta();
				
			//Nombre del item
			meta.setDisplayName("§6§l" + jugador.getName());	
				
			//Icono del item
			meta.setOwningPlayer(jugador);
				
			//Lore del item
			List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "View the inventory from " + ChatColor.AQUA + jugador.getName());
			meta.setLore(lorejugador);
				
			//Aplicar el metadata al objeto
			objeto.setItemMeta(meta);
				
			//Agregar el objeto al inventario
			InvAbrirVerPlayerInv.setItem(i, objeto);
				
			}
			
			
			//Cristal Gris
			ItemStack objetoCristalGris = new ItemStack(Material.GRAY_STAINED_GLASS_PANE, 1);
			ItemMeta metaCristalGris = objetoCristalGris.getItemMeta();
			metaCristalGris.setDisplayName(" ");
			objetoCristalGris.setItemMeta(metaCristalGris);
			
			//Boton de volver al menu 
			ItemStack objetoVolverAlMenu = new ItemStack(Material.RED_WOOL, 1);
			ItemMeta metaVolverAlMenu = objetoVolverAlMenu.getItemMeta();
			metaVolverAlMenu.setDisplayName("§6§lBack to Menu");
			objetoVolverAlMenu.setItemMeta(metaVolverAlMenu);
			
			//Llenar la barra de abajo con cristal de color gris exceptuando el espacio para volver al menu y los espacios para saltar paginas
			InvAbrirVerPlayerInv.setItem(46, objetoCristalGris);
			
			InvAbrirVerPlayerInv.setItem(47, objetoCristalGris);
			InvAbrirVerPlayerInv.setItem(48, objetoCristalGris);
			InvAbrirVerPlayerInv.setItem(49, objetoVolverAlMenu);
			InvAbrirVerPlayerInv.setItem(50, objetoCristalGris);
			
			InvAbrirVerPlayerInv.setItem(51, objetoCristalGris);
			InvAbrirVerPlayerInv.setItem(52, objetoCristalGris);
			
			//Pagina Anterior
			//Si se estÃ¡ en una pagina mayor a 1 se mostrara el boton de ir a la pagina anterior
			if(PaginaActual > 1)
			{
				//El objeto
				ItemStack objetoPaginaAnterior = new ItemStack(Material.LIME_WOOL, 1);
					
				//El metadata del objteo
				ItemMeta metaPaginaAnterior = objetoPaginaAnterior.getItemMeta();
					
				//Nombre
				metaPaginaAnterior.setDisplayName("§6§lPrevious Page");
					
				//Lore del item
				List<String> lorePaginaAnterior = Arrays.asList("Current Page: " + PaginaActual); 
				metaPaginaAnterior.setLore(lorePaginaAnterior);
					
				//Aplicar el metadata 
				objetoPaginaAnterior.setItemMeta(metaPaginaAnterior);
					
				//Colocar el item en su espacio
				InvAbrirVerPlayerInv.setItem(45, objetoPaginaAnterior);
			}
			else {
					//Si estas en la pagina 1, no se mostrara la opcion de retroceder
					InvAbrirVerPlayerInv.setItem(45, objetoCristalGris);
					
			}
			
			
			//La opcion de "Siguiete Pagina" se mostrara solo cuando se requieran mas de un paginado y no se este en la ultima pagina
			if(paginasRequeridas > 1 && PaginaActual < paginasRequeridas) {
				//El objeto
				ItemStack objetoPaginaSigiente = new ItemStack(Material.LIME_WOOL, 1);
						
				//El metadata del objteo
				ItemMeta metaPaginaSigiente = objetoPaginaSigiente.getItemMeta();
						
				//Nombre
				metaPaginaSigiente.setDisplayName("§6§lNext Page");
						
				//Lore del item
				List<String> lorePaginaSiguiente = Arrays.asList("Current Page: " + PaginaActual); 
				metaPaginaSigiente.setLore(lorePaginaSiguiente);
						
				//Aplicar el metadata 
				objetoPaginaSigiente.setItemMeta(metaPaginaSigiente);
						
				//Colocar el item en su espacio
				InvAbrirVerPlayerInv.setItem(53, objetoPaginaSigiente);
			} else {//Si primero no se requiere el paginado y si se requiere el paginado pero estas en la ultima pagina, esta opcion no se mostrara
				InvAbrirVerPlayerInv.setItem(53, objetoCristalGris);
			}
			
			
			//Abrir el inventario
		
			p.openInventory(InvAbrirVerPlayerInv);
		}
		
		/**
		 * Searches up to 15 blocks along the player's line of sight. The first chest or trapped
		 * chest found is shown as a separate copy, and the search stops there. If no chest is
		 * found, nothing happens and no message is sent.
		 */
		void AbrirChestQueSeEstaMirando(Player p) {
		      BlockIterator bit = new BlockIterator(p, 15);
		     
		      while (bit.hasNext()) {
		           Block b = bit.next();
		           //Se abre una copia del primer cofre (normal o trampa) en la linea de vista
		           if ((b.getType() == Material.CHEST) || b.getType() == Material.TRAPPED_CHEST) {
		                // Both CHEST and TRAPPED_CHEST have a Chest block state, so the cast holds
		                // for either type.
		                Chest chest = (Chest) b.getState();
		               
		                // The size comes from the chest's own inventory, so the copy matches
		                // whatever size that inventory reports (always a multiple of nine).
		                int ChestSize = chest.getInventory().getSize();
		               
		                Inventory VerCofre = Bukkit.createInventory(null, ChestSize, "§1§lView Chest");
		               
		                // The loop runs over every slot from 0 to ChestSize - 1, so the copy lines
		                // up slot for slot with the source.
		                for(int i = 0; i <= ChestSize-1; i++) 
		                {
		                	ItemStack item = chest.getInventory().getItem(i);
			    			VerCofre.setItem(i, item);
			    		}

		    			p.openInventory(VerCofre);
		                p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "Chest Opened");
		                // The loop stops at the first chest, so a chest further along the line of
		                // sight is never opened in the same call.
		                break;
		           }
		           else {
		               // Any other block is skipped, and the iterator moves to the next block
		               // along the ray.
		               continue;
		           }
		      }
		 }
	
}
