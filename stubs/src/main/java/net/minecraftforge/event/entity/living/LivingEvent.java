// Stand-in for the mod loader's living entity events (not the real loader); LivingUpdateEvent is
// posted on every update of a living entity.
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Event;

import unnamed.sa;

public class LivingEvent extends Event
{
	public final sa entity;

	public LivingEvent(sa entity)
	{
		this.entity = entity;
	}

	public static class LivingUpdateEvent extends LivingEvent
	{
		public LivingUpdateEvent(sa entity)
		{
			super(entity);
		}
	}
}
