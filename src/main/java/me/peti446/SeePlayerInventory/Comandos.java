/*
 * Handles every /seeplayerinventory or /spi command from a player. It walks the arguments through
 * nested branches and checks a permission node at each level with TienePermisos. It then opens an
 * inventory, sends chat, or changes per-player state held on the main plugin object. That shared
 * state is the pending see requests in SolicitudEnviada, the On/Off target modes in TargetInv and
 * TargetEc, and the PlayerInspectionState records in inspactionData, all keyed by Player. Opening
 * an offline player runs two chained scheduler tasks that build a server-side player, load its
 * saved data and only then open the view. A see request spans two commands: the sender stores a
 * timestamped entry, and the target's accept or decline reads, checks and removes it.
 */
package me.peti446.SeePlayerInventory;

import com.mojang.authlib.GameProfile;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import me.peti446.SeePlayerInventory.FancyMessage.FancyMessage;
import me.peti446.SeePlayerInventory.Inspection.PlayerInspectionState;
import me.peti446.SeePlayerInventory.Inventories.PlayerInventoryEditer;
import me.peti446.SeePlayerInventory.Inventories.PlayerInventorySee;

import net.minecraft.server.v1_16_R2.EntityPlayer;
import net.minecraft.server.v1_16_R2.MinecraftServer;
import net.minecraft.server.v1_16_R2.PlayerInteractManager;
import net.minecraft.server.v1_16_R2.World;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Command executor for the plugin's main command. Most branches return true once they have
 * replied. Console senders, and some invalid forms, get false instead, which makes Bukkit print
 * the command's usage text.
 */
public class Comandos implements CommandExecutor {

	/**
	 * Plugin instance, used for the scheduler, the config in cfg, the inventory helper invs and
	 * the shared per-player maps.
	 */
	private SeePlayerInventory main;
	public Comandos(SeePlayerInventory instance) {
		main = instance;
	}
	
	/**
	 * Chat prefix put in front of every reply. It is public so other code can reach it through
	 * main.comandos, as the replies below do.
	 */
	public final String TagDelPlugin= ChatColor.BLUE + "[SeePlayerInventory] ";
	/**
	 * Root of every permission node checked here. For example, "use.open.inv" is appended to give
	 * seeplayerinventory.use.open.inv.
	 */
	public final String PermissionNodePincipal = "seeplayerinventory.";
	private final String NoPermisos= (TagDelPlugin + ChatColor.RED + "You dont have permissions to use this command!");
	private final String NoHayUsuario= (TagDelPlugin + ChatColor.RED + "Please enter a username!");
	
	
	/**
	 * Dispatches on args[0], then args[1] and later arguments. Each level first checks its own
	 * permission node, so "/spi open inv Steve" needs use, use.open and use.open.inv in that
	 * order, and the first denial stops the command. A player-name argument is resolved against
	 * online players first; the open and see inventory branches also fall back to saved data of
	 * offline players.
	 */
	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLeabel, final String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			// Compares the alias the player typed, not the command's registered name. Any other
			// alias skips every branch and reaches the final return false.
			if (cmdLeabel.equalsIgnoreCase("seeplayerinventory") || cmdLeabel.equalsIgnoreCase("spi")) {
				if (TienePermisos(p,PermissionNodePincipal + "use") == false) {
					return true;
				}
				if (args.length == 0) {
					ComandoInvalido(p);
					return true;
				} else 
				if (args.length == 1 || args.length <= 4) {
					if (args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) {
							PaginaDeAyuda(p);
							return true;
					} else 
					if (args[0].equalsIgnoreCase("open")) {
						if (TienePermisos(p, PermissionNodePincipal + "use.open") == false) {
							return true;
						}
						if (args.length >= 2) {
							if (args[1].equalsIgnoreCase("inventory") || args[1].equalsIgnoreCase("inv")) {
								if (TienePermisos(p, PermissionNodePincipal + "use.open.inv") == false) {
									return true;
								}
								if (args.length == 3) {
									// getPlayer only finds online players. A null result sends the
									// command on to the offline lookup below.
									Player diana = p.getServer().getPlayer(args[2]); 	
									if (diana != null) {
										p.openInventory(new PlayerInventoryEditer(diana).getInventory());
										p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA + "'s Inventory!");
										return true;
									}
									@SuppressWarnings("deprecation")
									OfflinePlayer op = p.getServer().getOfflinePlayer(args[2]);
									// A name that has never joined has no saved data to load, so
									// the command stops here with a message instead of building an
									// empty player.
									if (!op.hasPlayedBefore()) {
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "The User " + ChatColor.GOLD + args[2] + ChatColor.AQUA + " has never played on the server!");
										return true;
									}
									// The offline lookup runs as a task on the main thread, so the
									// command returns true before the inventory opens.
									Bukkit.getScheduler().runTask(main, new Runnable() {
									public void run() {
									    // The profile pairs the stored UUID and name so the new
									    // entity is bound to that player's saved data rather than
									    // a fresh one.
									    GameProfile porfile = new GameProfile(op.getUniqueId(),op.getName());
									    MinecraftServer ms = ((CraftServer)p.getServer()).getServer();
									    // The entity is placed in the overworld only as a holder
									    // for loading data. It is built through server internals
									    // and never spawned.
									    final EntityPlayer entity = new EntityPlayer(ms, ms.getWorldServer(World.OVERWORLD),porfile, new PlayerInteractManager(ms.getWorldServer(World.OVERWORLD)));
									    final Player offlinePlayer = entity.getBukkitEntity();
									    // Loads the offline player's saved inventory into the new
									    // entity. Building the entity touches the world, so this
									    // runs on the main thread.
									    offlinePlayer.loadData();
									    // The inventory is opened by the next task on the main
									    // server thread.
									    Bukkit.getScheduler().runTask(main, new Runnable() {
									        public void run() {
									        	p.openInventory(new PlayerInventoryEditer(offlinePlayer).getInventory());
												// Uses the OfflinePlayer's name for the message,
												// since the player typed in args[2] may differ in
												// letter case.
												p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + op.getName() + ChatColor.AQUA + "'s Inventory!");
									        }
									    });
									}
									});
									return true;
								}
								p.sendMessage(NoHayUsuario);
								return true;
							} else 
							if (args[1].equalsIgnoreCase("enderchest") || args[1].equalsIgnoreCase("ec")) {
								if (TienePermisos(p, PermissionNodePincipal + "use.open.enderchest") == false) {
									return true;
								}
								// Only the exact form "/spi open ec <name>" opens anything. Two
								// arguments, or four, get the missing-username reply.
								if (args.length == 3) {
									// There is no offline fallback here. An unknown name leaves
									// diana null, getEnderChest throws, and the catch replies with
									// the name as typed.
									try {
										Player diana = p.getServer().getPlayer(args[2]); 
										p.openInventory(diana.getEnderChest()); 
										// Echoes args[2] as typed, not the resolved player's name.
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + args[2] + ChatColor.AQUA + "'s EnderChest!");
									} catch(NullPointerException e) {
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "The User " + ChatColor.GOLD + args[2] + ChatColor.AQUA + " has not been found!");
										return true;
									}
									return true;
								}
								p.sendMessage(NoHayUsuario);
								return true;
							} else {
								p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi open inv <Player>" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi open ec <player>");
								return true;
							}
						} else {
							p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi open inv <Player>" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi open ec <player>");
							return true;
						}
					} else 
					if (args[0].equalsIgnoreCase("menu")) { 
						if (TienePermisos(p, PermissionNodePincipal + "use.menu") == false) {
							return true;
						}
						// Hands the menu to the shared inventory helper on the plugin. This branch
						// takes no further arguments, and any extra ones are ignored.
						main.invs.AbrirInvMenu(p);
						return true;
					} else 
					if (args[0].equalsIgnoreCase("reload")) { 
						if (TienePermisos(p, PermissionNodePincipal + "use.reload") == false) {
							return true;
						}					
						main.reloadConfig();
						// Reloads the config and then refreshes the cached cfg field. Later reads
						// such as the request timeout and Default-Enabled go through main.cfg, so
						// without this step they would keep the old values.
						main.cfg = main.getConfig();
						p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Config reloaded!");
						return true;
					} else 
					if (args[0].equalsIgnoreCase("see")) {
						if (TienePermisos(p, PermissionNodePincipal + "use.see") == false) {
							return true;
						}		
						
						if (args.length >= 2) {
							if (args[1].equalsIgnoreCase("inventory") || args[1].equalsIgnoreCase("inv")) { 
								if (TienePermisos(p, PermissionNodePincipal + "use.see.inv") == false) {
									return true;
								}	
								
								
								if (args.length == 3) {
									Player diana = p.getServer().getPlayer(args[2]); 
									if (diana != null) {
										// Same lookup as the open branch, but it builds a
										// PlayerInventorySee with the target first and the viewer
										// second instead of the editable view.
										p.openInventory(new PlayerInventorySee(diana, p, main).getInventory());
										p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are viewing " + ChatColor.GOLD + diana.getName() + ChatColor.AQUA + "'s Inventory!");
										return true;
									}
									@SuppressWarnings("deprecation")
									OfflinePlayer op = p.getServer().getOfflinePlayer(args[2]);
									if (!op.hasPlayedBefore()) {
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "The User " + ChatColor.GOLD + args[2] + ChatColor.AQUA + " has never played on the server!");
										return true;
									}
									// The load happens in a task on the main thread, and the view is
									// opened by the nested runTask.
									Bukkit.getScheduler().runTask(main, new Runnable() {
									public void run() {
									    GameProfile porfile = new GameProfile(op.getUniqueId(),op.getName());
									    MinecraftServer ms = ((CraftServer)p.getServer()).getServer();
									    final EntityPlayer entity = new EntityPlayer(ms, ms.getWorldServer(World.OVERWORLD),porfile, new PlayerInteractManager(ms.getWorldServer(World.OVERWORLD)));
									    final Player offlinePlayer = entity.getBukkitEntity();
									    offlinePlayer.loadData();
									    Bukkit.getScheduler().runTask(main, new Runnable() {
									        public void run() {
									        	p.openInventory(new PlayerInventorySee(offlinePlayer, p, main).getInventory());
												p.sendMessage(main.comandos.TagDelPlugin + ChatColor.AQUA + "You are viewing " + ChatColor.GOLD + op.getName() + ChatColor.AQUA + "'s Inventory!");
									        }
									    });
									}
									});
									return true;
								}
								p.sendMessage(NoHayUsuario);
								return true;
							} else 
							if (args[1].equalsIgnoreCase("enderchest") || args[1].equalsIgnoreCase("ec")) { 
								if (TienePermisos(p, PermissionNodePincipal + "use.see.enderchest") == false) {
									return true;
								}		
								if (args.length == 3) {
									try {
										// diana is passed on even when the name matches nobody.
										// The catch below only answers if AbrirVerEnderchest
										// throws on a null player.
										Player diana = p.getServer().getPlayer(args[2]); 
										main.invs.AbrirVerEnderchest(p, diana);
										return true;
									} catch(NullPointerException e) {
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "The User " + ChatColor.GOLD + args[2] + ChatColor.AQUA + " has not been found!");
										return true;
									}
								}
								p.sendMessage(NoHayUsuario);
								return true;
							} else
							if (args[1].equalsIgnoreCase("chest")) {
								if (TienePermisos(p, PermissionNodePincipal + "use.see.chest") == false) {
									return true;
								}
								// Needs no player name. The helper works out the chest from what
								// the sender is looking at.
								main.invs.AbrirChestQueSeEstaMirando(p);
								return true;
							} else
							if (args[1].equalsIgnoreCase("request")) {
								if (TienePermisos(p, PermissionNodePincipal + "use.see.request") == false) {
									return true;
								}
								if (args.length == 2) {
									p.sendMessage(NoHayUsuario);
									return true;
								} else
								if (args.length == 3) {
									try {
										// If the name matches no online player, diana is null. The
										// failure is caught when getName is called below, before
										// anything is stored in SolicitudEnviada.
										final Player diana = p.getServer().getPlayer(args[2]); 	
										// Each request is a one-entry map from target to the send
										// time in nanoseconds. Storing it under the sender's key
										// at the put below replaces any earlier request from the
										// same sender, so a sender has at most one pending
										// request.
										HashMap<Player, Long > hm = new HashMap<Player, Long>();
										hm.put(diana,System.nanoTime());
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Inventory see request sended successfully to " + ChatColor.GOLD + diana.getName());
										main.SolicitudEnviada.put(p, hm);
										
										// Two chat lines go to the target. The second carries
										// clickable accept and decline parts that run the matching
										// "/spi see request accept|decline <sender>" command as
										// the target.
										final FancyMessage fm = new FancyMessage("[SeePlayerInventory] ").color(ChatColor.BLUE).then("You have recived a inventory see request from ").color(ChatColor.AQUA).then(p.getName()).color(ChatColor.GOLD).then(".").color(ChatColor.AQUA); 
										final FancyMessage fm1 = new FancyMessage("[SeePlayerInventory] ").color(ChatColor.BLUE)
																 	  .then("Use (or click in chat) ").color(ChatColor.AQUA)
																 	  .then("/spi see request accept " + p.getName()).color(ChatColor.DARK_GREEN)
																 	  .tooltip("Click to accept the request!")
																 	  .command("/spi see request accept " + p.getName())
																 	  .then(" to accept the request and allow the player to see you inventory, or use ").color(ChatColor.AQUA)
																 	  .then("/spi see request decline " + p.getName()).color(ChatColor.DARK_GREEN)
																 	  .tooltip("Click to decline the request")
																 	  .command("/spi see request decline " + p.getName())
																 	  .then(" to delcine the request").color(ChatColor.AQUA); 
										// The timeout is in seconds and defaults to 180 when the
										// key is absent. 0 means requests never expire, and the
										// accept branch below skips the age check in that case.
										int timeout = main.cfg.getInt("Config.Request Time out", 180); 
										
										// With a timeout of 0 the second line just ends with a
										// period. Otherwise the limit is written in, e.g. " (180
										// seconds for the request to expire).".
										if (timeout == 0){
											fm1.then(".").color(ChatColor.AQUA); 
										} else 
											fm1.text(" (" + timeout + " seconds for the request to expire).").color(ChatColor.AQUA);

										fm.send(diana);
										fm1.send(diana);
																				
									} catch(NullPointerException e) {
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "The user " + ChatColor.GOLD + args[2] + ChatColor.AQUA + " has not been found!");
										return true;
									}
									return true;
								} else
								if (args.length == 4) {
									// The accept form is run by the target of a request, with
									// args[3] naming the player who sent it.
									if (args[2].equalsIgnoreCase("accept")) {
										if (args.length == 3) {
											p.sendMessage(NoHayUsuario);
											return true;
										}
										try {
											// A name with no online player gives null here. The
											// NullPointerException this leads to is caught below,
											// which replies with args[3] as typed.
											Player requesterPlayer = p.getServer().getPlayer(args[3]);
											
											if (main.SolicitudEnviada.containsKey(requesterPlayer)) {
												// Reads the only entry of the inner map, i.e. the
												// player this sender last asked. The request counts
												// only if that player is the one running accept.
												Player currentPlayerInHashMap = main.SolicitudEnviada.get(requesterPlayer).entrySet().iterator().next().getKey(); 
												if (currentPlayerInHashMap.equals(p)) {
													
													int timeout = main.cfg.getInt("Config.Request Time out", 180); 
													if (timeout != 0){
														// Age in whole seconds, from the stored nanoTime to
														// now, with integer division dropping the fraction.
														// Example: sent 180.9 s ago gives 180, which is
														// still within a 180 s timeout, while 181.2 s gives
														// 181 and the request is treated as expired.
														Long requestTime = ((System.nanoTime() - main.SolicitudEnviada.get(requesterPlayer).get(p)) / 1000000000);
														
														if( requestTime <= timeout )  {
															// The accepting player p is the one inspected, and
															// the original sender is the viewer.
															requesterPlayer.openInventory(new PlayerInventorySee(p, requesterPlayer, main).getInventory());
															requesterPlayer.sendMessage(TagDelPlugin + ChatColor.AQUA + "Request accepted, viewing the inventory from: " + ChatColor.GOLD + currentPlayerInHashMap.getName());
															currentPlayerInHashMap.sendMessage(TagDelPlugin + ChatColor.GOLD + requesterPlayer.getName() + ChatColor.AQUA + " is now viewing your inventory.");
														} else {
															// The expiry message goes to the accepting player.
															// The sender is not told.
															currentPlayerInHashMap.sendMessage(TagDelPlugin + ChatColor.RED + "Inventory request timed out.");
														}
													} else {
														requesterPlayer.openInventory(new PlayerInventorySee(p, requesterPlayer, main).getInventory());
														requesterPlayer.sendMessage(TagDelPlugin + ChatColor.AQUA + "Request accepted, viewing the inventory from: " + ChatColor.GOLD + currentPlayerInHashMap.getName());
														currentPlayerInHashMap.sendMessage(TagDelPlugin + ChatColor.GOLD + requesterPlayer.getName() + ChatColor.AQUA + " is now viewing your inventory.");
													}
													// Reached both after opening and after expiry, so an
													// expired request cannot be accepted again.
													main.SolicitudEnviada.remove(requesterPlayer);
													return true;	
												}
											}
											p.sendMessage(TagDelPlugin + ChatColor.RED + "You dont have a request to see your inventory from " + ChatColor.GOLD + requesterPlayer.getName()+ ChatColor.RED + ".");
											return true;
										} catch(NullPointerException e) {
											p.sendMessage(TagDelPlugin + ChatColor.RED + "You dont have a request to see your inventory from " + ChatColor.GOLD + args[3]+ ChatColor.RED + ".");
											return true;
										}
									} else 
									if (args[2].equalsIgnoreCase("decline")) {
										if (args.length == 3) {
											p.sendMessage(NoHayUsuario);
											return true;
										}
										try {
											Player requesterPlayer = p.getServer().getPlayer(args[3]); 
											
											if (main.SolicitudEnviada.containsKey(requesterPlayer)) {
												Player currentPlayerInHashMap = main.SolicitudEnviada.get(requesterPlayer).entrySet().iterator().next().getKey(); 
												if (currentPlayerInHashMap.equals(p)) {
													
													p.sendMessage(TagDelPlugin + ChatColor.AQUA + "You declined " + ChatColor.GOLD + requesterPlayer.getName() + "'s" + ChatColor.AQUA + " request to see your inventory.");
													main.SolicitudEnviada.remove(requesterPlayer);
													return true;
												}								
											}
											p.sendMessage(TagDelPlugin + ChatColor.RED + "You dont have a request to see your inventory from " + ChatColor.GOLD + requesterPlayer.getName()+ ChatColor.RED + ".");
											return true;											
										} catch(NullPointerException e) {
											p.sendMessage(TagDelPlugin + ChatColor.RED + "You dont have a request to see your inventory from " + ChatColor.GOLD + args[3]+ ChatColor.RED + ".");
											return true;
										}
									}
								}
								// Reached for four arguments whose third is neither accept nor
								// decline, and for accept or decline when the sender's request was
								// for someone else.
								p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi see request <Player>" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi see request <accept/delcine> <player>");
								return true;
							} else {
								p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi see inv <Player>" + ChatColor.RED + " , " + ChatColor.DARK_GREEN + "/spi see ec <player>" + ChatColor.RED + " , " + ChatColor.DARK_GREEN + "/spi see chest" + ChatColor.RED + " , " + ChatColor.DARK_GREEN + "/spi see request <Player>" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi see request <accept/delcine> <player>");
								return true;
							}
						} else {
							p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi see inv <Player>" + ChatColor.RED + " , " + ChatColor.DARK_GREEN + "/spi see ec <player>" + ChatColor.RED + " , " + ChatColor.DARK_GREEN + "/spi see chest" + ChatColor.RED + " , " + ChatColor.DARK_GREEN + "/spi see request <Player>" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi see request <accept/delcine> <player>");
							return true;
						}
					} else
					if (args[0].equalsIgnoreCase("target")) { 

						if (TienePermisos(p, PermissionNodePincipal + "use.target") == false) {
							return true;
						}						
						
						if (args.length >= 2) {
							if (args[1].equalsIgnoreCase("inventory") || args[1].equalsIgnoreCase("inv")) {
								if (TienePermisos(p, PermissionNodePincipal + "use.target.inv") == false) {
									return true;
								}
								// The toggle keys off the current entry. A player with no entry,
								// or with "Off", is switched on; any other entry is switched off.
								if (this.main.TargetInv.containsKey(p) && this.main.TargetInv.get(p) != "Off") {
									main.TargetInv.put(p, "Off");
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Inventory Target Mode Disabled!");
									return true;
								}
								// Switching on also hands out a new target wand each time. The
								// actual opening on right click is handled by the code that reads
								// TargetInv.
								main.TargetInv.put(p, "On");
								HerramientaSelecionarJugadorInv(p);
								p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Inventory Target Mode Enabled!");
								return true;
							} else 
							if (args[1].equalsIgnoreCase("enderchest") || args[1].equalsIgnoreCase("ec")) {
								if (TienePermisos(p, PermissionNodePincipal + "use.target.enderchest") == false) {
									return true;
								}
								if (this.main.TargetEc.containsKey(p) && this.main.TargetEc.get(p) != "Off") {
									main.TargetEc.put(p, "Off");
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "EnderChest Target Mode Disabled!");
									return true;
								}
								main.TargetEc.put(p, "On");
								// Gives the enderchest wand on each enable, just as the inventory
								// branch does.
								HerramientaSelecionarJugadorEc(p);
								p.sendMessage(TagDelPlugin + ChatColor.AQUA + "EnderChest Target Mode Enabled!");
								return true;
							} else {
								p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi toggle inv" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi toggle ec");
								return true;
							}
						} else { 
							// Bare "/spi target" stores "Off" for missing entries first, so the
							// status lines below never print null.
							if (!this.main.TargetInv.containsKey(p)) {
								main.TargetInv.put(p, "Off");
							}
							if (!this.main.TargetEc.containsKey(p)) {
								main.TargetEc.put(p, "Off");
							}
							p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Target Mode Status:");
							p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Inventory Target Mode: " + ChatColor.GOLD + main.TargetInv.get(p));
							p.sendMessage(TagDelPlugin + ChatColor.AQUA + "EnderChest Target Mode: " + ChatColor.GOLD + main.TargetEc.get(p));
							p.sendMessage(TagDelPlugin + ChatColor.AQUA + "To active or deactivate a Target Mode use: " + ChatColor.DARK_GREEN + "/spi target inv " + ChatColor.AQUA + "or" + ChatColor.DARK_GREEN + " /spi target ec");
							return true;
						
						}
					} else 
					if(args[0].equalsIgnoreCase("inspect")) {
						if (TienePermisos(p, PermissionNodePincipal + "use.inspect") == false) {
							return true;
						}
						if(args.length == 2) {
							// Config.Default-Enabled, false if absent, is the visibility a player
							// is treated as having until they get an inspactionData entry.
							boolean DefState = main.cfg.getBoolean("Config.Default-Enabled", false);
							if(args[1].equalsIgnoreCase("toggle")){
								if (TienePermisos(p, PermissionNodePincipal + "use.inspect.toogle") == false) {
									return true;
								}
								// An existing record just has its canInspect flag flipped. The
								// wand is handed out again only when the flag ends up on.
								if(this.main.inspactionData.containsKey(p)) {
									PlayerInspectionState pis = this.main.inspactionData.get(p);
									pis.setInspect(!pis.canInspect());
									if(pis.canInspect()){
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "You can now inspect other player's inventory!");
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Using right click on the player to inspect!");
										HerramientaInspectionJugadorInv(p);
										return true;
									}else {
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "You will not longer inspect other player's inventory! Use the command again to enable it!");
										return true;

									}

								}
								// First use creates the record with inspecting on. Its visibility
								// flag is left as the PlayerInspectionState constructor sets it.
								PlayerInspectionState pis = new PlayerInspectionState(this.main);
								pis.setInspect(true);
								this.main.inspactionData.put(p, pis);
								p.sendMessage(TagDelPlugin + ChatColor.AQUA + "You can now inspect other player's inventory!");
								p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Using right click on the player to inspect!");
								HerramientaInspectionJugadorInv(p);
								return true;
							}else if (args[1].equalsIgnoreCase("togglevisibility") || args[1].equalsIgnoreCase("tv") || args[1].equalsIgnoreCase("togglev") || args[1].equalsIgnoreCase("tvisibility")){
								if (TienePermisos(p, PermissionNodePincipal + "use.inspect.togglevisibility") == false) {
									return true;
								}
								// With no record, the first visibility toggle flips the configured
								// default. If the default is enabled the player becomes hidden,
								// otherwise the fall-through below makes them visible.
								if (DefState && !this.main.inspactionData.containsKey(p)) {
									PlayerInspectionState pis = new PlayerInspectionState(this.main);
									pis.setCanBeInspected(false);
									this.main.inspactionData.put(p, pis);
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Other users cannot inspect your inventory now!");
									return true;
								}
								else if (this.main.inspactionData.containsKey(p)) {
									PlayerInspectionState pis = this.main.inspactionData.get(p);
									// An existing record is flipped. The put back under the same
									// key keeps the same object in the map.
									if (pis.canBeInspected()) {
										pis.setCanBeInspected(false);
										this.main.inspactionData.put(p, pis);
										p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Other users cannot inspect your inventory now!");
										return true;
									}
									pis.setCanBeInspected(true);
									this.main.inspactionData.put(p, pis);
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Players can now inspect your inventory!");
									return true;
								}
								PlayerInspectionState pis = new PlayerInspectionState(this.main);
								pis.setCanBeInspected(true);
								this.main.inspactionData.put(p, pis);
								p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Players can now inspect your inventory!");
								return true;
							} else if(args[1].equalsIgnoreCase("status")) {
								if (TienePermisos(p, PermissionNodePincipal + "use.inspect.status") == false) {
									return true;
								}
								
								if (this.main.inspactionData.containsKey(p)) {
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Your inventory can be inspected: " + ChatColor.GOLD + this.main.inspactionData.get(p).canBeInspected());
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "You can inspect others players inventory: " + ChatColor.GOLD + this.main.inspactionData.get(p).canInspect());
								} else {
									// A player without a record is shown the configured default
									// visibility and false for inspecting, matching what the
									// toggles above assume for them.
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Your inventory can be inspected: " + ChatColor.GOLD + DefState);
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "You can inspect others players inventory: " + ChatColor.GOLD + "false");
								}								
								
								p.sendMessage(TagDelPlugin + ChatColor.AQUA + "To change any of the states above use: " + ChatColor.DARK_GREEN + "/spi inspect togglevisibility " + ChatColor.AQUA + "and " + ChatColor.DARK_GREEN + "/spi inspect toggle");
								return true;
							} 
						} 
						// Reached for any inspect form other than exactly two arguments with a
						// known subcommand. Returning false also makes Bukkit print the command's
						// usage.
						p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi inspect toggle" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi inspect togglevisibility" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi inspect status");	
						return false;
					} else {
						ComandoInvalido(p);
						return false;
					}
				} else 
				{
					ComandoInvalido(p);
					return false;
				}
			}			
		} else { 
			// Console and other non-player senders get no reply in chat. The warning is logged
			// with ANSI color codes held on the plugin.
			SeePlayerInventory.logger.log(Level.WARNING, "{0}{1}You are not a player!{2}", new Object[] { main.ANSI_CYAN + "[SeePlayerInventory] ", main.ANSI_RED , main.ANSI_RESET});
			SeePlayerInventory.logger.log(Level.WARNING, "{0}{1}Only the players can execute the commands!{2}", new Object[] { main.ANSI_CYAN + "[SeePlayerInventory] ", main.ANSI_RED , main.ANSI_RESET});
			return false;
		}
		return false;
	}
	
	/**
	 * Returns true when the player has the permission. On denial it sends the no-permission
	 * message and returns false, so callers stop on false.
	 */
	public boolean TienePermisos(Player sender,String permissos) {
		// The node is checked as given, so each caller builds the full string from
		// PermissionNodePincipal plus its own suffix.
		if (sender.hasPermission(permissos)) {
			return true;
		} else {
			sender.sendMessage(NoPermisos);
			return false;
		}
	}
	
	/**
	 * Sent for an empty argument list, an unknown first argument, or too many arguments.
	 */
	public void ComandoInvalido(Player p) {
		p.sendMessage(TagDelPlugin + ChatColor.RED + "Invalid command!");
		p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi ? " + ChatColor.RED + "for help");
	}
	
	/**
	 * Help text only. The commands listed here are matched by the branches in onCommand, not by
	 * this list.
	 */
	public void PaginaDeAyuda(Player p) {
		p.sendMessage(ChatColor.GOLD + "-----------------" + ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.GOLD +	 "-----------------");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi ?  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Show the help page.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi open inv <Player>  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Open the Inventory from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi open ec <Player>  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Open the EnderChest from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi menu  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Open the Menu.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi reload  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Reload the Plugin.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi see inv <Player>  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " See the Inventory from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi see ec <Player>  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " See the EnderChest from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi see request <Player> " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Sends a request to see the inventory from a player.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi see request <accept/decline> <Player>  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Accepts the reuqest from a player.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi see chest  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " See the Chest Who you are looking.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi target  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Show you a status from  your target Mode.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi target inv  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Active/Deactivate the target Mode to open a Inventory from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi target ec  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Active/Deactivate the target Mode to open a EnderChest from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi inspect toogle  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Active/Deactivate the target Mode to inspect the inventory from other Player.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi inspect togglevisibility  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Active/Deactivate the ability for other players to inspect your inventory.");
		p.sendMessage(ChatColor.DARK_GRAY +	 "\u00c2\u00a7 "+ ChatColor.DARK_GREEN + "/spi inspect status  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + " Show the status of your inspect toggle status.");
		p.sendMessage(ChatColor.GOLD + "-----------------" + ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.GOLD +	 "-----------------");
	}
	
	/**
	 * Builds a named stick with one lore line and gives it only if the inventory lacks a matching
	 * one. Bukkit's contains(ItemStack) also compares the stack amount, so a stack of several such
	 * sticks does not count.
	 */
	public void HerramientaInspectionJugadorInv(Player p) {
		ItemStack HerramientaInv = new ItemStack(Material.STICK);
		ItemMeta HerramientaInvMeta = HerramientaInv.getItemMeta();
		HerramientaInvMeta.setDisplayName(ChatColor.AQUA + "Inventory Inspect Wand");
		List<String> lore = Arrays.asList(new String[] {ChatColor.GRAY + "Right click on a " + ChatColor.AQUA + "player" + ChatColor.GRAY + " to see his Inventory"});
		HerramientaInvMeta.setLore(lore);
		HerramientaInv.setItemMeta(HerramientaInvMeta);
		// If the inventory is full, the leftovers returned by addItem are not used, so the player
		// can end up without a wand and without a message.
		if (!p.getInventory().contains(HerramientaInv)) {
			p.getInventory().addItem(new ItemStack[] {HerramientaInv});
		} else {
			p.sendMessage(TagDelPlugin + ChatColor.RED + "Your already got an inspect wand in your inventory use it!");
		}
	}


	/**
	 * Gives the inventory target wand without any duplicate check. It is a stick that differs from
	 * the inspect wand only in display name and lore.
	 */
	public void HerramientaSelecionarJugadorInv(Player p) {
		ItemStack HerramientaInv = new ItemStack(Material.STICK);
		ItemMeta HerramientaInvMeta = HerramientaInv.getItemMeta();
		HerramientaInvMeta.setDisplayName(ChatColor.AQUA + "Inventory Target Wand");
		List<String> lore = Arrays.asList(new String[] {ChatColor.GRAY + "Right click on a " + ChatColor.AQUA + "player" + ChatColor.GRAY + " to open his Inventory"});
		HerramientaInvMeta.setLore(lore);
		HerramientaInv.setItemMeta(HerramientaInvMeta);
		p.getInventory().addItem(new ItemStack[] {HerramientaInv});
	}

	/**
	 * Gives the enderchest target wand, a blaze rod rather than a stick, again without a duplicate
	 * check.
	 */
	public void HerramientaSelecionarJugadorEc(Player p) {
		ItemStack HerramientaEc = new ItemStack(Material.BLAZE_ROD);
		ItemMeta HerramientaEcMeta = HerramientaEc.getItemMeta();
		HerramientaEcMeta.setDisplayName(ChatColor.AQUA + "EnderChest Target Wand");
		List<String> lore = Arrays.asList(new String[] {ChatColor.GRAY + "Right click on a " + ChatColor.AQUA + "player" + ChatColor.GRAY + " to open his EnderChest"});
		HerramientaEcMeta.setLore(lore);
		HerramientaEc.setItemMeta(HerramientaEcMeta);
		p.getInventory().addItem(new ItemStack[] {HerramientaEc});		
	}

}
