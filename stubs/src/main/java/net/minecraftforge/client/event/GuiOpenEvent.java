// Stand-in for the mod loader's screen-open event (not the real loader): posted before a screen
// opens; a handler may cancel it or put another screen in gui.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import unnamed.bdw;

public class GuiOpenEvent extends Event
{
	public bdw gui;

	public GuiOpenEvent(bdw gui)
	{
		this.gui = gui;
	}
}
