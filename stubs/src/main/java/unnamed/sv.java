// Stand-in for the game's living entity (not the real game): o is its world, ap its dimension.
package unnamed;

public class sv extends sa
{
	public ahb o;
	public int ap;
}
