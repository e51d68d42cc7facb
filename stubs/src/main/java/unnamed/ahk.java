// Stand-in for the game's game type (not the real game): b survival, c creative, d adventure and
// the mod's EDU classroom mode (number 3). a() is the number, d() whether blocks are unlimited.
package unnamed;

public class ahk
{
	public static final ahk b = new ahk(0, "survival");
	public static final ahk c = new ahk(1, "creative");
	public static final ahk d = new ahk(2, "adventure");
	public static final ahk EDU = new ahk(3, "minecraftedu");
	private static final ahk[] ALL = {b, c, d, EDU};

	private final int id;
	private final String name;

	private ahk(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public int a()
	{
		return this.id;
	}

	/** The game type with a number (survival for an unknown one). */
	public static ahk a(int id)
	{
		for (ahk type : ALL)
		{
			if (type.id == id)
			{
				return type;
			}
		}
		return b;
	}

	/** The game type with a name or its first letter or number, null when none matches. */
	public static ahk byName(String text)
	{
		for (ahk type : ALL)
		{
			if (type.name.equalsIgnoreCase(text) || type.name.substring(0, 1).equalsIgnoreCase(text) || String.valueOf(type.id).equals(text))
			{
				return type;
			}
		}
		return null;
	}

	/** Creative: blocks are unlimited. */
	public boolean d()
	{
		return this == c;
	}

	/** Sets the capabilities a player has in this game type. */
	public void configure(yw capabilities)
	{
		capabilities.a = this == c;
		capabilities.c = this == c;
		capabilities.d = this == c;
		if (this != c)
		{
			capabilities.b = false;
		}
	}

	@Override
	public String toString()
	{
		return this.name;
	}
}
