package me.peti446.SeePlayerInventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Target mode: right-clicking a player while holding the named wand opens that player's live
 * inventory or ender chest.
 */
public class TargetModeListener implements Listener {
	SeePlayerInventory main;
	
	TargetModeListener(SeePlayerInventory instance){
		main = instance;
	}
	//--------------------------------------------------------------------Inv Target Mode----------------------------------------------------------------------//
	@EventHandler
	void AbrirInventarioAlAcerClick(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		// Anything other than a player counts as no target and is ignored below.
		Player diana = (e.getRightClicked() instanceof Player) ? (Player)e.getRightClicked() : null;
		try{
			//Verificar si el jugador esta en modo InvTarget
			if (main.TargetInv.get(p) != "On")
				return;
			//Verificar si la diana es un jugador.
			if (diana == null)
				return;
			//Verificar si el Objeto en mano es el solicitado.
			ItemStack item = p.getItemInHand();
			// The wand must be a stick whose display name matches exactly, colour code included. A
			// renamed stick or a plain stick does nothing.
			if (item.getType() != Material.STICK)
				return;
			if (!item.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Inventory Target Wand"))
				return;
			//Abrir Inv
			if (!p.hasPermission(main.comandos.PermissionNodePincipal + "use.target.inv.tool"))
				return;
			p.openInventory(diana.getInventory());
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA +"'s inventory!");
		}
		catch(NullPointerException err) {
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "Please use the special Wand to open the inventory from " + ChatColor.GOLD + diana.getName());
		}
	}
		
	//--------------------------------------------------------------------EnderChest Target Mode----------------------------------------------------------------------//
	@EventHandler
	void AbrirEnderchestAlAcerClick(PlayerInteractEntityEvent e){
		Player p = e.getPlayer();
		// Mirrors the inventory target mode, but uses the blaze rod wand and opens the ender
		// chest.
		Player diana = (e.getRightClicked() instanceof Player) ? (Player)e.getRightClicked() : null;
		try{
			//Verificar si el jugador esta en modo EnderChest Target
			if (main.TargetEc.get(p) != "On")
				return;
			//Verificar si la diana es un jugador.
			if (diana == null)
				return;
			//Verificar si el Objeto en mano es el solicitado.
			ItemStack item = p.getItemInHand();
			if (item.getType() != Material.BLAZE_ROD)
				return;
			if (!item.getItemMeta().getDisplayName().equals(ChatColor.AQUA + "EnderChest Target Wand"))
				return;
			//Abrir EnderChest
			if (!p.hasPermission(main.comandos.PermissionNodePincipal + "use.target.enderchest.tool"))
				return;
			p.openInventory(diana.getEnderChest());
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA +"'s EnderChest!");
		}
		catch(NullPointerException err) {
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "Please use the special Wand to open the EnderChest from " + ChatColor.GOLD + diana.getName());
		}
	}
}
