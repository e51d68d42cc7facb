// Stand-in for the game's GUI drawing base (not the real game): filled and gradient rectangles,
// textured rectangles from the bound texture (seen as 256 x 256), and strings through the font
// renderer, drawn with plain GL11 calls. The two string calls ask the mod's client hooks first, as
// the patched game does.
package unnamed;

import org.lwjgl.opengl.GL11;

import veltavel.client.EduClientHooks;

public class bbw
{
	/** Depth the rectangles are drawn at. */
	protected float e;

	/** Fills a rectangle with an ARGB colour. */
	public static void a(int left, int top, int right, int bottom, int color)
	{
		if (left < right)
		{
			int swap = left;
			left = right;
			right = swap;
		}
		if (top < bottom)
		{
			int swap = top;
			top = bottom;
			bottom = swap;
		}
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		color(color);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex3f(left, bottom, 0);
		GL11.glVertex3f(right, bottom, 0);
		GL11.glVertex3f(right, top, 0);
		GL11.glVertex3f(left, top, 0);
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
	}

	/** A rectangle whose colour runs from colorTop to colorBottom. */
	protected void a(int left, int top, int right, int bottom, int colorTop, int colorBottom)
	{
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glShadeModel(GL11.GL_SMOOTH);
		GL11.glBegin(GL11.GL_QUADS);
		color(colorTop);
		GL11.glVertex3f(right, top, this.e);
		GL11.glVertex3f(left, top, this.e);
		color(colorBottom);
		GL11.glVertex3f(left, bottom, this.e);
		GL11.glVertex3f(right, bottom, this.e);
		GL11.glEnd();
		GL11.glShadeModel(GL11.GL_FLAT);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
	}

	/** The tooltip background (a gradient rectangle). */
	public void drawTooltipGradientRect(int left, int top, int right, int bottom, int colorTop, int colorBottom)
	{
		a(left, top, right, bottom, colorTop, colorBottom);
	}

	/** A string centred on x, with shadow. */
	public void a(bbu font, String text, int x, int y, int color)
	{
		if (!EduClientHooks.getS().gui_preDrawCenteredString(font, text, x, y, color))
		{
			font.a(text, x - font.a(text) / 2, y, color);
		}
	}

	/** A string from x, with shadow. */
	public void b(bbu font, String text, int x, int y, int color)
	{
		if (!EduClientHooks.getS().gui_preDrawString(font, text, x, y, color))
		{
			font.a(text, x, y, color);
		}
	}

	/** Part of the bound texture (seen as 256 x 256) at x, y. */
	public void b(int x, int y, int u, int v, int width, int height)
	{
		float scale = 1 / 256F;
		bmh tessellator = bmh.a;
		tessellator.b();
		tessellator.a(x, y + height, this.e, u * scale, (v + height) * scale);
		tessellator.a(x + width, y + height, this.e, (u + width) * scale, (v + height) * scale);
		tessellator.a(x + width, y, this.e, (u + width) * scale, v * scale);
		tessellator.a(x, y, this.e, u * scale, v * scale);
		tessellator.a();
	}

	/** Part of the bound texture of the given size at x, y. */
	public static void a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight)
	{
		float scaleU = 1 / textureWidth;
		float scaleV = 1 / textureHeight;
		bmh tessellator = bmh.a;
		tessellator.b();
		tessellator.a(x, y + height, 0, u * scaleU, (v + height) * scaleV);
		tessellator.a(x + width, y + height, 0, (u + width) * scaleU, (v + height) * scaleV);
		tessellator.a(x + width, y, 0, (u + width) * scaleU, v * scaleV);
		tessellator.a(x, y, 0, u * scaleU, v * scaleV);
		tessellator.a();
	}

	static void color(int argb)
	{
		GL11.glColor4f((argb >> 16 & 255) / 255F, (argb >> 8 & 255) / 255F, (argb & 255) / 255F, (argb >>> 24) / 255F);
	}
}
