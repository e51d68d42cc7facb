// Stand-in for the game's /time command (not the real game): sets or adds to the time of day.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bz extends y
{
	@Override
	public String c()
	{
		return "time";
	}

	@Override
	public int a()
	{
		return 2;
	}

	@Override
	public String c(ac sender)
	{
		return "/time <set|add> <value>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 2, sender);
		long value = args[1].equals("day") ? 1000 : args[1].equals("night") ? 13000 : parse(args[1]);
		for (ahb world : MinecraftServer.I().c)
		{
			world.setWorldTime(args[0].equals("add") ? world.N().g() + value : value);
		}
		tell(sender, (args[0].equals("add") ? "Added " + value + " to the time" : "Set the time to " + value));
	}
}
