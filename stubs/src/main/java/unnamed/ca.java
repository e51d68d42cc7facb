// Stand-in for the game's /toggledownfall command (not the real game): starts or stops rain.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class ca extends y
{
	@Override
	public String c()
	{
		return "toggledownfall";
	}

	@Override
	public int a()
	{
		return 2;
	}

	@Override
	public String c(ac sender)
	{
		return "/toggledownfall";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		ahb world = MinecraftServer.I().getWorldManager(0);
		world.raining = !world.raining;
		tell(sender, "Toggled downfall");
	}
}
