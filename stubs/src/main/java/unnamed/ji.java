// Stand-in for the game's client block-dig packet (not the real game): c/d/e = x/y/z, f = face,
// g = status (0 start, 1 abort, 2 done, 3 drop stack, 4 drop item, 5 release use).
package unnamed;

public class ji extends ft
{
	private final int x;
	private final int y;
	private final int z;
	private final int face;
	private final int status;

	public ji(int x, int y, int z, int face, int status)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.face = face;
		this.status = status;
	}

	public int c()
	{
		return this.x;
	}

	public int d()
	{
		return this.y;
	}

	public int e()
	{
		return this.z;
	}

	public int f()
	{
		return this.face;
	}

	public int g()
	{
		return this.status;
	}
}
