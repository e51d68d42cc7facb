// Stand-in for the mod loader's mouse event (not the real loader): posted for each mouse event in a
// world (button -1 = a move or wheel); canceled, the game ignores it.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class MouseEvent extends Event
{
	public final int x;
	public final int y;
	public final int dx;
	public final int dy;
	public final int dwheel;
	public final int button;
	public final boolean buttonstate;

	public MouseEvent(int x, int y, int dx, int dy, int dwheel, int button, boolean buttonstate)
	{
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.dwheel = dwheel;
		this.button = button;
		this.buttonstate = buttonstate;
	}
}
