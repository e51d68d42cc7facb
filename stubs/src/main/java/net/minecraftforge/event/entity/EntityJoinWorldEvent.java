// Stand-in for the mod loader's event posted when an entity is about to join a world (not the real
// loader); canceling it keeps the entity out.
package net.minecraftforge.event.entity;

import cpw.mods.fml.common.eventhandler.Event;

import unnamed.sa;

public class EntityJoinWorldEvent extends Event
{
	public final sa entity;

	public EntityJoinWorldEvent(sa entity)
	{
		this.entity = entity;
	}
}
