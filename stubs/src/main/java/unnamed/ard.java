// Stand-in for the game's big tree generator (not the real game): a taller trunk, wider crown.
package unnamed;

public class ard extends asq
{
	public ard(boolean notify)
	{
		super(notify);
		this.minHeight = 7;
		this.crownRadius = 3;
	}
}
