// Stand-in for the game's server-to-client sign text packet (not the real game).
package unnamed;

import java.util.Arrays;

public class ii extends ft
{
	public final int x;
	public final int y;
	public final int z;
	public final String[] lines;

	public ii(int x, int y, int z, String[] lines)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.lines = lines;
	}

	@Override
	public String toString()
	{
		return "sign " + x + " " + y + " " + z + " " + Arrays.toString(lines) + (bigSign ? " big" : "");
	}
}
