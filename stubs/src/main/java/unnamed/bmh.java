// Stand-in for the game's tessellator (not the real game): collects vertices with colour and
// texture coordinates and draws them with plain GL11 calls.
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class bmh
{
	public static final bmh a = new bmh();

	private final List<double[]> vertices = new ArrayList<double[]>();
	private int mode = GL11.GL_QUADS;
	private boolean hasColor;
	private int red, green, blue, alpha;

	/** Starts a run of quads. */
	public void b()
	{
		b(GL11.GL_QUADS);
	}

	/** Starts a run of the given GL primitive. */
	public void b(int mode)
	{
		this.vertices.clear();
		this.mode = mode;
		this.hasColor = false;
	}

	/** Opaque RGB colour for the next vertices. */
	public void c(int rgb)
	{
		a(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, 255);
	}

	/** RGB colour with alpha for the next vertices. */
	public void a(int rgb, int alpha)
	{
		a(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255, alpha);
	}

	public void a(int red, int green, int blue, int alpha)
	{
		this.hasColor = true;
		this.red = clamp(red);
		this.green = clamp(green);
		this.blue = clamp(blue);
		this.alpha = clamp(alpha);
	}

	/** A vertex with texture coordinates. */
	public void a(double x, double y, double z, double u, double v)
	{
		this.vertices.add(new double[]{x, y, z, u, v, this.hasColor ? 1 : 0, this.red, this.green, this.blue, this.alpha});
	}

	/** A vertex without texture coordinates. */
	public void a(double x, double y, double z)
	{
		a(x, y, z, 0, 0);
	}

	/** Draws what was collected. */
	public int a()
	{
		int count = this.vertices.size();
		GL11.glBegin(this.mode);
		for (double[] vertex : this.vertices)
		{
			if (vertex[5] != 0)
			{
				GL11.glColor4ub((byte) vertex[6], (byte) vertex[7], (byte) vertex[8], (byte) vertex[9]);
			}
			GL11.glTexCoord2d(vertex[3], vertex[4]);
			GL11.glVertex3d(vertex[0], vertex[1], vertex[2]);
		}
		GL11.glEnd();
		this.vertices.clear();
		this.hasColor = false;
		return count;
	}

	private static int clamp(int value)
	{
		return value < 0 ? 0 : value > 255 ? 255 : value;
	}
}
