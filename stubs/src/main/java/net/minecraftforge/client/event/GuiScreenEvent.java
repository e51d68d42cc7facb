// Stand-in for the mod loader's screen events (not the real loader): around a screen's init (with
// its button list), its drawing (with the mouse position) and a button's action.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

import java.util.List;

import unnamed.bcb;
import unnamed.bdw;

/**
 * Each event carries the screen plus either the button list, the mouse position with partial
 * ticks, or the pressed button with the list. The Pre and Post subclasses only pass their
 * arguments up and add no fields.
 */
public class GuiScreenEvent extends Event
{
	public final bdw gui;

	public GuiScreenEvent(bdw gui)
	{
		this.gui = gui;
	}

	public static class InitGuiEvent extends GuiScreenEvent
	{
		public List<bcb> buttonList;

		public InitGuiEvent(bdw gui, List<bcb> buttonList)
		{
			super(gui);
			this.buttonList = buttonList;
		}

		public static class Pre extends InitGuiEvent
		{
			public Pre(bdw gui, List<bcb> buttonList)
			{
				super(gui, buttonList);
			}
		}

		public static class Post extends InitGuiEvent
		{
			public Post(bdw gui, List<bcb> buttonList)
			{
				super(gui, buttonList);
			}
		}
	}

	public static class DrawScreenEvent extends GuiScreenEvent
	{
		public final int mouseX;
		public final int mouseY;
		public final float renderPartialTicks;

		public DrawScreenEvent(bdw gui, int mouseX, int mouseY, float renderPartialTicks)
		{
			super(gui);
			this.mouseX = mouseX;
			this.mouseY = mouseY;
			this.renderPartialTicks = renderPartialTicks;
		}

		public static class Pre extends DrawScreenEvent
		{
			public Pre(bdw gui, int mouseX, int mouseY, float renderPartialTicks)
			{
				super(gui, mouseX, mouseY, renderPartialTicks);
			}
		}

		public static class Post extends DrawScreenEvent
		{
			public Post(bdw gui, int mouseX, int mouseY, float renderPartialTicks)
			{
				super(gui, mouseX, mouseY, renderPartialTicks);
			}
		}
	}

	public static class ActionPerformedEvent extends GuiScreenEvent
	{
		public bcb button;
		public List<bcb> buttonList;

		public ActionPerformedEvent(bdw gui, bcb button, List<bcb> buttonList)
		{
			super(gui);
			this.button = button;
			this.buttonList = buttonList;
		}

		public static class Pre extends ActionPerformedEvent
		{
			public Pre(bdw gui, bcb button, List<bcb> buttonList)
			{
				super(gui, button, buttonList);
			}
		}

		public static class Post extends ActionPerformedEvent
		{
			public Post(bdw gui, bcb button, List<bcb> buttonList)
			{
				super(gui, button, buttonList);
			}
		}
	}
}
