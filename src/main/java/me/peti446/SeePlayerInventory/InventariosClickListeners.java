/*
 * Reacts to inventory clicks in the plugin's own menus and viewers, each handler picking its
 * window by the exact title of the open view. The main menu leads to four paged player-picker
 * menus in Inventarios. In a picker, a player head opens that online player's inventory or ender
 * chest, either directly or through a view-only window; red wool returns to the main menu, and
 * lime wool moves one page. Per-player titles kept in SeePlayerInventory let the two view-only
 * windows be recognised, and every click in them is cancelled. Each handler cancels the click once
 * the title matches, before it reads the item.
 */
package me.peti446.SeePlayerInventory;

import me.peti446.SeePlayerInventory.Inventories.PlayerInventorySee;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class InventariosClickListeners implements Listener {
	SeePlayerInventory main;

	InventariosClickListeners(SeePlayerInventory instance) {
		main = instance;
	}

	/**
	 * Handles the main menu: each recognised item type closes the menu and opens the first page of
	 * its picker, while red wool only closes it.
	 */
	@EventHandler
	public void AlHacerClickInvMenu(InventoryClickEvent e) {
		// The slot and the raw slot differ only when the click lands in the clicker's own lower
		// inventory. Those clicks are ignored, so only the menu itself reacts, but a shift-click
		// there is cancelled too, as it would move the item into the menu.
		if (e.getSlot() != e.getRawSlot() && !e.isShiftClick())
			return;
		Player p = (Player) e.getWhoClicked();
		// Windows are told apart only by title, formatting codes included, so the code that builds
		// this menu must use this exact string.
		if (!e.getView().getTitle().equals("§1§lSeePlayerInventory"))
			return;
		// Cancelling keeps the clicked item in the menu, and updateInventory resends the contents
		// so the client does not show it as moved.
		e.setCancelled(true);
		p.updateInventory();

		ItemStack objetos = e.getCurrentItem();
		// A click on an empty slot has no item to match, and a shift-click in the lower inventory
		// only needed cancelling.
		if (objetos == null || e.getSlot() != e.getRawSlot())
			return;
		if (objetos.getType() == Material.DIAMOND_AXE) {
			p.closeInventory();
			main.invs.AbrirInvPlayeInvMenu(p, 1);
		}
		if (objetos.getType() == Material.ENDER_CHEST) {
			p.closeInventory();
			main.invs.AbrirInvEnderChestMenu(p, 1);
		}
		if (objetos.getType() == Material.GOLDEN_AXE) {
			p.closeInventory();
			main.invs.AbrirInvVerPlayeInvMenu(p, 1);
		}
		if (objetos.getType() == Material.ENDER_EYE) {
			p.closeInventory();
			main.invs.AbrirInvVerPlayerEnderChestMenu(p, 1);
		}
		if (objetos.getType() == Material.RED_WOOL) {
			p.closeInventory();
		}
	}

	/**
	 * Picker for opening a player's live inventory. Any item other than a head is navigation: red
	 * wool goes back to the main menu, lime wool named as a page button reopens this picker at a
	 * neighbouring page, and anything else is ignored.
	 */
	@EventHandler
	public void AlHacerClickInvMenuPlayerInv(InventoryClickEvent e) {
		if (e.getSlot() != e.getRawSlot() && !e.isShiftClick())
			return;
		Player p = (Player) e.getWhoClicked();
		if (!e.getView().getTitle().equals("§1§lSee Player Inventory"))
			return;
		e.setCancelled(true);

		ItemStack objeto = e.getCurrentItem();
		if (objeto == null || e.getSlot() != e.getRawSlot())
			return;
		if (objeto.getType() != Material.PLAYER_HEAD) {
			if (objeto.getType() == Material.RED_WOOL) {
				p.closeInventory();
				main.invs.AbrirInvMenu(p);
			}
			// Red wool falls through to here and stops, as does any other item that is not lime
			// wool.
			if (objeto.getType() != Material.LIME_WOOL)
				return;
			// The display name, not the item type, tells the two lime buttons apart; after the
			// next-page branch runs, the previous-page check below fails and returns.
			if ("§6§lNext Page".equals(objeto.getItemMeta().getDisplayName())) {
				p.closeInventory();
				// The current page is read from the lore's first line, starting at character 14,
				// then increased by one. The lore on the paging item must keep that fixed-width
				// prefix, or parsing throws.
				int paginaSigienite = Integer.parseInt(objeto.getItemMeta().getLore().get(0).substring(14)) + 1;
				main.invs.AbrirInvPlayeInvMenu(p, paginaSigienite);
			}
			if (!"§6§lPrevious Page".equals(objeto.getItemMeta().getDisplayName()))
				return;
			p.closeInventory();
			// Same parse as above but minus one: lore whose text from the prefix on is 2 reopens
			// page 1.
			int paginaAnterior = Integer.parseInt(objeto.getItemMeta().getLore().get(0).substring(14)) - 1;
			main.invs.AbrirInvPlayeInvMenu(p, paginaAnterior);
		} else {
			// A head's display name, with colour codes stripped, must be the player's exact name.
			// getPlayerExact finds only online players, so a player who has left since the menu
			// was built gets the not-found message.
			String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
			Player nombrejuagor = Bukkit.getPlayerExact(nombre);
			if (nombrejuagor != null) {
				// Opens the target's own inventory object for the clicker, not a copy of it.
				p.openInventory(nombrejuagor.getInventory());
				p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " Your are opening " + ChatColor.GOLD
						+ nombrejuagor.getName() + ChatColor.AQUA + "'s inventory!");
			} else {
				p.sendMessage(
						ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " The User " + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");
				p.closeInventory();
			}
		}
	}

	/**
	 * Same flow as the inventory picker, but a head opens the target's ender chest, and paging
	 * reopens this picker.
	 */
	@EventHandler
	public void AlHacerClickInvMenuEnderCehst(InventoryClickEvent e) {
		if (e.getSlot() != e.getRawSlot() && !e.isShiftClick())
			return;
		Player p = (Player) e.getWhoClicked();
		if (!e.getView().getTitle().equals("§1§lSee Player Endercehst"))
			return;
		e.setCancelled(true);

		ItemStack objeto = e.getCurrentItem();
		if (objeto == null || e.getSlot() != e.getRawSlot())
			return;
		if (objeto.getType() != Material.PLAYER_HEAD) {
			if (objeto.getType() == Material.RED_WOOL) {
				p.closeInventory();
				main.invs.AbrirInvMenu(p);
			}
			if (objeto.getType() != Material.LIME_WOOL)
				return;
			if ("§6§lNext Page".equals(objeto.getItemMeta().getDisplayName())) {
				p.closeInventory();
				int paginaSigienite = Integer.parseInt(objeto.getItemMeta().getLore().get(0).substring(14)) + 1;
				main.invs.AbrirInvEnderChestMenu(p, paginaSigienite);
			}
			if (!"§6§lPrevious Page".equals(objeto.getItemMeta().getDisplayName()))
				return;
			p.closeInventory();
			int paginaAnterior = Integer.parseInt(objeto.getItemMeta().getLore().get(0).substring(14)) - 1;
			main.invs.AbrirInvEnderChestMenu(p, paginaAnterior);
		} else {
			String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
			Player nombrejuagor = Bukkit.getPlayerExact(nombre);
			if (nombrejuagor != null) {
				p.openInventory(nombrejuagor.getEnderChest());
				p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " Your are opening " + ChatColor.GOLD
						+ nombrejuagor.getName() + ChatColor.AQUA + "'s EnderChest!");
			} else {
				p.sendMessage(
						ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " The User " + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");
				p.closeInventory();
			}
		}
	}

	/**
	 * Guards the view-only inventory window. Its title is stored per viewer, and every click in a
	 * window carrying the clicker's stored title is cancelled, so clicks cannot move its items.
	 */
	@EventHandler
	public void AlHacerClickVerPlayersInv(InventoryClickEvent e) {
		if (e.getSlot() != e.getRawSlot() && !e.isShiftClick())
			return;
		// With no stored title for the clicker, get returns null and equals(null) is false, so the
		// click goes through untouched.
		if (!e.getView().getTitle().equals(main.NombreInvVerPlayerInv.get(e.getWhoClicked())))
			return;
		e.setCancelled(true);
	}

	/**
	 * Same guard for the view-only ender chest window, using its own per-player title map.
	 */
	@EventHandler
	public void AlHacerClickVerPlayersEnderChest(InventoryClickEvent e) {
		if (e.getSlot() != e.getRawSlot() && !e.isShiftClick())
			return;
		if (!e.getView().getTitle().equals(main.NombreInventarioPlayerEnderChest.get(e.getWhoClicked())))
			return;
		e.setCancelled(true);
	}

	/**
	 * Cancels every click in any window titled as the chest view; unlike the two guards above,
	 * this title is fixed and shared by all players.
	 */
	@EventHandler
	public void AlHacerClickVerCofre(InventoryClickEvent e) {
		if (e.getSlot() != e.getRawSlot() && !e.isShiftClick())
			return;
		if (!e.getView().getTitle().equals("§1§lView Chest"))
			return;
		e.setCancelled(true);
	}

	/**
	 * Picker for view-only inventories: a head opens a fresh PlayerInventorySee window built from
	 * the target, the clicker and the plugin, instead of the target's inventory itself.
	 */
	@EventHandler
	public void AlHacerClickInvMenuSeePlayerInv(InventoryClickEvent e) {
		if (e.getSlot() != e.getRawSlot() && !e.isShiftClick())
			return;
		Player p = (Player) e.getWhoClicked();
		if (!e.getView().getTitle().equals("§1§lView Player Inventory"))
			return;
		e.setCancelled(true);

		ItemStack objeto = e.getCurrentItem();
		if (objeto == null || e.getSlot() != e.getRawSlot())
			return;
		if (objeto.getType() != Material.PLAYER_HEAD) {
			if (objeto.getType() == Material.RED_WOOL) {
				p.closeInventory();
				main.invs.AbrirInvMenu(p);
			}
			if (objeto.getType() != Material.LIME_WOOL)
				return;
			if ("§6§lNext Page".equals(objeto.getItemMeta().getDisplayName())) {
				p.closeInventory();
				int paginaSigienite = Integer.parseInt(objeto.getItemMeta().getLore().get(0).substring(14)) + 1;
				main.invs.AbrirInvVerPlayeInvMenu(p, paginaSigienite);
			}
			if (!"§6§lPrevious Page".equals(objeto.getItemMeta().getDisplayName()))
				return;
			p.closeInventory();
			int paginaAnterior = Integer.parseInt(objeto.getItemMeta().getLore().get(0).substring(14)) - 1;
			main.invs.AbrirInvVerPlayeInvMenu(p, paginaAnterior);
		} else {
			String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
			Player nombrejuagor = Bukkit.getPlayerExact(nombre);
			if (nombrejuagor != null) {
				p.openInventory(new PlayerInventorySee(nombrejuagor, p, main).getInventory());
				p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " Your are viewing " + ChatColor.GOLD
						+ nombrejuagor.getName() + ChatColor.AQUA + "'s Inventory!");
			} else {
				p.sendMessage(
						ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " The User " + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");
				p.closeInventory();
			}
		}
	}

	/**
	 * Picker for view-only ender chests: a head hands the clicker and the target to
	 * AbrirVerEnderchest, and paging stays on this picker.
	 */
	@EventHandler
	public void AlHacerClickInvMenuSeeEnderCehst(InventoryClickEvent e) {
		if (e.getSlot() != e.getRawSlot() && !e.isShiftClick())
			return;
		Player p = (Player) e.getWhoClicked();
		if (!e.getView().getTitle().equals("§1§lView Player Enderchest"))
			return;
		e.setCancelled(true);

		ItemStack objeto = e.getCurrentItem();
		if (objeto == null || e.getSlot() != e.getRawSlot())
			return;
		if (objeto.getType() != Material.PLAYER_HEAD) {
			if (objeto.getType() == Material.RED_WOOL) {
				p.closeInventory();
				main.invs.AbrirInvMenu(p);
			}
			if (objeto.getType() != Material.LIME_WOOL)
				return;
			if ("§6§lNext Page".equals(objeto.getItemMeta().getDisplayName())) {
				p.closeInventory();
				int paginaSigienite = Integer.parseInt(objeto.getItemMeta().getLore().get(0).substring(14)) + 1;
				main.invs.AbrirInvVerPlayerEnderChestMenu(p, paginaSigienite);
			}
			if (!"§6§lPrevious Page".equals(objeto.getItemMeta().getDisplayName()))
				return;
			p.closeInventory();
			int paginaAnterior = Integer.parseInt(objeto.getItemMeta().getLore().get(0).substring(14)) - 1;
			main.invs.AbrirInvVerPlayerEnderChestMenu(p, paginaAnterior);
		} else {
			String nombre = ChatColor.stripColor(objeto.getItemMeta().getDisplayName());
			Player nombrejuagor = Bukkit.getPlayerExact(nombre);
			if (nombrejuagor != null) {
				main.invs.AbrirVerEnderchest(p, nombrejuagor);
				p.sendMessage(ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " Your are viewing " + ChatColor.GOLD
						+ nombrejuagor.getName() + ChatColor.AQUA + "'s EnderChest!");
			} else {
				p.sendMessage(
						ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.AQUA + " The User " + ChatColor.GOLD + nombre + ChatColor.AQUA + " was not been found!");
				p.closeInventory();
			}
		}
	}
}
