// Stand-in for the game's game state packet (not the real game): reason (3 = game mode) and value.
package unnamed;

public class gv extends ft
{
	public final int reason;
	public final float value;

	public gv(int reason, float value)
	{
		this.reason = reason;
		this.value = value;
	}

	@Override
	public String toString()
	{
		return "game state " + reason + " = " + value;
	}
}
