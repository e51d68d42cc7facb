// Stand-in for the mod loader's player events (not the real loader); NameFormat is posted when a
// player's shown name is made: handlers may change displayname.
package net.minecraftforge.event.entity.player;

import cpw.mods.fml.common.eventhandler.Event;

import unnamed.yz;

public class PlayerEvent extends Event
{
	public final yz entityPlayer;

	public PlayerEvent(yz player)
	{
		this.entityPlayer = player;
	}

	public static class NameFormat extends PlayerEvent
	{
		public final String username;
		public String displayname;

		public NameFormat(yz player, String username)
		{
			super(player);
			this.username = username;
			this.displayname = username;
		}
	}
}
