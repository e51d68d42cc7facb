// Stand-in for the game's dropped item entity (not the real game): an item stack lying at a position.
package unnamed;

public class xk extends sa
{
	public final add stack;

	public xk(ahb world, double x, double y, double z, add stack)
	{
		this.setPosition(x, y, z);
		this.stack = stack;
	}
}
