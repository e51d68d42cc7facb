// Stand-in for the game's difficulty (not the real game): a(int) gives the difficulty with that number.
package unnamed;

public class rd
{
	private static final rd[] ALL = {new rd(0, "peaceful"), new rd(1, "easy"), new rd(2, "normal"), new rd(3, "hard")};

	public final int id;
	private final String name;

	private rd(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public static rd a(int id)
	{
		return ALL[Math.abs(id) % ALL.length];
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
