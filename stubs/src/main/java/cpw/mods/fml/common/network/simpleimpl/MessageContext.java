// Stand-in for the mod loader's message context (not the real loader): the receiving side and, on
// the server, the sending player's play handler (its b is the player).
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import unnamed.nh;

public class MessageContext
{
	public final Side side;
	private final nh serverHandler;

	public MessageContext(Side side, nh serverHandler)
	{
		this.side = side;
		this.serverHandler = serverHandler;
	}

	public nh getServerHandler()
	{
		return this.serverHandler;
	}
}
