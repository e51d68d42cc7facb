// Stand-in for the mod loader's event for a player's click with the item in hand (not the real
// loader); canceling it stops the use.
package net.minecraftforge.event.entity.player;

import unnamed.ahb;
import unnamed.yz;

public class PlayerInteractEvent extends PlayerEvent
{
	public static enum Action
	{
		RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
	}

	public final Action action;
	public final ahb world;

	public PlayerInteractEvent(yz player, Action action, ahb world)
	{
		super(player);
		this.action = action;
		this.world = world;
	}
}
