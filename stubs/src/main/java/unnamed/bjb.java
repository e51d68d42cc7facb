// Stand-in for the game client's play connection (not the real game): b is the player list (bjl
// entries), c the most players; what the client sends goes through the link that the client start
// sets when it joins a server (none: nothing is sent).
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class bjb
{
	public List<bjl> b = new CopyOnWriteArrayList<bjl>();
	public int c = 20;
	public Link link;

	/** Sends a packet to the server. */
	public void a(ft packet)
	{
		if (this.link != null)
		{
			this.link.packet(packet);
		}
	}

	/** Sends a chat line or command to the server. */
	public void chat(String line)
	{
		if (this.link != null)
		{
			this.link.chat(line);
		} else
		{
			System.out.println("[client] not connected: " + line);
		}
	}

	/** Where the connection leads. */
	public interface Link
	{
		void chat(String line);

		void packet(ft packet);

		/** Uses the held item on the block at x, y, z (side as the game numbers them). */
		void place(int x, int y, int z, int side);

		/** The player's game type on the server. */
		ahk gameType();
	}
}
