// Stand-in for the host server (not the real Bukkit API): a plain replacement, written for this
// project, of just the members the plugin calls, so the plugin can run without a Minecraft server.
package org.bukkit.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R2.CraftServer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/** Walks the blocks from the entity's eyes along its facing, the eye block first. */
public class BlockIterator implements Iterator<Block> {
	private final Player entity;
	private final int maxDistance;
	private int step = 0;

	public BlockIterator(LivingEntity entity, int maxDistance) {
		// Only a Player works here, whereas Bukkit takes any LivingEntity.
		this.entity = (Player) entity;
		this.maxDistance = maxDistance;
	}

	@Override
	public boolean hasNext() {
		return step <= maxDistance;
	}

	@Override
	public Block next() {
		if (!hasNext())
			throw new NoSuchElementException();
		return ((CraftServer) Bukkit.getServer()).getBlockAhead(entity, step++);
	}
}
