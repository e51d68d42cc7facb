// Stand-in for the game's ray-trace result (not the real game): the block hit at b, c, d and the
// side hit e.
package unnamed;

public class azu
{
	public int b;
	public int c;
	public int d;
	public int e;

	public azu(int x, int y, int z, int side)
	{
		this.b = x;
		this.c = y;
		this.d = z;
		this.e = side;
	}
}
