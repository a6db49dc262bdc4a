/*
 * Checks for a newer plugin release by reading the project's RSS feed and comparing it with the
 * version in the plugin description. obtenerUltimaVersion and otenerUltimoLinkDeDescarga each open
 * and parse the feed separately, taking the version and the download link from the first item.
 * comprobarActualizacion calls both, turns the two versions into integers and reports the result.
 * Console senders get colored log lines, while players get chat messages; some outcomes are
 * reported only to the console.
 */
package me.peti446.SeePlayerInventory;

import java.io.InputStream;
import java.net.URL;
import java.net.UnknownHostException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpdateChecker {
	/**
	 * Plugin instance whose description supplies the installed version in comprobarActualizacion.
	 */
	public SeePlayerInventory main;

	public UpdateChecker(SeePlayerInventory instance)
	{
		main = instance;
	}

	/**
	 * ANSI escape sequences that color console log text; each message ends with ANSI_RESET so the
	 * color does not carry over to later log lines.
	 */
	public final String ANSI_RED = "\u001B[31m";
	public final String ANSI_GREEN = "\u001B[32m";
	public final String ANSI_GOLD = "\u001B[33m";
	public final String ANSI_BLUE = "\u001B[34m";
	public final String ANSI_PURPLE = "\u001B[35m";
	public final String ANSI_CYAN = "\u001B[36m";
	public final String ANSI_RESET = "\u001B[0m";

	/**
	 * Get the latest version from the RSS update feed.
	 * 
	 * @param sender who gets the messages
	 * @return the last version on the rss feed, null is there was an error obtaining it.
	 */
	public String obtenerUltimaVersion(CommandSender sender)
	{
		// Only the console is told that a check has started.
		if (!(sender instanceof Player))
		{
			sender.getServer().getLogger().info(ANSI_CYAN + "[SeePlayerinventory] " + ANSI_GREEN + "Checking for updates......." + ANSI_RESET);
		}

		String topversion = null;
		InputStream is = null;
		try
		{
			try
			{
				is = new URL("http://dev.bukkit.org/bukkit-mods/seeplayer-inventory/files.rss").openStream();   //Read the feed from the web. 
			}
			catch(UnknownHostException e)
			{
				// The stream stays null after this, so the parse below throws and the general
				// failure message is also reported.
				if (!(sender instanceof Player))
				{
					sender.getServer().getLogger().warning(ANSI_CYAN + "[SeePlayerInventory] " + ANSI_RED + "Cannot connect to " + ANSI_GOLD+ "dev.bukkit.org" + ANSI_RED + ", is it online?" + ANSI_RESET);  
				}else
				{
					sender.sendMessage(ChatColor.BLUE + "[SeePlayerInventory] " + ChatColor.DARK_RED + "Cannot connect to " + ChatColor.GOLD + "dev.bukkit.org" + ChatColor.DARK_RED + ", is it online?");
				}
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//Don't resolve external entities or DTDs from the feed
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// Any failure from here on, such as a missing item, too few child nodes or too short a
			// text, is caught below and leaves topversion null.
			Document doc = db.parse(is);
			Node latestFile = doc.getElementsByTagName("item").item(0);
			NodeList children = latestFile.getChildNodes();
			// Takes the text of the child node at index 1 of the first item and drops its first 21
			// characters; a shorter text throws StringIndexOutOfBoundsException.
			topversion = children.item(1).getTextContent().substring(21); //Get the version only.
		}
		catch (Exception e)
		{ 
			if (!(sender instanceof Player))
			{
				sender.getServer().getLogger().warning(ANSI_CYAN + "[SeePlayerInventory] " + ANSI_RED + "Failed to check for updates" + ANSI_RESET);
			}else
			{
				sender.sendMessage(ChatColor.BLUE + "[SeePlayerInventory] " + ChatColor.DARK_RED + "Failed to check for updates.");  
			}
		}finally
		{
			// The stream is closed whether parsing succeeded or not; a close failure is reported
			// and its stack trace printed.
			try
			{
				if (is != null)
				{
					is.close();
				}
			}
			catch(Exception e)
			{
				if (!(sender instanceof Player))
				{
					sender.getServer().getLogger().warning(ANSI_CYAN + "[SeePlayerInventory] " + ANSI_RED + "Failed to close the version checker stream!!" + ANSI_RESET);
					e.printStackTrace();
				}else
				{
					sender.sendMessage(ChatColor.BLUE + "[SeePlayerInventory] " + ChatColor.DARK_RED +"Failed to close the version checker stream!!");
					e.printStackTrace();
				}
			}
		}

		return topversion;
	}

	/**
	 * Works like obtenerUltimaVersion but returns the text of child node 3 of the first item, and
	 * an unknown host is silently ignored until the parse fails.
	 */
	public String otenerUltimoLinkDeDescarga(CommandSender sender)
	{
		String downloadlink = null;
		InputStream is = null;
		try
		{
			try
			{
				is = new URL("http://dev.bukkit.org/bukkit-mods/seeplayer-inventory/files.rss").openStream();   //Read the feed from the web. 
			}catch(UnknownHostException e)
			{
			}
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			//Don't resolve external entities or DTDs from the feed
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(is);
			Node latestFile = doc.getElementsByTagName("item").item(0);
			NodeList children = latestFile.getChildNodes();
			downloadlink = children.item(3).getTextContent(); //Get the download link only.
		}
		catch (Exception e)
		{ 
			if (!(sender instanceof Player))
			{
				sender.getServer().getLogger().warning(ANSI_CYAN + "[SeePlayerInventory] " + ANSI_RED + "Failed to get latest Download Link." + ANSI_RESET);
			}else
			{
				sender.sendMessage(ChatColor.BLUE + "[SeePlayerInventory] " + ChatColor.DARK_RED + "Failed to get latest Download Link.");  
			}
		}finally
		{
			try
			{
				if (is != null)
				{
					is.close();
				}
			}
			catch(Exception e)
			{
				if (!(sender instanceof Player))
				{
					sender.getServer().getLogger().warning(ANSI_CYAN + "[SeePlayerInventory] " + ANSI_RED + "Failed to close the version checker stream!!" + ANSI_RESET);
					e.printStackTrace();
				}else
				{
					sender.sendMessage(ChatColor.BLUE + "[SeePlayerInventory] " + ChatColor.DARK_RED +"Failed to close the version checker stream!!");
					e.printStackTrace();
				}
			}
		}

		return downloadlink;
	}
	/**
	 * Returns true only when the feed's version is higher than the installed one; every other
	 * outcome, including any exception, returns false.
	 */
	public boolean comprobarActualizacion(CommandSender sender)
	{
		try
		{

			String linkDeDescarga = otenerUltimoLinkDeDescarga(sender);
			// If the version could not be read it is null, so replace throws and the catch below
			// returns false.
			String ultimaVersion = obtenerUltimaVersion(sender).replace(".", "");
			String versionVieja = main.getDescription().getVersion().replace(".", "");
			// Dots are removed and two-digit results are padded to three so both sides compare as
			// integers, e.g. "1.2" becomes "12" then "120", and "1.2.1" becomes "121", so 120 <
			// 121 means an update.
			if(ultimaVersion.length() == 2){ultimaVersion = ultimaVersion + "0";}
			if(versionVieja.length() == 2){versionVieja = versionVieja + "0";}
			// A version containing anything other than digits after the dots are removed makes
			// parseInt throw, which also ends in false.
			Integer newversion = Integer.parseInt(ultimaVersion);
			Integer oldversion = Integer.parseInt(versionVieja);
			if(oldversion < newversion)
			{
				if (!(sender instanceof Player))
				{
					sender.getServer().getLogger().warning(ANSI_CYAN + "[SeePlayerInventory] " + ANSI_RED + "There is a new version available!" + ANSI_RESET);
					sender.getServer().getLogger().warning(ANSI_CYAN+ "[SeePlayerInventory] " + ANSI_RED +"Your can get it from: " + ANSI_BLUE + linkDeDescarga + ANSI_RESET);
				}
				else
				{
					sender.sendMessage(ChatColor.BLUE + "[SeePlayerInventory] " + ChatColor.DARK_RED + "There is a new version available!");
					sender.sendMessage(ChatColor.BLUE + "[SeePlayerInventory] " + ChatColor.DARK_RED + "Your can get it from: " + ChatColor.BLUE + linkDeDescarga);
				}
				return true;
			}else
			{

				// A player gets no message when the installed version is newer or equal; only the
				// console is told.
				if(oldversion > newversion)
				{
					if (!(sender instanceof Player))
					{
						sender.getServer().getLogger().warning(ANSI_CYAN + "[SeePlayerInventory] " + ANSI_GOLD +"You have a future version :?" + ANSI_RESET);
						return false;
					}
				}
				else
				{
					if (!(sender instanceof Player))
					{
						sender.getServer().getLogger().info(ANSI_CYAN + "[SeePlayerInventory] " + ANSI_GREEN + "Your version is up-to-date!" + ANSI_RESET);
					}
				}
				return false;
			}
		}
		catch(Exception e)
		{
			return false;
		}

	}
}
