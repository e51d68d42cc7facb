// Stand-in for the game's /stop command (not the real game): stops the server.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bt extends y
{
	@Override
	public String c()
	{
		return "stop";
	}

	@Override
	public int a()
	{
		return 4;
	}

	@Override
	public String c(ac sender)
	{
		return "/stop";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		tell(sender, "Stopping the server");
		MinecraftServer.I().r();
	}
}
