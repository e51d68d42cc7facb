// Stand-in for the game's packet base class (not the real game); bigSign is the mod's sign-size mark.
package unnamed;

public abstract class ft
{
	public boolean bigSign;
}
