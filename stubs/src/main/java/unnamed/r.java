// Stand-in for the game's block coordinates (not the real game): a/b/c = x/y/z.
package unnamed;

public class r
{
	public int a;
	public int b;
	public int c;

	public r(int x, int y, int z)
	{
		this.a = x;
		this.b = y;
		this.c = z;
	}
}
