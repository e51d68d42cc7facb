// Stand-in for the game's system helper (not the real game): a() tells the operating system.
package unnamed;

public class u
{
	public static v a()
	{
		String name = System.getProperty("os.name").toLowerCase();
		if (name.contains("mac"))
		{
			return v.d;
		}
		if (name.contains("win"))
		{
			return v.c;
		}
		return name.contains("linux") || name.contains("unix") ? v.a : v.e;
	}
}
