// Stand-in for the game's client movement packet (not the real game): c/d/e = x/y/z.
package unnamed;

public class jd extends ft
{
	private final double x;
	private final double y;
	private final double z;

	public jd(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double c()
	{
		return this.x;
	}

	public double d()
	{
		return this.y;
	}

	public double e()
	{
		return this.z;
	}
}
