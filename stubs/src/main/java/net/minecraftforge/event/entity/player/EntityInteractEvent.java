// Stand-in for the mod loader's event posted when a player right-clicks an entity (not the real
// loader); canceling stops the use.
package net.minecraftforge.event.entity.player;

import unnamed.sa;
import unnamed.yz;

public class EntityInteractEvent extends PlayerEvent
{
	public final sa target;

	public EntityInteractEvent(yz player, sa target)
	{
		super(player);
		this.target = target;
	}
}
