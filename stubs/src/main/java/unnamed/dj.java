// Stand-in for the game's second translator (not the real game): translates through de.
package unnamed;

public class dj
{
	private static final dj INSTANCE = new dj();

	public static dj a()
	{
		return INSTANCE;
	}

	public String a(String key)
	{
		return de.a().a(key);
	}
}
