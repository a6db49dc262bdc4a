/*
 * Plugin entry point that builds its collaborators as fields. On enable it loads the config,
 * starts metrics, registers the listeners and the spi command executor, logs the version and may
 * check for updates. It also holds the per-player maps, keyed by Player objects, that the
 * listeners and menus share.
 */
package me.peti446.SeePlayerInventory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

import me.peti446.SeePlayerInventory.Inspection.PlayerInspectionListener;
import me.peti446.SeePlayerInventory.Inspection.PlayerInspectionState;
import me.peti446.SeePlayerInventory.Inventories.PlayerInventorySee;
import me.peti446.SeePlayerInventory.Inventories.EventListeners.PlayerInventorySeeListeners;
import me.peti446.SeePlayerInventory.metrics.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SeePlayerInventory extends JavaPlugin {
	PluginDescriptionFile descFile;
	static Logger logger = Logger.getLogger("Minecraft");
	/**
	 * These objects are built during field initialisation, before onEnable runs, so cfg is still
	 * null at that point and may only be read later from their methods.
	 */
	public Comandos comandos = new Comandos(this);
	Inventarios invs = new Inventarios(this);
	InventariosClickListeners invsclickListener = new InventariosClickListeners(this);
	TargetModeListener tml = new TargetModeListener(this);
	VersionChecker versionchecker = new VersionChecker(this);
	
	/**
	 * ANSI escape sequences that colour console log text; a message closes with ANSI_RESET so
	 * later console output is not coloured.
	 */
	String ANSI_RED = "\033[31m";
    String ANSI_GREEN = "\033[32m";
    String ANSI_GOLD = "\033[33m";
    String ANSI_BLUE = "\033[34m";
    String ANSI_PURPLE = "\033[35m";
    String ANSI_CYAN = "\033[36m";
    String ANSI_RESET = "\033[0m";
    /**
     * Field initialisers run in declaration order, so ANSI_CYAN must stay declared above this
     * line.
     */
    String TagDelPluginConsola = (this.ANSI_CYAN + "[SeePlayerInventory] ");
    
	public FileConfiguration cfg;
	/**
	 * Per-player target-mode flags read by TargetModeListener; a wand click opens a target's
	 * inventory or ender chest only while the clicker's entry is "On".
	 */
	HashMap<Player, String> TargetInv = new HashMap<Player, String>();
	HashMap<Player, String> TargetEc = new HashMap<Player, String>();
	/**
	 * Titles of each viewer's open view-only windows; the click listeners cancel a click only when
	 * the view's title equals the clicker's entry here.
	 */
	HashMap<Player, String> NombreInvVerPlayerInv = new HashMap<Player, String>();
	HashMap<Player, String> NombreInventarioPlayerEnderChest = new HashMap<Player, String>();
	HashMap<Player, HashMap<Player, Long>> SolicitudEnviada = new HashMap<Player, HashMap<Player, Long>>();
	public HashMap<Player, PlayerInspectionState> inspactionData = new HashMap<Player, PlayerInspectionState>();
	public HashMap<Player, PlayerInventorySee> viewPlayerInventory = new HashMap<Player, PlayerInventorySee>();

	public void onDisable() {
		this.descFile = getDescription();
		this.logger.info(TagDelPluginConsola + this.ANSI_GREEN + "SeePlayerInventory Desabled!" + this.ANSI_RESET);
		this.logger.info(TagDelPluginConsola + this.ANSI_GREEN + "Plugin by " + this.ANSI_GOLD + this.descFile.getAuthors() + this.ANSI_RESET);
	}

	/**
	 * The config is loaded first because the version check and the update check read it.
	 * getCommand returns null unless spi is declared in the plugin description.
	 */
	public void onEnable() {
		this.cargarCFG();
		this.estadisticas();
		this.cargarListeners();
		getCommand("spi").setExecutor(this.comandos);
		this.descFile = getDescription();
		this.logger.info(TagDelPluginConsola + this.ANSI_GREEN + "SeePlayerInventory Enabled." + this.ANSI_RESET);
		this.logger.info(TagDelPluginConsola + this.ANSI_GREEN + "Plugin by " + this.ANSI_GOLD + this.descFile.getAuthors() + this.ANSI_RESET);
		this.logger.info(TagDelPluginConsola + this.ANSI_GREEN + "Version: " + this.ANSI_GOLD + this.descFile.getVersion() + this.ANSI_RESET);
		this.VerSiHayActualizaciones();
	}

	/**
	 * Writes the default config only when the file is missing, before getConfig loads it, then
	 * lets VersionChecker replace an outdated file.
	 */
	public void cargarCFG() {
		File configFile = new File(getDataFolder() + "/config.yml");
		if (!configFile.exists()) {
			saveDefaultConfig();
			this.logger.warning(TagDelPluginConsola + this.ANSI_RED + "The file 'config.yml' don't exists. Creating one!" + this.ANSI_RESET);
		}
		this.cfg = getConfig();
		this.versionchecker.ConfigVersionChecker();
	}

	public void cargarListeners() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(invsclickListener, this);
		pm.registerEvents(tml, this);
		pm.registerEvents(new PlayerInventorySeeListeners(this), this);
		pm.registerEvents(new PlayerInspectionListener(this), this);
		pm.registerEvents(new JoinListener(this), this);
	}

	/**
	 * An IOException from Metrics is only logged, so enabling continues without stats.
	 */
	void estadisticas() {
		try {
			Metrics metrics = new Metrics(this);
			metrics.start();
		} catch (IOException e) {
			logger.warning(TagDelPluginConsola+ "Failed to submit the stats to MCStats");
		}
	}

	public void VerSiHayActualizaciones() {
		// The flag defaults to true when the key is absent, and the console sender is passed as
		// the recipient of the check.
		if (getConfig().getBoolean("Config.Check Updates On Start", true)) {
			this.versionchecker.ComprobarActualizacion(Bukkit.getServer().getConsoleSender());
		}
	}
}
