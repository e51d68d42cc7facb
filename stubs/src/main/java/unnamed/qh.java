// Stand-in for the game's math helper (not the real game): c = floor to int.
package unnamed;

public class qh
{
	public static int c(double value)
	{
		return (int) Math.floor(value);
	}
}
