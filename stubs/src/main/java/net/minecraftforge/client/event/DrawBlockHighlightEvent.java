// Stand-in for the mod loader's block-highlight event (not the real loader): posted each frame in a
// world with the block the player looks at; canceled, no highlight is drawn.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import unnamed.azu;
import unnamed.yz;

public class DrawBlockHighlightEvent extends Event
{
	public final yz player;
	public final azu target;
	public final float partialTicks;

	public DrawBlockHighlightEvent(yz player, azu target, float partialTicks)
	{
		this.player = player;
		this.target = target;
		this.partialTicks = partialTicks;
	}
}
