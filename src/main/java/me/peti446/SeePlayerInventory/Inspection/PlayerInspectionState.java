/*
 * Holds one player's inspection flags and last inspection time, taking the can-be-inspected
 * default and the cooldown from the plugin config when constructed.
 */
package me.peti446.SeePlayerInventory.Inspection;

import me.peti446.SeePlayerInventory.SeePlayerInventory;

public class PlayerInspectionState
{
	private boolean canInspect = false;
	private boolean canBeInspected = false;
	private long lastTimeInspected;

	private final long cd;
	public PlayerInspectionState(SeePlayerInventory spi)
	{
		this.canBeInspected = spi.cfg.getBoolean("Config.Default-Enabled", false);
		this.cd = spi.cfg.getInt("Config.Cooldown For Inspecting", 180);
		// Backdates the timestamp by one cooldown converted to milliseconds, so with the default
		// 180 it reads as 180000 ms ago.
		this.lastTimeInspected = System.currentTimeMillis() - (cd*1000);
	}
	
	public void setInspect(boolean canInspect){this.canInspect = canInspect;}
	
	public void setCanBeInspected(boolean canBeInspected){this.canBeInspected = canBeInspected;}
	
	public void setLastTimeInspected(long inspectedTime){this.lastTimeInspected = inspectedTime;}
	
	public boolean canInspect(){return this.canInspect;}
	
	public long getLastTimeInspected(){return this.lastTimeInspected;}
	
	public boolean canBeInspected(){return this.canBeInspected;}
}
