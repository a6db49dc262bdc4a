// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package net.minecraft.server.v1_16_R2;

import org.bukkit.entity.Player;

import com.mojang.authlib.GameProfile;

/** A player entity for a profile; its Bukkit side starts empty until loadData reads the saved data. */
public class EntityPlayer {
	private final Player bukkitEntity;

	/**
	 * The world and manager are ignored here, unlike in the real entity.
	 */
	public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
		this.bukkitEntity = new Player(server.getServer(), profile.getName(), profile.getId(), 0);
	}

	public Player getBukkitEntity() {
		return bukkitEntity;
	}
}
