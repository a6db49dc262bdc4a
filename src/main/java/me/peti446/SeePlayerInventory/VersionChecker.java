/*
 * Keeps config.yml in step with the plugin version and checks a public server-mods file listing
 * for a newer release. ConfigVersionChecker compares the two versions as digit strings.
 * ComprobarActualizacion calls ObtenerUltimaVersion for the newest release name and compares it
 * numerically with the running version. Only when a newer release is found does it ask
 * ObtenerLinkDeDescarga for the download link. Console senders get logger output with ANSI
 * colours, and players get chat messages.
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
	SeePlayerInventory main;
	
	VersionChecker(SeePlayerInventory instance){
		main = instance;
	}
	/**
	 * Requires cfg to hold a "Version" key, because getString gives null without it and the
	 * replace call then throws.
	 */
	void ConfigVersionChecker(){
		File config =  new File(main.getDataFolder() + "/config.yml");
		String VersionConfigSinTocar = main.cfg.getString("Version");
		String VersionConfig = main.cfg.getString("Version").replace(".", "");
		String VersionPlugin = main.getDescription().getVersion().replace(".", "");
		
		// Versions are compared with the dots removed, and a two-digit result gets a trailing
		// zero, so "1.2" becomes "120" and matches "1.2.0".
		if(VersionConfig.length() == 2) VersionConfig = VersionConfig + "0";
		if(VersionPlugin.length() == 2) VersionPlugin = VersionPlugin + "0";
		
		if(!VersionPlugin.equals(VersionConfig)){
			// The backup name keeps the config version as written, for example "old_config Version
			// 1.1.yml".
			File configantigua = new File(main.getDataFolder() + "/old_config Version " + VersionConfigSinTocar + ".yml");
			// The old file is renamed to keep the user's settings before the default config is
			// written in its place. If the rename fails, the old config stays in use.
			if(!config.renameTo(configantigua))
				return;
			config.delete();
			main.saveDefaultConfig();
			main.getServer().getLogger().warning(main.TagDelPluginConsola + main.ANSI_RED + "Old 'config.yml detected, renamed to 'old_config Version " + VersionConfigSinTocar + ".yml', and creating a new 'config.yml'!!" + main.ANSI_RESET);
		}
	}
	
	@SuppressWarnings("resource")
	public String ObtenerUltimaVersion(CommandSender sender) throws InterruptedException{
		if(!(sender instanceof Player)){
			SeePlayerInventory.logger.info(main.TagDelPluginConsola + main.ANSI_GREEN + "Checking for updates............." + main.ANSI_RESET);
			Thread.sleep(100);
			SeePlayerInventory.logger.info(main.TagDelPluginConsola + main.ANSI_GREEN + "Checking for updates................" + main.ANSI_RESET);
		}
		InputStream entrada = null;
		String version = null;
		try{
			try{
				URL link = new URL("https://servermods.forgesvc.net/servermods/files?projectIds=58503");
				entrada = link.openStream();
			}catch (UnknownHostException e) {
				if(!(sender instanceof Player))
					SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Cannot connect to " + main.ANSI_GOLD + "dev.bukkit.org" + main.ANSI_RED + ", is it online?" + main.ANSI_RESET);
				else
					sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Cannot connect to " + ChatColor.GOLD + "dev.bukkit.org" + ChatColor.DARK_RED + ", is it online?");			
			}
			BufferedReader leer = new BufferedReader(new InputStreamReader(entrada));
			String response = leer.readLine();
			JSONArray lineas = (JSONArray) JSONValue.parse(response);
	     	// The last entry of the array is taken as the newest file, and the version is the part
	     	// of its "name" from index 21 on.
	     	JSONObject linea = (JSONObject) lineas.get(lineas.size()-1);
	     	version = linea.get("name").toString().substring(21);
		}catch (Exception e) {
			if(!(sender instanceof Player))
				SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Failed to check for updates " + main.ANSI_RESET);
			else
				sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Failed to check for updates");
		}finally{
			try{
				// The stream is closed only if it was opened; a failure to close is reported and
				// its stack trace printed.
				if(entrada != null){
				 entrada.close();
				}
			}catch (Exception e) {
				if(!(sender instanceof Player)){
					SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Failed to close the version checker stream!!" +  main.ANSI_RESET);
					e.printStackTrace();
				}
				else{
					sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Failed to close the version checker stream!!");
					e.printStackTrace();
				}
			}
		}
		return version;
	}
	
	@SuppressWarnings("resource")
	public String ObtenerLinkDeDescarga(CommandSender sender){
		String link = null;
		InputStream entrada = null;
		try{
			try{
				URL linka = new URL("https://api.curseforge.com/servermods/files?projectIds=58503");
				entrada = linka.openStream();
			}catch (UnknownHostException e) {
				if(!(sender instanceof Player))
					SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Cannot connect to " + main.ANSI_GOLD + "dev.bukkit.org" + main.ANSI_RED + ", is it online?" + main.ANSI_RESET);
				else
					sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Cannot connect to " + ChatColor.GOLD + "dev.bukkit.org" + ChatColor.DARK_RED + ", is it online?");			
			}
			BufferedReader leer = new BufferedReader(new InputStreamReader(entrada));
	     	String response = leer.readLine();
	     	JSONArray lineas = (JSONArray) JSONValue.parse(response);
	     	JSONObject linea = (JSONObject) lineas.get(lineas.size()-1);
	     	link = linea.get("downloadUrl").toString();
		}catch (Exception e) {
			if(!(sender instanceof Player))
				SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Failed to get latest Download Link." + main.ANSI_RESET);
			else
				sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Failed to get latest Download Link.");
		}finally{
			try{
				if(entrada != null){
					 entrada.close();
					}
				}catch (Exception e) {
					if(!(sender instanceof Player)){
						SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Failed to close the version checker stream!!" +  main.ANSI_RESET);
						e.printStackTrace();
					}
					else{
						sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Failed to close the version checker stream!!");
						e.printStackTrace();
					}
				}
		}
	return link;
	}
	/**
	 * Returns true only when a newer release is found; equal, older or failed checks all return
	 * false. Players hear only about a newer release or a failure, while the console also gets the
	 * up-to-date and future-version notes.
	 */
	public boolean ComprobarActualizacion(CommandSender sender) {
		try{
			// A null result from the lookup throws here and lands in the catch below, so the
			// sender sees "Cannot check for updates!" after the lookup's own failure message.
			String UltimaVersion = ObtenerUltimaVersion(sender).replace(".", "");
			String VersionActual = main.getDescription().getVersion().replace(".", "");

			// For example, latest "1.3" gives "130" and running "1.2.5" gives "125"; since 125 <
			// 130, the update branch runs. Text that is not all digits makes parseInt throw into
			// the catch.
			if(UltimaVersion.length() == 2) UltimaVersion = UltimaVersion + "0";
			if(VersionActual.length() == 2) VersionActual = VersionActual + "0";

			Integer NewVersion = Integer.parseInt(UltimaVersion);
			Integer CurrentVersion = Integer.parseInt(VersionActual);

			if(CurrentVersion < NewVersion){
					// The download link takes a second request, made only once an update has been
					// found.
					String LinkDeDescarga = ObtenerLinkDeDescarga(sender);
					if(!(sender instanceof Player)){
						SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "There is a new version available!" + main.ANSI_RESET);
						SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Your can get it from: " + main.ANSI_BLUE + LinkDeDescarga + main.ANSI_RESET);
					}
					else{
						sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "There is a new version available!");
						sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Your can get it from: " + ChatColor.BLUE + LinkDeDescarga);
					}
				return true;
			}else{
				if(CurrentVersion > NewVersion){
					if(!(sender instanceof Player))
						SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_GOLD + "You have a future version :?" + main.ANSI_RESET);
				}else{
					if(CurrentVersion.equals(NewVersion)){
						if(!(sender instanceof Player))
							SeePlayerInventory.logger.info(main.TagDelPluginConsola + main.ANSI_GREEN + "Your version is up-to-date!" + main.ANSI_RESET);
					}
				}
			}
		}catch(Exception e){
			if(!(sender instanceof Player))
				SeePlayerInventory.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "Cannot check for updates!" + main.ANSI_RESET);
			else
				sender.sendMessage(main.comandos.TagDelPlugin + ChatColor.RED + "Cannot check for updates!");
		}
		return false;
	}
}
