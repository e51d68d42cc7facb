// Stand-in for the game's sound (not the real game): a named sound with its pitch.
package unnamed;

public class bso
{
	private final bqx location;
	private final float pitch;

	private bso(bqx location, float pitch)
	{
		this.location = location;
		this.pitch = pitch;
	}

	/** A GUI sound. */
	public static bso a(bqx location, float pitch)
	{
		return new bso(location, pitch);
	}

	@Override
	public String toString()
	{
		return this.location.getPath() + " (pitch " + this.pitch + ")";
	}
}
