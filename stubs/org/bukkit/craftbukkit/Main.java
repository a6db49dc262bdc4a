// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The console: starts the server with the plugin on the class path loaded (data under the folder
 * given, default target/server), then reads one line at a time; "# ..." is a comment.
 */
public class Main {
	/**
	 * Unlike CraftBukkit's Main, which parses many server options and starts a real server, this
	 * reads only the first argument, as the server folder, and ignores any others.
	 */
	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out,
				new File(args.length > 0 ? args[0] : "target/server"));
	}

	public static void run(BufferedReader in, PrintStream out, File serverFolder) throws Exception {
		CraftServer server = new CraftServer(out);
		JavaPlugin plugin = server.loadPlugin(new File(serverFolder, "plugins"));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.replaceFirst("(^|\\s)#.*$", "").trim();
			if (line.isEmpty())
				continue;
			out.println("> " + line);
			if (line.equals("stop"))
				break;
			try {
				console(server, line.split(" +"), line);
			} catch (RuntimeException e) {
				out.println("console: " + e);
			}
		}
		server.disablePlugin(plugin);
	}

	private static void console(CraftServer server, String[] words, String line) throws InterruptedException {
		if (words.length > 1 && words[1].startsWith("/")) {
			String command = line.substring(line.indexOf('/') + 1);
			server.dispatchCommand(words[0].equals("console") ? server.getConsoleSender() : server.player(words[0]), command);
			return;
		}
		switch (words[0]) {
		case "join":
			server.join(words[1], words.length > 2 && words[2].equals("op"));
			break;
		case "quit":
			server.quit(words[1]);
			break;
		case "perm":
			server.player(words[1]).addPermission(words[2]);
			break;
		case "hold":
			server.player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
			break;
		case "give":
		case "ec":
			Player owner = server.player(words[1]);
			ItemStack item = new ItemStack(Material.valueOf(words[2].toUpperCase()), words.length > 3 ? Integer.parseInt(words[3]) : 1);
			(words[0].equals("give") ? owner.getInventory() : owner.getEnderChest()).addItem(item);
			break;
		case "chest":
			List<ItemStack> items = new ArrayList<ItemStack>();
			for (int i = 3; i < words.length; i++)
				items.add(new ItemStack(Material.valueOf(words[i].toUpperCase())));
			server.placeChest(server.player(words[1]), Integer.parseInt(words[2]), items);
			break;
		case "click":
			Player clicker = server.player(words[1]);
			if (clicker.getOpenInventory() == null)
				throw new IllegalArgumentException(words[1] + " has no view open");
			InventoryClickEvent click = new InventoryClickEvent(clicker.getOpenInventory(), Integer.parseInt(words[2]),
					words.length > 3 && words[3].equals("shift"));
			server.getPluginManager().callEvent(click);
			server.print("click " + (click.isCancelled() ? "cancelled" : "not cancelled"));
			if (click.isShiftClick() && !click.isCancelled() && click.getCurrentItem() != null) {
				Inventory top = click.getInventory();
				Inventory from = click.getRawSlot() < top.getSize() ? top : clicker.getInventory();
				from.setItem(click.getSlot(), (from == top ? clicker.getInventory() : top).addItem(click.getCurrentItem()).get(0));
			}
			break;
		case "rightclick":
			// The server fires the event once for each hand, the main hand first.
			for (EquipmentSlot hand : EquipmentSlot.values())
				server.getPluginManager().callEvent(new PlayerInteractEntityEvent(server.player(words[1]), server.player(words[2]), hand));
			break;
		case "show":
			Player shown = server.player(words[1]);
			server.print(words[1] + "'s inventory:");
			for (int i = 0; i < shown.getInventory().getSize(); i++) {
				if (shown.getInventory().getItem(i) != null)
					server.print("  " + i + ": " + shown.getInventory().getItem(i));
			}
			server.print(words[1] + "'s view: " + (shown.getOpenInventory() == null ? "none" : shown.getOpenInventory()));
			break;
		case "wait":
			Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
			break;
		default:
			throw new IllegalArgumentException("unknown line: " + line);
		}
	}
}
