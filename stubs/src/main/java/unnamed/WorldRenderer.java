// Stand-in for the game client's world renderer (not the real game): the world itself is not drawn;
// the boxes the mod asks for (selection, black laser boxes, fill preview) are drawn as wire cubes in
// the camera that the client sets up, and kept as lines of text for the client start's `screen` line.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lwjgl.opengl.GL11;

import veltavel.blocks.EduBlockContainer;
import veltavel.blocks.EduBlockStore;

public class WorldRenderer
{
	private final List<String> drawn = Collections.synchronizedList(new ArrayList<String>());

	/** The boxes of a selection (at most max of them). */
	public void drawSelectionBoxes(bjk player, EduBlockContainer blocks, int max, float partialTicks)
	{
		int count = 0;
		for (EduBlockStore block : blocks.getBlockList())
		{
			if (count++ >= max)
			{
				break;
			}
			box("selection", block.x, block.y, block.z, 0x66ff66);
		}
	}

	/** The box around the block the player builds at. */
	public void drawSelectionBoxAt(bjk player, int x, int y, int z, float partialTicks)
	{
		box("target", x, y, z, 0xffffff);
	}

	/** A preview of the blocks a fill will place. */
	public void drawBlocks(bjk player, EduBlockContainer blocks, aji block, float partialTicks)
	{
		for (EduBlockStore store : blocks.getBlockList())
		{
			box("fill " + (block == null ? "?" : block.a()), store.x, store.y, store.z, 0x6666ff);
		}
	}

	/** A black box (foundation laser end). */
	public void drawBlackSelectionBoxAt(bjk player, int x, int y, int z, float partialTicks)
	{
		box("laser", x, y, z, 0x000000);
	}

	/** What was drawn since the last call. */
	public List<String> clearDrawn()
	{
		synchronized (this.drawn)
		{
			List<String> copy = new ArrayList<String>(this.drawn);
			this.drawn.clear();
			return copy;
		}
	}

	private void box(String kind, int x, int y, int z, int rgb)
	{
		this.drawn.add(kind + " box " + x + " " + y + " " + z);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glColor4f((rgb >> 16 & 255) / 255F, (rgb >> 8 & 255) / 255F, (rgb & 255) / 255F, 1F);
		GL11.glLineWidth(2F);
		double[][] corners = new double[8][];
		for (int i = 0; i < 8; i++)
		{
			corners[i] = new double[]{x + (i & 1) - 0.002 + 0.004 * (i & 1), y + (i >> 1 & 1), z + (i >> 2 & 1)};
		}
		int[][] edges = {{0, 1}, {2, 3}, {4, 5}, {6, 7}, {0, 2}, {1, 3}, {4, 6}, {5, 7}, {0, 4}, {1, 5}, {2, 6}, {3, 7}};
		GL11.glBegin(GL11.GL_LINES);
		for (int[] edge : edges)
		{
			GL11.glVertex3d(corners[edge[0]][0], corners[edge[0]][1], corners[edge[0]][2]);
			GL11.glVertex3d(corners[edge[1]][0], corners[edge[1]][1], corners[edge[1]][2]);
		}
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}
}
