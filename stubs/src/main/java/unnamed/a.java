// Stand-in for the game's chat formatting codes (not the real game); g is the colour admin names get.
package unnamed;

public enum a
{
	g('6');

	private final char code;

	a(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00a7" + this.code;
	}
}
