// Stand-in for the game's scaled resolution (not the real game): the largest whole scale at which
// the window still holds 320 x 240 GUI pixels.
package unnamed;

public class bca
{
	private final int scaledWidth;
	private final int scaledHeight;
	private final int scale;

	public bca(bao client, int width, int height)
	{
		int factor = 1;
		while (width / (factor + 1) >= 320 && height / (factor + 1) >= 240)
		{
			factor++;
		}
		this.scale = factor;
		this.scaledWidth = (int) Math.ceil(width / (double) factor);
		this.scaledHeight = (int) Math.ceil(height / (double) factor);
	}

	public int a()
	{
		return this.scaledWidth;
	}

	public int b()
	{
		return this.scaledHeight;
	}

	public int e()
	{
		return this.scale;
	}
}
