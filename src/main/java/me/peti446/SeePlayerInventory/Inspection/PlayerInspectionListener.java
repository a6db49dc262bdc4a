package me.peti446.SeePlayerInventory.Inspection;

import me.peti446.SeePlayerInventory.SeePlayerInventory;
import me.peti446.SeePlayerInventory.Inventories.PlayerInventorySee;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Opens a read-only copy of a player's inventory when a player who can inspect right-clicks them
 * with the inspect wand, if the target can be inspected and the cooldown has passed.
 */
public class PlayerInspectionListener implements Listener
{
	private final SeePlayerInventory main;
	public PlayerInspectionListener(SeePlayerInventory instance)
	{
		this.main = instance;
	}
	
	@EventHandler
	public void onPlayerInspect(PlayerInteractEntityEvent e)
	{
		// The event comes once for each hand; the main hand's alone inspects.
		if(!(e.getRightClicked() instanceof Player) || e.getHand() != EquipmentSlot.HAND) return;
		Player p = e.getPlayer();
		Player target = (Player) e.getRightClicked();
		ItemStack item = p.getInventory().getItemInMainHand();
		// Only the named stick handed out by /spi inspect toggle is the wand.
		if(item.getType() != Material.STICK || !(ChatColor.AQUA + "Inventory Inspect Wand").equals(item.getItemMeta().getDisplayName())) return;
		// A player with no state, or whose inspect flag is off, is ignored without any message.
		PlayerInspectionState pis = main.inspactionData.get(p);
		if(pis == null || !pis.canInspect()) return;
		
		// A player with no state yet has the config's default visibility.
		boolean canBeInspected = main.inspactionData.containsKey(target) ? main.inspactionData.get(target).canBeInspected() : main.cfg.getBoolean("Config.Default-Enabled", false);
		if(!canBeInspected)
		{
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.GOLD + target.getName() + ChatColor.RED + " does not allow other players to inspect his inventory!");
			return;
		}
		// Remaining cooldown in milliseconds. With the default 180 s and a last inspection 100000
		// ms ago, wait is 80000.
		long wait = pis.getLastTimeInspected() + main.cfg.getInt("Config.Cooldown For Inspecting", 180) * 1000L - System.currentTimeMillis();
		if(wait > 0)
		{
			// Adding 999 before dividing rounds up, so 1 ms left shows as 1 second and never as 0.
			p.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "You have to wait " + ChatColor.GOLD + (wait + 999) / 1000 + ChatColor.RED + " seconds to inspect again!");
			return;
		}
		p.openInventory(new PlayerInventorySee(target, p, main).getInventory());
		// The time is stored only after the view opens, so refused attempts never restart the
		// cooldown.
		pis.setLastTimeInspected(System.currentTimeMillis());
		p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are inspecting " + ChatColor.GOLD + target.getName() + ChatColor.AQUA + "'s Inventory!");
	}
}
