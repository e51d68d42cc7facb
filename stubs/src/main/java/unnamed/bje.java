// Stand-in for the game client's player controller (not the real game): digging and using items on
// blocks go to the server through the player's connection; the game type is the one the server has
// for the player.
package unnamed;

public class bje
{
	private final bao client;

	public bje(bao client)
	{
		this.client = client;
	}

	/** Uses the held stack on the block at x, y, z. */
	public boolean a(bjk player, ahb world, add stack, int x, int y, int z, int side, azw hit)
	{
		if (player.a.link == null)
		{
			return false;
		}
		player.a.link.place(x, y, z, side);
		return true;
	}

	/** Digs the block at x, y, z (start and finish, as the game does in creative). */
	public void c(int x, int y, int z, int side)
	{
		bjk player = this.client.h;
		if (player != null)
		{
			player.a.a(new ji(x, y, z, side, 0));
			player.a.a(new ji(x, y, z, side, 2));
		}
	}

	public ahk getCurrentGameType()
	{
		bjk player = this.client.h;
		return player == null || player.a.link == null ? ahk.b : player.a.link.gameType();
	}
}
