// Stand-in for the game's 3D vector (not the real game): a(x, y, z) makes one.
package unnamed;

public class azw
{
	public final double x;
	public final double y;
	public final double z;

	private azw(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static azw a(double x, double y, double z)
	{
		return new azw(x, y, z);
	}
}
