// Stand-in for the game's entity base (not the real game): position s/t/u, dead flag K, B() kills,
// y() the entity id.
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public class sa
{
	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

	public double s;
	public double t;
	public double u;
	/** Dead: the world drops the entity on its next tick. */
	public boolean K;
	private final int entityId = NEXT_ID.getAndIncrement();

	/** Kills the entity. */
	public void B()
	{
		this.K = true;
	}

	public int y()
	{
		return this.entityId;
	}

	public void setPosition(double x, double y, double z)
	{
		this.s = x;
		this.t = y;
		this.u = z;
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + "#" + this.entityId + " at " + this.s + " " + this.t + " " + this.u;
	}
}
