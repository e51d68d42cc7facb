// Stand-in for the game's destroy-entities packet (not the real game).
package unnamed;

import java.util.Arrays;

public class hq extends ft
{
	public final int[] entityIds;

	public hq(int[] entityIds)
	{
		this.entityIds = entityIds;
	}

	@Override
	public String toString()
	{
		return "remove entities " + Arrays.toString(entityIds);
	}
}
