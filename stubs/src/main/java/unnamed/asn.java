// Stand-in for the game's tall narrow tree generator (not the real game).
package unnamed;

public class asn extends asq
{
	public asn(boolean notify)
	{
		super(notify);
		this.minHeight = 8;
		this.crownRadius = 1;
	}
}
