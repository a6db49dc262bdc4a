// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.craftbukkit.v1_16_R2;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import net.minecraft.server.v1_16_R2.MinecraftServer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The server: online players in order of joining, everyone who ever joined (a player who quit keeps
 * the saved inventory and ender chest), a world of blocks along the x axis, commands, listeners and
 * the log, which it prints with the chat lines, colour codes removed.
 */
public class CraftServer implements Server {
	private final PrintStream out;
	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final MinecraftServer minecraftServer = new MinecraftServer(this);
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private final Map<String, Player> known = new HashMap<String, Player>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			logger.info(ChatColor.stripColor(message));
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}

		public Server getServer() {
			return CraftServer.this;
		}
	};

	public CraftServer(PrintStream out) {
		this.out = out;
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers())
			root.removeHandler(handler);
		root.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + new SimpleFormatter().formatMessage(record).replaceAll("\u001b\\[[0-9;]*m", ""));
				if (record.getThrown() != null)
					record.getThrown().printStackTrace(out);
			}

			public void flush() {
				out.flush();
			}

			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.println(line);
	}

	public MinecraftServer getServer() {
		return minecraftServer;
	}

	/** Reads plugin.yml from the class path, registers its commands, creates the main class and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Map<String, Object> values = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
			Object aliases = values.get("aliases");
			List<String> aliasList = aliases instanceof List ? (List<String>) aliases
					: aliases == null ? Collections.<String>emptyList() : Collections.singletonList(aliases.toString());
			PluginCommand command = new PluginCommand(entry.getKey(), values.get("usage") == null ? "" : values.get("usage").toString());
			commands.put(entry.getKey().toLowerCase(), command);
			for (String alias : aliasList)
				commands.put(alias.toLowerCase(), command);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		logger.info("Enabling " + description.getName() + " v" + description.getVersion());
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			logger.log(Level.SEVERE, "Error occurred while enabling " + description.getName(), e);
		}
		return plugin;
	}

	public void disablePlugin(JavaPlugin plugin) {
		logger.info("Disabling " + plugin.getDescription().getName());
		// Unlike Bukkit, which also unregisters the plugin's listeners and cancels its scheduled
		// tasks when disabling it, this only calls onDisable, and an exception thrown from it is
		// not caught.
		plugin.onDisable();
	}

	/** NAME joins: a player who played before comes back with the saved inventory and ender chest. */
	public Player join(String name, boolean op) {
		Player player = known.get(name.toLowerCase());
		if (player == null) {
			player = new Player(this, name, Player.offlineUUID(name), 3 * known.size());
			known.put(name.toLowerCase(), player);
		}
		player.setOp(op);
		online.put(name.toLowerCase(), player);
		print(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		player.setPlayedBefore(true);
		return player;
	}

	public void quit(String name) {
		// Unlike the real server, no PlayerQuitEvent is fired when a player leaves, so listeners
		// never learn of a quit; only the view is closed and the player is dropped from the online
		// map.
		Player player = player(name);
		online.remove(name.toLowerCase());
		player.closeInventory();
		print(name + " left the game");
	}

	/** The online player of that exact name, for the console. */
	public Player player(String name) {
		Player player = getPlayerExact(name);
		if (player == null)
			throw new IllegalArgumentException("no player " + name + " online");
		return player;
	}

	/** Copies the inventory and ender chest saved under the player's UUID into it. */
	public void loadData(Player player) {
		for (Player saved : known.values()) {
			if (saved != player && saved.getUniqueId().equals(player.getUniqueId())) {
				copy(saved.getInventory(), player.getInventory());
				copy(saved.getEnderChest(), player.getEnderChest());
			}
		}
	}

	private static void copy(Inventory from, Inventory to) {
		for (int i = 0; i < from.getSize(); i++)
			to.setItem(i, from.getItem(i));
	}

	/** The block the given steps ahead of the player's eyes (x grows, y 65, the player's z). */
	public Block getBlockAhead(Player player, int steps) {
		Block block = blocks.get(steps + "," + player.z);
		return block != null ? block : new Block(Material.AIR);
	}

	public void placeChest(Player player, int steps, List<ItemStack> items) {
		Block block = new Block(Material.CHEST);
		for (ItemStack item : items)
			((Chest) block.getState()).getInventory().addItem(item);
		blocks.put(steps + "," + player.z, block);
	}

	@Override
	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		if (found != null)
			return found;
		int delta = Integer.MAX_VALUE;
		for (Player player : online.values()) {
			if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && player.getName().length() - name.length() < delta) {
				found = player;
				delta = player.getName().length() - name.length();
			}
		}
		return found;
	}

	@Override
	public Player getPlayerExact(String name) {
		return online.get(name.toLowerCase());
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = known.get(name.toLowerCase());
		// A name never seen here always gets the offline-mode UUID, whereas an online-mode Bukkit
		// server looks the name's UUID up instead.
		return player != null ? player : new Player(this, name, Player.offlineUUID(name), 0);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(online.values());
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		// The owner argument is ignored, unlike Bukkit, whose created inventory keeps the owner as
		// its holder.
		return new Inventory(size, title);
	}

	/** Runs a command line (no slash): a plugin's command by name or alias, or the vanilla tellraw. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command != null) {
			try {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			} catch (RuntimeException e) {
				logger.log(Level.SEVERE, "Unhandled exception executing command '" + commandLine + "'", e);
				sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
			}
			return true;
		}
		// Of the vanilla commands only tellraw is handled, and only with a target and a message;
		// any other command that is not a plugin's gets the unknown-command reply, which a real
		// server gives only to names it does not have.
		if (words[0].equalsIgnoreCase("tellraw") && words.length > 2) {
			tellraw(sender, words[1], commandLine.trim().split(" +", 3)[2]);
			return true;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** Shows the JSON message's text to the player, then each part's click command and tooltip. */
	private void tellraw(CommandSender sender, String target, String json) {
		Player player = getPlayerExact(target);
		if (player == null) {
			sender.sendMessage("No player was found");
			return;
		}
		StringBuilder text = new StringBuilder();
		List<String> clicks = new ArrayList<String>();
		collect(JsonParser.parseString(json), text, clicks);
		player.sendMessage(text.toString());
		for (String click : clicks)
			print("[" + player.getName() + "]   " + click);
	}

	private static void collect(JsonElement element, StringBuilder text, List<String> clicks) {
		if (element.isJsonArray()) {
			for (JsonElement child : element.getAsJsonArray())
				collect(child, text, clicks);
		} else if (element.isJsonPrimitive()) {
			text.append(element.getAsString());
		} else if (element.isJsonObject()) {
			JsonObject part = element.getAsJsonObject();
			if (part.has("text"))
				text.append(part.get("text").getAsString());
			if (part.has("clickEvent")) {
				String click = "click \"" + part.get("text").getAsString() + "\" runs " + part.getAsJsonObject("clickEvent").get("value").getAsString();
				if (part.has("hoverEvent"))
					click += " (hover: " + part.getAsJsonObject("hoverEvent").get("value").getAsString() + ")";
				clicks.add(click);
			}
			if (part.has("extra"))
				collect(part.get("extra"), text, clicks);
		}
	}
}
