// Stand-in for the game's chat packet (not the real game).
package unnamed;

public class gj extends ft
{
	public final fj message;

	public gj(fj message)
	{
		this.message = message;
	}

	@Override
	public String toString()
	{
		return this.message.c();
	}
}
