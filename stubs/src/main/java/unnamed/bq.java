// Stand-in for the game's /seed command (not the real game): shows the world seed.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bq extends y
{
	@Override
	public String c()
	{
		return "seed";
	}

	@Override
	public int a()
	{
		return 2;
	}

	@Override
	public String c(ac sender)
	{
		return "/seed";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		tell(sender, "Seed: " + MinecraftServer.I().getWorldManager(0).H());
	}
}
