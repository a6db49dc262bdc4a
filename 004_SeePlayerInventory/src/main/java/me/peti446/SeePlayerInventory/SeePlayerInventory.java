package me.peti446.SeePlayerInventory;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public class SeePlayerInventory extends JavaPlugin{
	//Desabling the plugin
	@Override
	public void onDisable() {
		//Get the description file
	    PluginDescriptionFile descFile = this.getDescription();
	    //Just messages in console
		System.out.println("[SeePlayerInventory] SeePlayerInventory Desabled!");
	    System.out.println("[SeePlayerInventory] Plugin by " + descFile.getAuthors());
	}
	//Enabling Plugin
	@Override
	public void onEnable() {
		//Get the description file
	    PluginDescriptionFile descFile = this.getDescription();
	    //Just messages in console
	    System.out.println("[SeePlayerInventory] SeePlayerInventory Enabled.");
	    System.out.println("[SeePlayerInventory] Plugin by " + descFile.getAuthors());
	    System.out.println("[SeePlayerInventory] Version: " + descFile.getVersion());
	}
	//Get the Command
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLeabel, String[] args) {
		 // If the player typed /Spi then do the following...
		// Only a player has an inventory view to open, so any other sender is refused.
		if (!(sender instanceof Player)) {
			sender.sendMessage("[SeePlayerInventory] Only the players can execute the commands!");
			return true;
		}
		Player p = (Player) sender;
        if (cmdLeabel.equalsIgnoreCase("seeplayerinventory") || cmdLeabel.equalsIgnoreCase("spi")) {
        	// The base permission is checked only for these two labels; other labels skip straight
        	// to the argument checks.
        	if (p.hasPermission("seeplayerinventory.use")) {
        	//If the Player typed /spi without args
        	if (args.length == 0) {
        		p.sendMessage("§9[SeePlayerInventory]§b Invaild command!");
        	    p.sendMessage("§9[SeePlayerInventory]§b Use §2/Spi ?§b for see the help page.");
        		return true;
        	}
        	} else {
                //If the error is cause by a invalid permisions.
                p.sendMessage("§9[SeePlayerInventory]§4 You dont have permissions to use this command!");
                // Returning false makes Bukkit also print the command's usage text after this
                // message.
                return false;
            	}
            }
        	//If the Player wants to see the help page
        	if ((args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) && p.hasPermission("seeplayerinventory.use.help") && args.length == 1) {
        			p.sendMessage("§6-----------------§9[SeePlayerInventory]§6-----------------");
        			p.sendMessage("§8-§2/Spi <player> " + " §8-§3 Open a Player inventory.          ");
        			p.sendMessage("§8-§2/Spi ?        " + " §8-§3 Show the help page.               ");
        			p.sendMessage("§6-----------------§9[SeePlayerInventory]§6-----------------");
	        	return true;
	        	//If the player wants to see a specified player's inventory
        	} else if (p.getServer().getPlayer(args[0]) != null && p.hasPermission("seeplayerinventory.use.open") && args.length == 1) {
        		  Player diana = p.getServer().getPlayer(args[0]);
        		  // This opens the target's live inventory, so changes made in the view apply to
        		  // that player directly.
        		  p.openInventory(diana.getInventory());
        		  //Just a message on chat
        		  p.sendMessage("§9[SeePlayerInventory]§bYou are opening§6 " + args[0] + "§b's inventory!");
        		  return true;
        	}
        	// Reached for extra arguments, unknown players or missing sub-permissions; Bukkit then
        	// shows the usage text.
        	return false;
	}
}
