// Stand-in for the mod loader's event for a player's right click on an entity (not the real
// loader); canceling it stops the interaction.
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
