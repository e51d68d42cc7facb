// Stand-in for the game's chat component base (not the real game): c() = the plain text.
package unnamed;

public abstract class fj
{
	public abstract String c();

	@Override
	public String toString()
	{
		return c();
	}
}
