package me.peti446.SeePlayerInventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Handles /seeplayerinventory and its alias /spi for players only. It checks the base permission
 * first, then the subcommand in args[0] and its own node under "seeplayerinventory.".
 */
public class Comandos implements CommandExecutor {
	SeePlayerInventory main;
	Comandos(SeePlayerInventory instance){
		main = instance;
	}
	//Lista de cadenas que se pueden reutilizar muchas veces en el plugin
	String TagDelPlugin = ChatColor.BLUE + "[SeePlayerInventory] ";
	/**
	 * Every node is built from this prefix, e.g. "seeplayerinventory." + "use.open.inv" gives
	 * "seeplayerinventory.use.open.inv".
	 */
	String PermissionNodePincipal = "seeplayerinventory.";
	String NoPermisos = TagDelPlugin + ChatColor.RED + "You dont have permissions to use this command!";
	String NoHayUsuario = TagDelPlugin + ChatColor.RED + " Please enter a username!";
	@SuppressWarnings("static-access")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLeabel, String[] args) {
		// Console and other senders fall to the else branch and are only warned in the server log.
		if( sender instanceof Player) //Comprova si es un player y quiere ejecutar un comando
		{
			Player p = (Player) sender;
			
			//Checa si el comando es /spi o /seeplayerinventory, si no lo es devuelve false
			if(cmdLeabel.equalsIgnoreCase("seeplayerinventory") || cmdLeabel.equalsIgnoreCase("spi") )
			{
				//Comprova el permission necesario para usar el comando
				if(!TienePermisos(p, PermissionNodePincipal + "use"))  
					return true;
				
				// Any args[0] lookup below relies on this check; with no arguments it would throw
				// ArrayIndexOutOfBoundsException.
				if( args.length == 0)  //Checa si solo se esta escribiendo /spi o /seeplayerinventory sin ningun otro argumento
				{
					ComandoInvalido(p); //Solo mensaje de error
					return true;
				}
				
				
				//Rechaza el comando si tiene mas de 3 argumentos
				if(args.length != 1 && args.length > 3)
				{
					ComandoInvalido(p); //Solo mensaje de error
					return false;
				}
				
				// Help needs only the base "use" permission.
				if(args[0].equalsIgnoreCase("help") || args[0].equalsIgnoreCase("?")) //Checa si se esta pediendo ayuda
				{
					PaginaDeAyuda(p); //Muestra la pagina de ayuda
					return true;
				}
				
				// The open branch needs three permissions in turn: use, use.open, and then
				// use.open.inv or use.open.enderchest.
				if(args[0].equalsIgnoreCase("open")) //Checa si se va a ver su inventario o enderchest (open)
				{
					//Permissions para poder abrir inventarios 
					if(!TienePermisos(p, PermissionNodePincipal + "use.open"))
						return true;
					
					// The target name is accepted only when exactly three arguments are given;
					// with two, the player is asked for a username.
					if(args.length >= 2) //Checa que haya al menos 2 argumentos, si no se muestra como usar el comando
					{
						if(args[1].equalsIgnoreCase("inventory") || args[1].equalsIgnoreCase("inv")) //Comprova si se quiere abir el inventairo ("inventory or inv")
						{
							//Permisos del comando para operar esta parte del plugin
							if(!TienePermisos(p, PermissionNodePincipal + "use.open.inv"))
								return true;

							//Comprova si se argumento 3 existe o se proporciono y se puede ejecutar el comando 
							if(args.length == 3)
							{
									//Se usa esta try cache por si el usuario que se esta pasando no existe o no esta conectado al servidor no te haga capturar un error
									Player diana = p.getServer().getPlayer(args[2]);
								// getPlayer returns null for a name that matches no online player,
								// so the NullPointerException from diana.getInventory() is what
								// sends the not-found message below.
								try{
									//Abri el inventario
									p.openInventory(diana.getInventory()); 
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + args[2] + ChatColor.AQUA +  "'s inventory!");
										return true;	
								} catch (NullPointerException e) //Se captura si dio algun error en la cache de arriba
								{
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "The User "  + ChatColor.GOLD + args[2] +  ChatColor.AQUA + " was not been found!");
									// Returning false makes Bukkit also print the usage text from
									// the command's plugin.yml entry, on top of the message above.
									return false;
								}
							}
							else{
								//Solo se envia al comandoario un mensaje diciendo que no proporcionaste un usuario en este case
								p.sendMessage(NoHayUsuario);
								return true;
							}
						}
						//Comprueba si se esta usando enderchest o ec
						if(args[1].equalsIgnoreCase("enderchest") || args[1].equalsIgnoreCase("ec")  )
						{
							//Checa si tiene el permiso correspondiente
							if(!TienePermisos(p, PermissionNodePincipal + "use.open.enderchest"))
								return true;
							
							if(args.length == 3)
							{
								// The lookup sits inside the try, so a name with no online match
								// ends in the catch below and the EnderChest is never opened.
								try{
									//Abri el enderchest
									//Se usa esta try cache por si el usuario que se esta pasando no existe o no esta conectado al servidor no te haga capturar un error
									Player diana = p.getServer().getPlayer(args[2]);
									p.openInventory(diana.getEnderChest()); 

									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "You are opening " + ChatColor.GOLD + args[2] + ChatColor.AQUA +  "'s EnderChest!");
									return true;	
								} catch (NullPointerException e) //Se captura si dio algun error en la cache de arriba
								{
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "The User "  + ChatColor.GOLD + args[2] + ChatColor.AQUA + " was not been found!");
									return false;
								}
							}
							else{
								//Solo se envia al comandoario un mensaje diciendo que no proporcionaste un usuario en this case
								p.sendMessage(NoHayUsuario); 
								return true;
							}
						}
						
						// Reached when args[1] is neither inv/inventory nor ec/enderchest.
						p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi open inv <Player>" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi open ec <player>");
						return true;
					}
					else{ //Este es el arreglo de que nop se proporciono argumento	
						p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi open inv <Player>" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi open ec <player>");
						return true;
					}
				}
				
				
				//Abre el Menu de donde se puede elegir a que Inventario quieres ver
				if(args[0].equalsIgnoreCase("menu"))
				{
					if(!TienePermisos(p, PermissionNodePincipal + "use.menu"))
						return true;
					// The menu GUI is built by main.invs; this branch only checks use.menu.
					main.invs.AbrirInvMenu(p); //manda a llamar al metodo de la interface la cual forma el GUI 
					return true;
				}
				
				//Vuelve a cargar la configuracion del plugin
				if(args[0].equalsIgnoreCase("reload"))
				{
					if(!TienePermisos(p, PermissionNodePincipal + "use.reload"))
						return true;
						// Reloads the plugin's config.yml from disk; nothing here re-reads values
						// kept elsewhere.
						main.reloadConfig();
							p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Config reloaded!");
	
					return true;
				}
				
				// "see" mirrors "open" but hands the viewing to main.invs, and adds a "chest" form
				// that needs no player name.
				if(args[0].equalsIgnoreCase("see")) //Checa si se va a ver su inventario, enderchest o un cofre (see)
				{
					//Permissions para poder abrir inventarios 
					if(!TienePermisos(p, PermissionNodePincipal + "use.see"))
						return true;
					
					if(args.length >= 2) //Checa que haya al menos 2 argumentos, si no se muestra como usar el comando
					{
						if(args[1].equalsIgnoreCase("inventory") || args[1].equalsIgnoreCase("inv")) //Comprova si se quiere abir el inventairo ("inventory or inv")
						{
							//Permisos del comando para operar esta parte del plugin
							if(!TienePermisos(p, PermissionNodePincipal + "use.see.inv"))
								return true;

							//Comprova si se argumento 3 existe o se proporciono y se puede ejecutar el comando 
							if(args.length == 3)
							{
								// The NullPointerException caught here is expected when getPlayer
								// finds no online match for args[2] and AbrirVerInv is handed that
								// null.
								try{
									//Se usa esta try cache por si el usuario que se esta pasando no existe o no esta conectado al servidor no te haga capturar un error
									Player diana = p.getServer().getPlayer(args[2]);
									//Abri el inventario
									main.invs.AbrirVerInv(p, diana);
									return true;	
								} catch (NullPointerException e) //Se captura si dio algun error en la cache de arriba
								{
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "The User "  + ChatColor.GOLD + args[2] +  ChatColor.AQUA + " was not been found!");
									return false;
								}
							}
							else{
								//Solo se envia al comandoario un mensaje diciendo que no proporcionaste un usuario en this case
								p.sendMessage(NoHayUsuario);
								return true;
							}
						}
						//Comprueba si se esta usando enderchest o ec
						if(args[1].equalsIgnoreCase("enderchest") || args[1].equalsIgnoreCase("ec")  )
						{
							//Checa si tiene el permiso correspondiente
							if(!TienePermisos(p, PermissionNodePincipal + "use.see.enderchest"))
								return true;
							
							if(args.length == 3)
							{
								try{
									//Abri el enderchest
									//Se usa esta try cache por si el usuario que se esta pasando no existe o no esta conectado al servidor no te haga capturar un error
									Player diana = p.getServer().getPlayer(args[2]);
									main.invs.AbrirVerEnderchest(p, diana);									
									return true;	
								} catch (NullPointerException e) //Se captura si dio algun error en la cache de arriba
								{
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "The User "  + ChatColor.GOLD + args[2] + ChatColor.AQUA + " was not been found!");
									return false;
								}
							}
							else{
								//Solo se envia al comandoario un mensaje diciendo que no proporcionaste un usuario en this case
								p.sendMessage(NoHayUsuario);
								return true;
							}
						}
						//Checar si se quiere abrir un Cofre
						if(args[1].equalsIgnoreCase("chest") )
						{
							//Checa si tiene el permiso correspondiente
							if(!TienePermisos(p, PermissionNodePincipal + "use.see.chest"))
								return true;
								// The chest is chosen by main.invs from where the player is
								// looking, so no further argument is read.
								main.invs.AbrirChestQueSeEstaMirando(p);
								return true;
						}
						
						//Subcomando no valido
						p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi see inv <Player>" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi see ec <player>");
						return true;
					}
					else{ //Este es el arreglo de que nop se proporciono argumento	
						p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi see inv <Player>" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi see ec <player>");
						return true;
					}
				}
				
				
				// With no second argument this shows the status of both target modes instead of
				// toggling one.
				if(args[0].equalsIgnoreCase("target"))
				{
					if(!TienePermisos(p, PermissionNodePincipal + "use.target"))
						return true;
						if(args.length >= 2) //Checa que haya al menos 2 argumentos, si no se muestra el estado
						{
							if(args[1].equalsIgnoreCase("inventory") || args[1].equalsIgnoreCase("inv"))
							{
								if(!TienePermisos(p, PermissionNodePincipal + "use.target.inv"))
									return true;
										
								// A player with no entry counts as off, so the first toggle always
								// enables the mode and hands out a wand. Disabling only writes
								// "Off" and takes no wand back.
								if(main.TargetInv.containsKey(p) && main.TargetInv.get(p) != "Off")
								{
									main.TargetInv.put(p, "Off");
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Inventory Target Mode Disabled!");

								}
								else{
									main.TargetInv.put(p, "On");
									// The wand is given on every enable, so toggling off and on
									// again adds another stick to the inventory.
									HerramientaSelecionarJugadorInv(p);
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Inventory Target Mode Enabled!");
								}

								return true;
							}					
							if(args[1].equalsIgnoreCase("enderchest") || args[1].equalsIgnoreCase("ec"))
							{
								
								if(!TienePermisos(p, PermissionNodePincipal + "use.target.enderchest"))
									return true;
										
								if(main.TargetEc.containsKey(p) && main.TargetEc.get(p) != "Off")
								{
									main.TargetEc.put(p, "Off");
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "EnderChest Target Mode Disabled!");
								}
								else{
									// Same rule as the inventory mode: enabling always adds a new
									// blaze rod wand.
									main.TargetEc.put(p, "On");
									HerramientaSelecionarJugadorEc(p);
									p.sendMessage(TagDelPlugin + ChatColor.AQUA + "EnderChest Target Mode Enabled!");
								}

								return true;
							}
							//Si se pone target sin ec o inv			
							p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi target inv" + ChatColor.RED + " or " + ChatColor.DARK_GREEN + "/spi target ec");
							return true;
						}
					else{

						// Both maps are filled with "Off" first, so the status lines below print
						// Off rather than null for a player who never used target mode.
						if(!main.TargetInv.containsKey(p))
							main.TargetInv.put(p, "Off");
						if( !main.TargetEc.containsKey(p))
							main.TargetEc.put(p, "Off");
						
						//Muestra el estado de los modos target
						p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Target Mode Status:");
						p.sendMessage(TagDelPlugin + ChatColor.AQUA + "Inventory Target Mode: " + ChatColor.GOLD + main.TargetInv.get(p));
						p.sendMessage(TagDelPlugin + ChatColor.AQUA + "EnderChest Target Mode: " + ChatColor.GOLD + main.TargetEc.get(p));
						p.sendMessage(TagDelPlugin + ChatColor.AQUA + "To active or deactivate a Torget Mode use: " + ChatColor.DARK_GREEN + "/spi target inv " + ChatColor.AQUA + "or" + ChatColor.DARK_GREEN + " /spi target ec");
						return true;
					} 	
				}			
				
				// Any unknown subcommand ends here with false, so Bukkit adds its usage text after
				// the invalid message.
				ComandoInvalido(p);
				return false;
			}			
		}
		else{
			main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED + "You are not a player!"  + main.ANSI_RESET  );
			main.logger.warning(main.TagDelPluginConsola + main.ANSI_RED  + "Only the players can execute the commands!"  + main.ANSI_RESET);
			return false;
		}
		// Reached only when the label is neither spi nor seeplayerinventory.
		return false;
	}
	
	/**
	 * Returns true when the player holds the node. Otherwise it sends the no-permission message
	 * and returns false, so every caller stops on false.
	 */
	boolean TienePermisos(Player sender, String PermisosNecesarios)
	{
		if(sender.hasPermission(PermisosNecesarios))
			return true;
			
		sender.sendMessage(NoPermisos);
		return false;
	}
	void ComandoInvalido(Player p)
	{
		p.sendMessage(TagDelPlugin + ChatColor.RED + "Invalid command!");
		p.sendMessage(TagDelPlugin + ChatColor.RED + "Please use " + ChatColor.DARK_GREEN + "/spi ? " + ChatColor.RED + "for help");
	}
	void PaginaDeAyuda(Player p)
	{
		p.sendMessage(ChatColor.GOLD + "-----------------" + ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.GOLD +  "-----------------");
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi ?  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "Show the help page.");
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi open inv <Player>  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "Open the Inventory from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi open ec <Player>  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "Open the EnderChest from a Player.");			
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi menu  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "Open the Menu.");
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi reload  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "Reload the Plugin.");	
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi see inv <Player>  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "See the Inventory from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi see ec <Player>  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "See the EnderChest from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi see chest  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "See the Chest Who you are looking.");				
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi target  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "Show you a status from  your target Mode.");
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi target inv  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "Active the target Mode to open a Inventory from a Player.");
		p.sendMessage(ChatColor.DARK_GRAY + "\u2022 " + ChatColor.DARK_GREEN + "/spi target ec  " + ChatColor.DARK_GRAY + "-" + ChatColor.DARK_AQUA + "Active the target Mode to open a EnderChest from a Player.");
		p.sendMessage(ChatColor.GOLD + "-----------------" + ChatColor.BLUE + "[SeePlayerInventory]" + ChatColor.GOLD +  "-----------------");
	}
	
	/**
	 * Gives a renamed stick whose name and lore mark it as the inventory target wand. addItem
	 * drops nothing when the inventory is full, so the wand can be lost silently.
	 */
	void HerramientaSelecionarJugadorInv(Player p)
	{

		//Inventory Devices Code
		ItemStack HerramientaInv = new ItemStack(Material.STICK);
		ItemMeta HerramientaInvMeta = HerramientaInv.getItemMeta();
		HerramientaInvMeta.setDisplayName(ChatColor.AQUA + "Inventory Target Wand");
		List<String> lore  = Arrays.asList(ChatColor.GRAY + "Right click on a " + ChatColor.AQUA + "player" + ChatColor.GRAY + " to open his Inventory" );
		HerramientaInvMeta.setLore(lore);
		HerramientaInv.setItemMeta(HerramientaInvMeta); 
		p.getInventory().addItem(HerramientaInv);
	}
	/**
	 * Same as the inventory wand, but with a blaze rod and EnderChest wording, so the two wands
	 * stay distinct by material.
	 */
	void HerramientaSelecionarJugadorEc(Player p)
	{
			//Enderchest Devices Code
			ItemStack HerramientaEc = new ItemStack(Material.BLAZE_ROD);
			ItemMeta HerramientaEcMeta = HerramientaEc.getItemMeta();
			HerramientaEcMeta.setDisplayName(ChatColor.AQUA + "EnderChest Target Wand");
			List<String> lore  = Arrays.asList(ChatColor.GRAY + "Right click on a " + ChatColor.AQUA + "player" + ChatColor.GRAY +" to open his EnderChest" );
			HerramientaEcMeta.setLore(lore);
			HerramientaEc.setItemMeta(HerramientaEcMeta); 
			p.getInventory().addItem(HerramientaEc);
	}
}
