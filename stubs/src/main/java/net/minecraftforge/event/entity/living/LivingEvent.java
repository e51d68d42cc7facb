// Stand-in for the mod loader's living entity events (not the real loader); LivingUpdateEvent is
// posted for each living entity on every world tick.
package net.minecraftforge.event.entity.living;

import cpw.mods.fml.common.eventhandler.Event;

import unnamed.sv;

public class LivingEvent extends Event
{
	public final sv entity;

	public LivingEvent(sv entity)
	{
		this.entity = entity;
	}

	public static class LivingUpdateEvent extends LivingEvent
	{
		public LivingUpdateEvent(sv entity)
		{
			super(entity);
		}
	}
}
