// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package net.minecraft.server.v1_16_R2;

public class WorldServer extends World {
}
