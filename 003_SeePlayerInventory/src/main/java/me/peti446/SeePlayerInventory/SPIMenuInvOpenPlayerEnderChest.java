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
 * Lists every other online player as a head. Clicking one opens that player's ender chest.
 */
public class SPIMenuInvOpenPlayerEnderChest implements Listener
{
	public SPIMenuInv main3;
	public SPIMenuInvOpenPlayerEnderChest(SPIMenuInv instance)
	{
		main3 = instance;
	}
	
	@EventHandler
	public void OnClick(InventoryClickEvent e)
	{
		if(e.getSlot() == e.getRawSlot() || e.isShiftClick())
		{
			Player p = (Player) e.getWhoClicked();
			// Must match the title used in openInvPlayerEnderChest exactly, spelling included.
			if(e.getInventory().getTitle().equals("§1§lSee Player Endercehst"))
			{
				e.setCancelled(true);//Cancel the event
				ItemStack objeto = e.getCurrentItem();
				if(objeto != null && objeto.getType() != Material.AIR && e.getSlot() == e.getRawSlot())
				{
					// Stripped of colour, the head's display name is the exact player name set
					// when the menu was built.
					String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
					Player nombrejuagor = Bukkit.getPlayerExact(nombre);
					// Null when that player has left since the menu was opened.
					if(nombrejuagor != null)
					{
					p.openInventory(nombrejuagor.getEnderChest());
					p.sendMessage(ChatColor.BLUE+"[SeePlayerInventory]" + ChatColor.AQUA + " Your are opening " + ChatColor.GOLD+ nombrejuagor.getName() + ChatColor.AQUA + "'s EnderChest!");
					}else
					{
						p.sendMessage(ChatColor.BLUE+"[SeePlayerInventory]" + ChatColor.AQUA + " The User "  + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");
						p.closeInventory();
					}
				}
			}
		}
	}
	public void openInvPlayerEnderChest(Player p)
	{
		int lineas = 0;//First of all we need to know how many players are online
		Player jugador;
		Player[] jugadoresonline = Bukkit.getOnlinePlayers();
		// Rows = ceil((online - 1) / 9), leaving out the viewer. 1 online gives 0 rows, 10 give 1,
		// 11 give 2.
		while (lineas*9 < jugadoresonline.length - 1) {//We will put 9 players per line
			lineas = lineas+1;
		}
		// Capped at 6 rows, 54 slots.
		if(lineas > 6)
		{
			lineas = 6;//We don't want an inventory above 6 lines
		}
		Inventory inv1 = Bukkit.createInventory(null, 9*lineas,"§1§lSee Player Endercehst");
		// A separate slot counter, so skipping the viewer leaves no empty slot.
		int slot = 0;
		for(int i = 0; i < jugadoresonline.length && slot < 9*lineas; i++)//For all the online players, while the inventory has room
		{
			jugador = jugadoresonline[i];
			if(jugador != p)
			{
				ItemStack objeto = new ItemStack(Material.SKULL_ITEM,1, (short) 3);
				ItemMeta meta = objeto.getItemMeta();//We get the object meta
				meta.setDisplayName("§6§l" + jugador.getName());
				List<String> lorejugador = Arrays.asList(ChatColor.GRAY + "Open the enderchest from " + ChatColor.AQUA + jugador.getName());
				meta.setLore(lorejugador);
				objeto.setItemMeta(meta);//We set the item meta
				inv1.setItem(slot, objeto);
				slot = slot+1;
			}
		}
		// 0 rows means the viewer is the only player online.
		if(lineas != 0)//If there is not players online we wont open the inv
			{
				p.openInventory(inv1);
			}else
			{
				p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]"+ ChatColor.RED +" There are not players online!");
			}
	}
}
