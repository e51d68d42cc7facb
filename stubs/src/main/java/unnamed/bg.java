// Stand-in for the game's /publish command (not the real game): opens a single player world to the network; a dedicated server is open already.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bg extends y
{
	@Override
	public String c()
	{
		return "publish";
	}

	@Override
	public int a()
	{
		return 4;
	}

	@Override
	public String c(ac sender)
	{
		return "/publish";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		tell(sender, "Unable to host local game: the dedicated server is open to the network already");
	}
}
