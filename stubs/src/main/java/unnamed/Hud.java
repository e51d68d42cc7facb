// Stand-in for the game client's in-game overlay (not the real game): drawn each frame in a world
// with no screen open, in the order the patched game and the mod loader use: the mod's overlay
// hooks, the crosshair (the mod's crosshair hook first), the hotbar slot, the chat lines (with the
// mod loader's chat event) and the overlay events. The parts of textures it draws are kept as text.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import veltavel.client.EduClientHooks;

public class Hud extends bbw
{
	private final bao client;
	/** Ticks since the client started (the overlay's update counter). */
	public int updateCounter;
	private final List<String> drawn = Collections.synchronizedList(new ArrayList<String>());

	public Hud(bao client)
	{
		this.client = client;
	}

	/** Parts of textures drawn on the overlay since the last call, each as "<texture> <u>,<v> <w>x<h> @x,y". */
	public List<String> clearDrawn()
	{
		synchronized (this.drawn)
		{
			List<String> copy = new ArrayList<String>(this.drawn);
			this.drawn.clear();
			return copy;
		}
	}

	/** Part of the bound texture at x, y (the mod's icons, bars and hotbar), kept for the client start's `screen` line. */
	@Override
	public void b(int x, int y, int u, int v, int width, int height)
	{
		this.drawn.add(this.client.L.lastBound + " " + u + "," + v + " " + width + "x" + height + " @" + x + "," + y);
		super.b(x, y, u, v, width, height);
	}

	public void draw(float partialTicks, int width, int height)
	{
		if (MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(partialTicks, RenderGameOverlayEvent.ElementType.ALL)))
		{
			return;
		}
		if (EduClientHooks.getS().guiingame_preRenderGameOverlay(this.updateCounter, width, height, this))
		{
			return;
		}
		if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(partialTicks, RenderGameOverlayEvent.ElementType.CROSSHAIRS))
				&& !EduClientHooks.getS().preRenderCrossHair(this, width, height, this.client.h))
		{
			a(width / 2 - 4, height / 2, width / 2 + 5, height / 2 + 1, 0xc0ffffff);
			a(width / 2, height / 2 - 4, width / 2 + 1, height / 2 + 5, 0xc0ffffff);
		}
		if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(partialTicks, RenderGameOverlayEvent.ElementType.HOTBAR)))
		{
			int slot = this.client.h.bm.c;
			a(width / 2 - 91, height - 22, width / 2 + 91, height, 0x80000000);
			a(width / 2 - 91 + slot * 20, height - 22, width / 2 - 71 + slot * 20, height, 0x80ffffff);
			add held = this.client.h.bm.h();
			if (held != null)
			{
				a(this.client.l, held.s(), width / 2, height - 34, 0xffffff);
			}
		}
		EduClientHooks.getS().guiingame_preRenderGameOverlay2(width, height, this);
		RenderGameOverlayEvent.Chat chat = new RenderGameOverlayEvent.Chat(partialTicks, 0, height - 48);
		if (!MinecraftForge.EVENT_BUS.post(chat))
		{
			List<String> lines = this.client.recentChat(10000);
			int y = chat.posY;
			for (int i = lines.size() - 1; i >= 0 && i >= lines.size() - 10; i--)
			{
				a(chat.posX + 2, y - 1, chat.posX + 322, y + 8, 0x80000000);
				this.client.l.a(lines.get(i), chat.posX + 4, y, 0xffffff);
				y -= 9;
			}
		}
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, RenderGameOverlayEvent.ElementType.ALL));
	}
}
