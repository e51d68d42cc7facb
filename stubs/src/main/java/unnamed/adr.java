// Stand-in for the game's item lookup by name (not the real game): a registered name or an id.
package unnamed;

public class adr
{
	public static adb b(String name)
	{
		adb item = adb.e.a(name);
		if (item == null)
		{
			try
			{
				item = adb.d(Integer.parseInt(name.trim()));
			} catch (NumberFormatException e)
			{
				return null;
			}
		}
		return item;
	}
}
