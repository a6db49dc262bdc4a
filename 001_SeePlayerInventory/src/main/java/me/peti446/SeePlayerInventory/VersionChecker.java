package me.peti446.SeePlayerInventory;

import java.io.File;

/**
 * Compares the config's stored "Version" with the plugin version and replaces the config when they
 * differ.
 */
public class VersionChecker {
	SeePlayerInventory main;

	VersionChecker(SeePlayerInventory instance) {
		main = instance;
	}

	void ConfigVersionChecker() {
		File config = new File(main.getDataFolder() + "/config.yml");
		String VersionConfigSinTocar = main.cfg.getString("Version");
		String VersionConfig = this.main.cfg.getString("Version").replace(".", "");
		String VersionPlugin = this.main.getDescription().getVersion().replace(".", "");
		// Dots are removed, and a two-digit result gets a trailing zero. For example, "1.2"
		// becomes "12" and then "120", which equals "1.2.0" with its dots removed.
		if (VersionConfig.length() == 2)
			VersionConfig = VersionConfig + "0";
		if (VersionPlugin.length() == 2)
			VersionPlugin = VersionPlugin + "0";
		if (!VersionPlugin.equals(VersionConfig)) {
			// The old file is kept under a name that includes its version, and a fresh default
			// config is written in its place. If the rename fails, the old config stays in use.
			File configantigua = new File(this.main.getDataFolder() + "/old_config Version " + VersionConfigSinTocar + ".yml");
			if (!config.renameTo(configantigua))
				return;
			config.delete();
			this.main.saveDefaultConfig();
			this.main.getServer().getLogger().warning(main.ANSI_CYAN + "[SeePlayerInventory] " + main.ANSI_RED + "Old 'config.yml detected, renamed to " + "'old_config Version " + VersionConfigSinTocar + ".yml'" + ", and creating a new 'config.yml'!!" + this.main.ANSI_RESET);
		}
	}
}
