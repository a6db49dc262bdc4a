/*
 * Runs the update check when a player joins, only if that player both holds the checkupdates
 * permission under the plugin's node and is an operator, and the config option (true by default)
 * allows it.
 */
package me.peti446.SeePlayerInventory;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener{
	public SeePlayerInventory main;
	
	public JoinListener(SeePlayerInventory instance) {
		main = instance;
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		if(!e.getPlayer().hasPermission(main.comandos.PermissionNodePincipal + "checkupdates") || !e.getPlayer().isOp()) {
			return;
		}
		if(main.cfg.getBoolean("Config.Check Updates On Login", true)){
			main.versionchecker.ComprobarActualizacion(e.getPlayer());
		}
	}
}
