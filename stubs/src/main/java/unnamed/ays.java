// Stand-in for the game's world info (not the real game): spawn point (c/d/e), level name (k) and
// world time (g).
package unnamed;

public class ays
{
	private int spawnX;
	private int spawnY;
	private int spawnZ;
	private final String levelName;
	long worldTime;

	public ays(String levelName, int spawnX, int spawnY, int spawnZ)
	{
		this.levelName = levelName;
		this.a(spawnX, spawnY, spawnZ);
	}

	/** Sets the spawn point. */
	public void a(int x, int y, int z)
	{
		this.spawnX = x;
		this.spawnY = y;
		this.spawnZ = z;
	}

	public int c()
	{
		return this.spawnX;
	}

	public int d()
	{
		return this.spawnY;
	}

	public int e()
	{
		return this.spawnZ;
	}

	/** Time of day in ticks. */
	public long g()
	{
		return this.worldTime;
	}

	public String k()
	{
		return this.levelName;
	}
}
