// Stand-in for the mod loader's event posted when an entity is about to join a world (not the real
// loader); canceling keeps it out.
package net.minecraftforge.event.entity;

import cpw.mods.fml.common.eventhandler.Event;

import unnamed.ahb;
import unnamed.ahb;
import unnamed.sa;

public class EntityJoinWorldEvent extends Event
{
	public final sa entity;
	public final ahb world;

	public EntityJoinWorldEvent(sa entity, ahb world)
	{
		this.entity = entity;
		this.world = world;
	}
}
