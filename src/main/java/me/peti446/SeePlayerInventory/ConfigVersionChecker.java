package me.peti446.SeePlayerInventory;

import java.io.File;

public class ConfigVersionChecker
{	
	public SeePlayerInventory main;
	public ConfigVersionChecker(SeePlayerInventory instance)
	{
		main = instance;
	}
	
	public void  configVersionChecker()
	{
		File config = new File(main.getDataFolder() + "/config.yml");
		// The raw version, dots kept, is what names the backup file.
		String VersionConfigSinTocar = main.getConfig().getString("Version");
	    String VersionConfig = main.getConfig().getString("Version").replace(".", "");
		String VersionPlugin = main.getDescription().getVersion().replace(".", "");
		
		//Changing al values to a number that is can compare
		if(VersionConfig.length() == 2){VersionConfig = VersionConfig + "0";}
		if(VersionPlugin.length() == 2){VersionPlugin = VersionPlugin + "0";}
		
				// Both strings are padded to three digits, so "1.2" and "1.2.0" both become "120"
				// and count as the same version. Any other difference, older or newer, replaces
				// the config.
				if(!VersionPlugin.equals(VersionConfig))
				{
					File configantigua = new File(main.getDataFolder() + "/old_config Version " + VersionConfigSinTocar + ".yml");
					// Renaming first leaves no config.yml, so saveDefaultConfig writes the default
					// one. If the rename fails, the old config stays in use.
					if(!config.renameTo(configantigua))
						return;
					config.delete();
					main.saveDefaultConfig();
					main.getServer().getLogger().warning(main.ANSI_CYAN + "[SeePlayerInventory] " + main.ANSI_RED + "Old 'config.yml detected, renamed to " + "'old_config Version " + VersionConfigSinTocar + ".yml'" + ", and creating a new 'config.yml'!!" + main.ANSI_RESET);
				}
				// The rename branch has already recreated the file, so this only runs when the
				// versions matched but the file is missing.
				if(!config.exists())//If don't exist we should create a config.yml
				{
					main.saveDefaultConfig();
					main.getServer().getLogger().warning(main.ANSI_CYAN + "[SeePlayerInventory] " + main.ANSI_RED + "The file 'config.yml' don't exists. Creating one!!" + main.ANSI_RESET);
				}
	}
}
