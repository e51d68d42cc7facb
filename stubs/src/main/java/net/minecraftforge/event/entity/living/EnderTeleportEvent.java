// Stand-in for the mod loader's event posted when a thrown pearl is about to move an entity (not the
// real loader): the target position; canceling stops the move.
package net.minecraftforge.event.entity.living;

import unnamed.sv;

public class EnderTeleportEvent extends LivingEvent
{
	public double targetX;
	public double targetY;
	public double targetZ;

	public EnderTeleportEvent(sv entity, double targetX, double targetY, double targetZ)
	{
		super(entity);
		this.targetX = targetX;
		this.targetY = targetY;
		this.targetZ = targetZ;
	}
}
