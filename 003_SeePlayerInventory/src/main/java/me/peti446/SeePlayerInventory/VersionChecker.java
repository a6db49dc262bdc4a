/*
 * Compares version strings with the plugin's own version in two places: the version stored in
 * config.yml, to replace a stale config at load time, and the newest file listed by the CurseForge
 * server mods API, to tell a console or player that an update exists. Both places normalise
 * versions the same way: dots are removed and a two-digit result gets a trailing zero. The two
 * network lookups fetch the same JSON listing, one for the newest name and one for its download
 * link. Each reports failures to the server log, or as a chat message when the sender is a Player.
 */
package me.peti446.SeePlayerInventory;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.UnknownHostException;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class VersionChecker {

	/**
	 * The plugin instance supplies the config, data folder, description, logger and message
	 * prefixes.
	 */
	SeePlayerInventory main;

	VersionChecker(SeePlayerInventory instance) {
		main = instance;
	}

	/**
	 * Version strings are compared with their dots removed. A two-digit result gets a trailing
	 * "0", so "1.2" becomes "120", the same as "1.2.0". Any difference, older or newer, counts as
	 * stale. The current config.yml is then renamed to keep it, and the default is written out
	 * again; if the rename fails, the current config is kept.
	 */
	void ConfigVersionChecker(){
		File config = new File(main.getDataFolder() + "/config.yml");
		// Kept with its dots so the backup file name shows the version as written.
		String VersionConfigSinTocar = main.cfg.getString("Version");
		String VersionConfig = main.cfg.getString("Version").replace(".", "");
		String VersionPlugin = main.getDescription().getVersion().replace(".", "");

		if(VersionConfig.length() == 2){
			VersionConfig = VersionConfig+"0";
		}
		if(VersionPlugin.length() == 2){
			VersionPlugin = VersionPlugin+"0";
		}

		if(!VersionPlugin.equals(VersionConfig)){
			File configantigua = new File(main.getDataFolder() + "/old_config Version " + VersionConfigSinTocar + ".yml");
			// If the rename fails, the old config stays in use.
			if(!config.renameTo(configantigua)){
				return;
			}
			config.delete();
			main.saveDefaultConfig();
			main.getServer().getLogger().warning(main.ANSI_CYAN+"[SeePlayerInventory] "+main.ANSI_RED+"Old 'config.yml detected, renamed to "+"'old_config Version "+VersionConfigSinTocar+".yml'"+", and creating a new 'config.yml'!!"+main.ANSI_RESET);
		}
	}

	/**
	 * Returns the version text of the newest listed file, or null when the lookup or parsing
	 * fails. Each failure is reported to the sender and then swallowed, so callers must handle
	 * null. Console senders also get two progress lines, with a 100 ms sleep on the calling thread
	 * between them.
	 */
	public String ObtenerUltimaVersion(CommandSender sender) throws InterruptedException{
		if(!(sender instanceof Player))
		{
			main.logger.info(main.TagDelPluginConsola + main.ANSI_GREEN + "Checking for updates............." + main.ANSI_RESET);
			Thread.sleep(100);
			main.logger.info(main.TagDelPluginConsola + main.ANSI_GREEN + "Checking for updates................" + main.ANSI_RESET);
		}

		InputStream entrada = null;
		String version = null;

		try {
			try {
				entrada = new URL("https://api.curseforge.com/servermods/files?projectIds=58503").openStream();
			}catch (UnknownHostException connecting) {
				if(!(sender instanceof Player))
				{
					main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Cannot connect to " + main.ANSI_GOLD + "dev.bukkit.org" + main.ANSI_RED + ", is it online?" + main.ANSI_RESET);
				}else{
					sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Cannot connect to " + ChatColor.GOLD + "dev.bukkit.org" + ChatColor.DARK_RED + ", is it online?");
				}
			}

			BufferedReader leer = new BufferedReader(new InputStreamReader(entrada));
			// Only the first line of the response is read, and the last element of the JSON array
			// is taken as the newest file.
			String response = leer.readLine();
			JSONArray lineas = (JSONArray) JSONValue.parse(response);
			JSONObject linea = (JSONObject) lineas.get(lineas.size() - 1);

			// The version is whatever follows the first 21 characters of the file's name; a
			// shorter name throws and is reported as a failed check.
			version = linea.get("name").toString().substring(21);

		}catch (Exception ex){
			if(!(sender instanceof Player))
			{
				main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Failed to check for updates" + main.ANSI_RESET);
			}else{
				sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Failed to check for updates");
			}
		}finally{
			// Closing is tried whether the read succeeded or not, and a null stream is skipped.
			try{
				if(entrada != null) entrada.close();
			}catch (Exception ex){
				if(!(sender instanceof Player))
				{
					main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Failed to close the version checker stream!!" + main.ANSI_RESET);
					ex.printStackTrace();
				}else{
					sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Failed to close the version checker stream!!");
					ex.printStackTrace();
				}
			}
		}
		return version;
	}

	/**
	 * Does the same lookup as ObtenerUltimaVersion but returns the newest file's downloadUrl, or
	 * null on failure, with no progress messages.
	 */
	public String ObtenerLinkDeDescarga(CommandSender sender){
		String link = null;
		InputStream entrada = null;

		try {
			try {
				entrada = new URL("https://api.curseforge.com/servermods/files?projectIds=58503").openStream();
			}catch (UnknownHostException connecting) {
				if(!(sender instanceof Player))
				{
					main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Cannot connect to " + main.ANSI_GOLD + "dev.bukkit.org" + main.ANSI_RED + ", is it online?" + main.ANSI_RESET);
				}else{
					sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Cannot connect to " + ChatColor.GOLD + "dev.bukkit.org" + ChatColor.DARK_RED + ", is it online?");
				}
			}

			BufferedReader leer = new BufferedReader(new InputStreamReader(entrada));
			String response = leer.readLine();
			JSONArray lineas = (JSONArray) JSONValue.parse(response);
			JSONObject linea = (JSONObject) lineas.get(lineas.size() - 1);

			link = linea.get("downloadUrl").toString();

		}catch (Exception ex){
			if(!(sender instanceof Player))
			{
				main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Failed to get latest Download Link." + main.ANSI_RESET);
			}else{
				sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Failed to get latest Download Link.");
			}
		}finally{
			try{
				if(entrada != null) entrada.close();
			}catch (Exception ex){
				if(!(sender instanceof Player))
				{
					main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Failed to close the version checker stream!!" + main.ANSI_RESET);
					ex.printStackTrace();
				}else{
					sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Failed to close the version checker stream!!");
					ex.printStackTrace();
				}
			}
		}
		return link;
	}

	/**
	 * Returns true only when the listed version is numerically higher than the running one; the
	 * download link is then fetched and shown. For example, running 1.2 becomes 120 and listed
	 * 1.2.1 becomes 121, and since 120 < 121 the update notice is sent. A newer or equal running
	 * version is reported only to the console. Any exception, including a null version from the
	 * lookup, ends in the "Cannot check" message and false.
	 */
	public boolean ComprobarActualizacion(CommandSender sender){
		try{
			String UltimaVersion = ObtenerUltimaVersion(sender).replace(".", "");
			String VersionActual = main.getDescription().getVersion().replace(".", "");

			if(UltimaVersion.length() == 2){
				UltimaVersion = UltimaVersion + "0";
			}
			if(VersionActual.length() == 2){
				VersionActual = VersionActual + "0";
			}

			// Parsing the digit strings as integers lets versions of different written length be
			// compared by value.
			Integer NewVersion = Integer.parseInt(UltimaVersion);
			Integer CurrentVersion = Integer.parseInt(VersionActual);

			if(CurrentVersion < NewVersion){
				String LinkDeDescarga = ObtenerLinkDeDescarga(sender);
				if(!(sender instanceof Player))
				{
					main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "There is a new version available!" + main.ANSI_RESET);
					main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Your can get it from: " + main.ANSI_BLUE + LinkDeDescarga + main.ANSI_RESET);
				}else{
					sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There is a new version available!");
					sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Your can get it from: " + ChatColor.BLUE + LinkDeDescarga);
				}
				return true;
			}else if(CurrentVersion > NewVersion){
				if(!(sender instanceof Player))
				{
					main.logger.warning(main.TagDelPluginConsola + main.ANSI_GOLD + "You have a future version :?" + main.ANSI_RESET);
				}
			}else if(CurrentVersion.equals(NewVersion)){
				if(!(sender instanceof Player))
				{
					main.logger.info(main.TagDelPluginConsola + main.ANSI_GREEN + "Your version is up-to-date!" + main.ANSI_RESET);
				}
			}
		}catch(Exception ex){
			if(!(sender instanceof Player))
			{
				main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Cannot check for updates!" + main.ANSI_RESET);
			}else{
				sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Cannot check for updates!");
			}
		}
		return false;
	}
}
