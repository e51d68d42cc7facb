// Stand-in for the game's narrow tree generator (not the real game).
package unnamed;

public class asf extends asq
{
	public asf()
	{
		super(false);
		this.minHeight = 6;
		this.crownRadius = 1;
	}
}
