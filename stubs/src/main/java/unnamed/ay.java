// Stand-in for the game's /list command (not the real game): lists the players online.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class ay extends y
{
	@Override
	public String c()
	{
		return "list";
	}

	@Override
	public int a()
	{
		return 0;
	}

	@Override
	public String c(ac sender)
	{
		return "/list";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		oi players = MinecraftServer.I().ah();
		tell(sender, "There are " + players.e.size() + "/" + players.maxPlayers + " players online:");
		tell(sender, String.join(", ", players.eduGetPlayerAliasList()));
	}
}
