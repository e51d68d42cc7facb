// Stand-in for the mod loader's player events (not the real loader); NameFormat lets handlers
// change the name shown for a player.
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
