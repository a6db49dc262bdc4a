// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a raw slot of a view: the top inventory's slots first, then the clicker's own. */
public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final int rawSlot;
	private final boolean shiftClick;
	private Result result = Result.DEFAULT;

	public InventoryClickEvent(InventoryView view, int rawSlot, boolean shiftClick) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.shiftClick = shiftClick;
	}

	public InventoryView getView() {
		return view;
	}

	/** The view's top inventory, whichever part was clicked. */
	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public int getSlot() {
		return view.convertSlot(rawSlot);
	}

	/** A shift-click moves the clicked item into the view's other inventory, unless cancelled. */
	public boolean isShiftClick() {
		return shiftClick;
	}

	public ItemStack getCurrentItem() {
		return view.getItem(rawSlot);
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public boolean isCancelled() {
		return result == Result.DENY;
	}

	public void setCancelled(boolean cancel) {
		result = cancel ? Result.DENY : Result.ALLOW;
	}
}
