// Stand-in for the game's block change packet (not the real game): the block and meta stored at
// the position when it is made.
package unnamed;

public class gh extends ft
{
	public final int x;
	public final int y;
	public final int z;
	public final aji block;
	public final int meta;

	public gh(int x, int y, int z, mt world)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.block = world.a(x, y, z);
		this.meta = world instanceof ahb ? ((ahb) world).e(x, y, z) : 0;
	}

	@Override
	public String toString()
	{
		return "block " + x + " " + y + " " + z + " = " + block + ":" + meta;
	}
}
