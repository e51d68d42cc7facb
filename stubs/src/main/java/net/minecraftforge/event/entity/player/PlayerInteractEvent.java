// Stand-in for the mod loader's event posted when a player clicks a block or the air (not the real
// loader); canceling stops the use.
package net.minecraftforge.event.entity.player;

import unnamed.ahb;
import unnamed.yz;

public class PlayerInteractEvent extends PlayerEvent
{
	public enum Action
	{
		RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
	}

	public final Action action;
	public final int x;
	public final int y;
	public final int z;
	public final int face;
	public final ahb world;

	public PlayerInteractEvent(yz player, Action action, int x, int y, int z, int face, ahb world)
	{
		super(player);
		this.action = action;
		this.x = x;
		this.y = y;
		this.z = z;
		this.face = face;
		this.world = world;
	}
}
