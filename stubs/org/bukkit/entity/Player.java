// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player: an op holds every permission, others only the nodes granted. It stands at (0, 64, z)
 * facing +x, its eyes one block up.
 */
public class Player implements HumanEntity, OfflinePlayer, CommandSender {
	private final CraftServer server;
	private final String name;
	private final UUID uuid;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Inventory enderChest = new Inventory(27, "Ender Chest");
	private boolean op;
	private boolean playedBefore;
	private InventoryView openView;
	public final int z;

	public Player(CraftServer server, String name, UUID uuid, int z) {
		this.server = server;
		this.name = name;
		this.uuid = uuid;
		this.z = z;
	}

	/** The UUID an offline-mode server gives a name. */
	public static UUID offlineUUID(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public void setPlayedBefore(boolean playedBefore) {
		this.playedBefore = playedBefore;
	}

	@Override
	public Server getServer() {
		return server;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	@Override
	public boolean hasPermission(String node) {
		// Ops pass every node here; Bukkit can deny an op a node registered with a non-op default.
		return op || permissions.contains(node);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + ChatColor.stripColor(message));
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public InventoryView openInventory(Inventory inventory) {
		openView = new InventoryView(this, inventory, this.inventory);
		server.print(name + " opens " + openView);
		return openView;
	}

	public InventoryView getOpenInventory() {
		return openView;
	}

	public void closeInventory() {
		if (openView != null)
			server.print(name + " closes the view");
		openView = null;
	}

	/**
	 * Does nothing in this stub, whereas Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	/** Loads the inventory and ender chest saved for this player's UUID. */
	public void loadData() {
		server.loadData(this);
	}
}
