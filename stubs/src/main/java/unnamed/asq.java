// Stand-in for the game's tree generator (not the real game): a trunk of logs with a leaf crown.
package unnamed;

import java.util.Random;

public class asq
{
	protected final boolean notify;
	protected int minHeight = 4;
	protected int crownRadius = 2;

	public asq(boolean notify)
	{
		this.notify = notify;
	}

	/** Grows a tree on the block above (x, y - 1, z) when there is room; true when it grew. */
	public boolean a(ahb world, Random random, int x, int y, int z)
	{
		int height = this.minHeight + random.nextInt(3);
		for (int i = 0; i <= height + 1; i++)
		{
			if (!world.c(x, y + i, z))
			{
				return false;
			}
		}
		for (int dx = -this.crownRadius; dx <= this.crownRadius; dx++)
		{
			for (int dz = -this.crownRadius; dz <= this.crownRadius; dz++)
			{
				for (int dy = height - 2; dy <= height + 1; dy++)
				{
					if (world.c(x + dx, y + dy, z + dz))
					{
						world.b(x + dx, y + dy, z + dz, ajn.leaves);
					}
				}
			}
		}
		for (int i = 0; i < height; i++)
		{
			world.b(x, y + i, z, ajn.log);
		}
		return true;
	}
}
