// Stand-in for the mod loader's overlay events (not the real loader): posted for each part of the
// in-game overlay as it is drawn; the chat event carries the chat's position.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event
{
	public final float partialTicks;
	public final ElementType type;

	public RenderGameOverlayEvent(float partialTicks, ElementType type)
	{
		this.partialTicks = partialTicks;
		this.type = type;
	}

	public enum ElementType
	{
		ALL, HOTBAR, CROSSHAIRS, CHAT
	}

	public static class Pre extends RenderGameOverlayEvent
	{
		public Pre(float partialTicks, ElementType type)
		{
			super(partialTicks, type);
		}
	}

	public static class Post extends RenderGameOverlayEvent
	{
		public Post(float partialTicks, ElementType type)
		{
			super(partialTicks, type);
		}
	}

	public static class Chat extends Pre
	{
		public int posX;
		public int posY;

		public Chat(float partialTicks, int posX, int posY)
		{
			super(partialTicks, ElementType.CHAT);
			this.posX = posX;
			this.posY = posY;
		}
	}
}
