// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package net.minecraft.server.v1_16_R2;

import org.bukkit.craftbukkit.v1_16_R2.CraftServer;

public class MinecraftServer {
	private final CraftServer server;
	private final WorldServer overworld = new WorldServer();

	public MinecraftServer(CraftServer server) {
		this.server = server;
	}

	public CraftServer getServer() {
		return server;
	}

	/**
	 * Any key gives the one overworld; the real server looks the world up by key.
	 */
	public WorldServer getWorldServer(String key) {
		return overworld;
	}
}
