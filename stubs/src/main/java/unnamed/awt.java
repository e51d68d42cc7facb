// Stand-in for the game's block material (not the real game): a few named materials.
package unnamed;

public class awt
{
	public static final awt a = new awt("air");
	public static final awt c = new awt("rock");
	public static final awt f = new awt("wood");
	public static final awt q = new awt("glass");

	private final String name;

	public awt(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
