/*
 * Plugin entry point: on enable it loads config.yml, starts metrics, registers three event
 * listeners and the spi command executor, logs its name, author and version to the console, then
 * may run an update check. The helper objects are created once as fields, and each gets this
 * instance. Through it they reach shared state: the loaded configuration in cfg, the console tag
 * and ANSI colour codes, and four maps keyed by Player.
 */
package me.peti446.SeePlayerInventory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class SeePlayerInventory extends JavaPlugin {
	
	PluginDescriptionFile descFile;
	Logger logger = Logger.getLogger("Minecraft");
	JoinListener joinlistener = new JoinListener(this);
	VersionChecker versionchecker = new VersionChecker(this);
	Comandos comandos = new Comandos(this);
	Inventarios invs = new Inventarios(this);
	InventariosClickListeners invslisteners = new InventariosClickListeners(this);
	TargetModeListener tml = new TargetModeListener(this);

	/**
	 * ANSI escape codes colour the console log lines, and each message ends with ANSI_RESET so the
	 * colour does not carry into later output.
	 */
	String ANSI_RED = "\u001b[31m";
	String ANSI_GREEN = "\u001b[32m";
	String ANSI_GOLD = "\u001b[33m";
	String ANSI_BLUE = "\u001b[34m";
	String ANSI_PURPLE = "\u001b[35m";
	String ANSI_CYAN = "\u001b[36m";
	String ANSI_RESET = "\u001b[0m";
	/**
	 * The tag sets cyan and has no reset, so each message sets its own colour right after it.
	 */
	String TagDelPluginConsola = ANSI_CYAN+"[SeePlayerInventory] ";
	FileConfiguration cfg;

	//Mapas para relacionar datos
	HashMap<Player,String> TargetInv = new HashMap<Player,String>();
	HashMap<Player,String> TargetEc = new HashMap<Player,String>();
	HashMap<Player,String> NombreInvVerPlayerInv = new HashMap<Player,String>();
	HashMap<Player,String> NombreInventarioPlayerEnderChest = new HashMap<Player,String>();


	@Override
	public void onDisable(){
		PluginDescriptionFile descFile = this.getDescription();
		logger.info(TagDelPluginConsola + ANSI_GREEN + "SeePlayerInventory Desabled!" + ANSI_RESET);
		logger.info(TagDelPluginConsola + ANSI_GREEN + "Plugin by " + ANSI_GOLD + descFile.getAuthors() + ANSI_RESET);

	}

	public void onEnable(){
		// cargarCFG must run first: it sets cfg, which ConfigVersionChecker reads, and it may
		// replace config.yml before the update check reads its setting.
		cargarCFG();
		estadisticas();
		cargarListeners();
		getCommand("spi").setExecutor(comandos);

		descFile = this.getDescription();
		logger.info(TagDelPluginConsola + ANSI_GREEN + "SeePlayerInventory Enabled." + ANSI_RESET);
		logger.info(TagDelPluginConsola + ANSI_GREEN + "Plugin by " + ANSI_GOLD + descFile.getAuthors() + ANSI_RESET);
		logger.info(TagDelPluginConsola + ANSI_GREEN + "Version: " + ANSI_GOLD + descFile.getVersion() + ANSI_RESET);

		VerSiHayActualizaciones();
	}

	void cargarCFG(){
		// The default config is written only when the file is missing; an existing file is left
		// for the version check to judge.
		File configFile = new File(getDataFolder() + "/config.yml");
		if(!configFile.exists()){
			saveDefaultConfig();
			logger.warning(TagDelPluginConsola + ANSI_RED + "The file 'config.yml' don't exists. Creating one!" + ANSI_RESET);
		}
		cfg = getConfig();
		versionchecker.ConfigVersionChecker();
	}

	void cargarListeners(){
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new JoinListener(this), this);
		pm.registerEvents(new InventariosClickListeners(this), this);
		pm.registerEvents(new TargetModeListener(this), this);
	}

	/**
	 * If starting metrics throws an IOException, the error is only logged and enabling continues.
	 */
	void estadisticas(){
		try{
			Metrics metrics = new Metrics(this);
			metrics.start();
		}catch (IOException exception){
			logger.warning(TagDelPluginConsola + "Failed to submit the stats to MCStats");
		}
	}

	void VerSiHayActualizaciones(){
		// The key defaults to true, so a config without it still checks for updates at start-up,
		// and the results go to the console.
		if(getConfig().getBoolean("Config.Check Updates On Start", true)){
			versionchecker.ComprobarActualizacion(Bukkit.getServer().getConsoleSender());
		}
	}

}
