/*
 * Opens a target player's inventory or ender chest for a player who right-clicks them while
 * holding a named wand. The matching target mode must be "On" in the plugin's per-player maps, and
 * the player needs the matching permission. Each of the two handlers gets the same event on its
 * own. Each one keeps only main-hand clicks on players, then checks the mode, the wand and the
 * permission in that order.
 */
package me.peti446.SeePlayerInventory;

import me.peti446.SeePlayerInventory.Inventories.PlayerInventoryEditer;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class TargetModeListener implements Listener{
	
	/**
	 * Plugin instance that supplies the per-player mode maps, the permission prefix and the chat
	 * tag.
	 */
	private final SeePlayerInventory main;
	
	public TargetModeListener(SeePlayerInventory instance){
		main = instance;
	}
	
	@EventHandler
	public void AbrirInventarioAlAcerClick(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		// Right-clicks on non-player entities end here, so the checks below only ever see a player
		// target. The off-hand event ends here too, so each right-click opens one view.
		Player diana = e.getRightClicked() instanceof Player ? (Player) e.getRightClicked() : null;
		if(diana == null || e.getHand() != EquipmentSlot.HAND){
			return;
		}
		try{
			// A player with no entry in TargetInv gets null from the map, and "On".equals treats
			// that as off, so only an explicit "On" goes on.
			if("On".equals(main.TargetInv.get(p)) && diana != null){
				ItemStack item = p.getInventory().getItemInMainHand();
				// The wand is matched by material and by the exact display name, including the
				// aqua colour code, so a stick with other text or another colour does not count.
				if(item.getType() == Material.STICK && item.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Inventory Target Wand")){
					// The tool permission is needed; an op holds it.
					if(p.hasPermission(main.comandos.PermissionNodePincipal + "use.target.inv.tool")){
						p.openInventory(new PlayerInventoryEditer(diana).getInventory());
						p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA + "'s inventory!");
					}
				}
			}
		}
		catch (NullPointerException err) {
			// Any NullPointerException thrown by the checks above ends in this hint to the
			// clicking player instead of leaving the handler.
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "Please use the special Wand to open the inventory from " + ChatColor.GOLD + diana.getName());
		}
	}
	@EventHandler
	public void AbrirEnderchestAlAcerClick(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		Player diana = e.getRightClicked() instanceof Player ? (Player) e.getRightClicked() : null;
		if(diana == null || e.getHand() != EquipmentSlot.HAND){
			return;
		}
		try{
			if("On".equals(main.TargetEc.get(p)) && diana != null){
				ItemStack item = p.getInventory().getItemInMainHand();
				if(item.getType() == Material.BLAZE_ROD && item.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "EnderChest Target Wand")){
					if(p.hasPermission(main.comandos.PermissionNodePincipal + "use.target.enderchest.tool")){
						// Opens the target's own ender chest inventory, so changes made in the
						// view act on it directly.
						p.openInventory(diana.getEnderChest());
						p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA + "'s EnderChest!");
					}
				}
			}
		}
		catch (NullPointerException err) {
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "Please use the special Wand to open the EnderChest from " + ChatColor.GOLD + diana.getName());
		}
	}
}
