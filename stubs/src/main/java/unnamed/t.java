// Stand-in for the game's allowed-characters helper (not the real game): a(c) tells a character that
// may be typed into chat and signs (no control characters, no "§", no DEL); a[c] is the character's
// own value when allowed, else -1.
package unnamed;

public class t
{
	public static final int[] a = new int[65536];

	static
	{
		for (int c = 0; c < a.length; c++)
		{
			a[c] = a((char) c) ? c : -1;
		}
	}

	public static boolean a(char c)
	{
		return c != '§' && c >= ' ' && c != 127;
	}
}
