// Stand-in for the game's disconnect packet (not the real game).
package unnamed;

public class ju extends ft
{
	public final fj reason;

	public ju(fj reason)
	{
		this.reason = reason;
	}

	@Override
	public String toString()
	{
		return "disconnect: " + this.reason.c();
	}
}
