// Stand-in for the game's damage source (not the real game): j() is the entity that caused it.
package unnamed;

public class ro
{
	private final sa source;

	public ro(sa source)
	{
		this.source = source;
	}

	public sa j()
	{
		return this.source;
	}
}
