// Stand-in for the game's font renderer (not the real game): every string drawn is kept (with
// position and colour) for the client start's `screen` line, and drawn with a plain AWT font
// turned into a GL texture. Widths count 6 pixels a character (colour codes "§x" take none).
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

public class bbu
{
	private static final int CHAR_WIDTH = 6;
	private static final String CODE_COLORS = "0123456789abcdef";

	/** The strings drawn since the last clearDrawn(). */
	private final List<String> drawn = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, int[]> textures = new LinkedHashMap<String, int[]>();
	private boolean small;

	/** Width of a string in pixels. */
	public int a(String text)
	{
		if (text == null)
		{
			return 0;
		}
		int width = 0;
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) == '§' && i + 1 < text.length())
			{
				i++;
			} else
			{
				width += CHAR_WIDTH;
			}
		}
		return this.small ? width / 2 : width;
	}

	/** The longest start of the string that fits in the width. */
	public String a(String text, int width)
	{
		StringBuilder fitted = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			if (a(fitted.toString() + text.charAt(i)) > width)
			{
				break;
			}
			fitted.append(text.charAt(i));
		}
		return fitted.toString();
	}

	/** Draws a string with shadow. */
	public int a(String text, float x, float y, int color)
	{
		return draw(text, x, y, color, true);
	}

	public int a(String text, int x, int y, int color)
	{
		return draw(text, x, y, color, true);
	}

	/** Draws a string without shadow. */
	public int b(String text, int x, int y, int color)
	{
		return draw(text, x, y, color, false);
	}

	/** Half-size text until restoreFontSize(). */
	public void setSmallFont()
	{
		this.small = true;
	}

	public void restoreFontSize()
	{
		this.small = false;
	}

	/** The strings drawn since the last call, each as "text @x,y". */
	public List<String> clearDrawn()
	{
		synchronized (this.drawn)
		{
			List<String> copy = new ArrayList<String>(this.drawn);
			this.drawn.clear();
			return copy;
		}
	}

	private int draw(String text, float x, float y, int color, boolean shadow)
	{
		if (text == null || text.isEmpty())
		{
			return (int) x;
		}
		this.drawn.add(text + " @" + (int) x + "," + (int) y);
		if (Display.isCreated())
		{
			if (shadow)
			{
				drawTexture(text, x + 1, y + 1, (color & 0xfcfcfc) >> 2 | color & 0xff000000);
			}
			drawTexture(text, x, y, color);
		}
		return (int) x + a(text);
	}

	private void drawTexture(String text, float x, float y, int color)
	{
		if ((color & 0xfc000000) == 0)
		{
			color |= 0xff000000;
		}
		int[] texture = texture(text, color);
		float scale = this.small ? 0.5F : 1F;
		float width = texture[1] * scale;
		float height = texture[2] * scale;
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture[0]);
		GL11.glColor4f(1, 1, 1, 1);
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex2f(x, y);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex2f(x, y + height);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex2f(x + width, y + height);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex2f(x + width, y);
		GL11.glEnd();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		bqf.rebind();
	}

	/** A texture holding the string in its colours: {id, width, height}. */
	private int[] texture(String text, int color)
	{
		String key = color + ":" + text;
		int[] texture = this.textures.get(key);
		if (texture != null)
		{
			return texture;
		}
		if (this.textures.size() > 400)
		{
			for (int[] old : this.textures.values())
			{
				GL11.glDeleteTextures(old[0]);
			}
			this.textures.clear();
		}
		int width = Math.max(1, a(text) * (this.small ? 2 : 1));
		int height = 9;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		graphics.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
		Color current = new Color(color, true);
		int penX = 0;
		for (int i = 0; i < text.length(); i++)
		{
			char character = text.charAt(i);
			if (character == '§' && i + 1 < text.length())
			{
				int code = CODE_COLORS.indexOf(Character.toLowerCase(text.charAt(++i)));
				if (code >= 0)
				{
					current = new Color(codeColor(code) | color & 0xff000000, true);
				} else if (Character.toLowerCase(text.charAt(i)) == 'r')
				{
					current = new Color(color, true);
				}
				continue;
			}
			graphics.setColor(current);
			graphics.drawString(String.valueOf(character), penX, 8);
			penX += CHAR_WIDTH;
		}
		graphics.dispose();
		texture = new int[]{bqf.upload(image), width, height};
		this.textures.put(key, texture);
		return texture;
	}

	/** The colour of a formatting code 0-f. */
	private static int codeColor(int code)
	{
		int dark = (code >> 3 & 1) * 85;
		int red = (code >> 2 & 1) * 170 + dark;
		int green = (code >> 1 & 1) * 170 + dark;
		int blue = (code & 1) * 170 + dark;
		if (code == 6)
		{
			red += 85;
		}
		return red << 16 | green << 8 | blue;
	}
}
