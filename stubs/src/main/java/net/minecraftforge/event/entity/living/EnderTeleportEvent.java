// Stand-in for the mod loader's event for an ender pearl teleport (not the real loader): the target
// position.
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Event;

public class EnderTeleportEvent extends Event
{
	public double targetX;
	public double targetY;
	public double targetZ;

	public EnderTeleportEvent(double targetX, double targetY, double targetZ)
	{
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
	}
}
