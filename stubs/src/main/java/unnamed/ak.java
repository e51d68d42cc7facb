// Stand-in for the game's /debug command (not the real game): starts or stops timing the server's ticks.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class ak extends y
{
	@Override
	public String c()
	{
		return "debug";
	}

	@Override
	public int a()
	{
		return 3;
	}

	@Override
	public String c(ac sender)
	{
		return "/debug <start|stop>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		MinecraftServer server = MinecraftServer.I();
		if (args[0].equals("start"))
		{
			server.profilingSince = System.currentTimeMillis();
			server.profilingTicks = server.al();
			tell(sender, "Started debug profiling");
		} else if (args[0].equals("stop") && server.profilingSince > 0)
		{
			double seconds = (System.currentTimeMillis() - server.profilingSince) / 1000.0;
			// The game's /debug stop also saves a profiler report to a file; this stub only
			// reports the seconds and ticks.
			tell(sender, "Stopped debug profiling after " + seconds + " seconds (" + (server.al() - server.profilingTicks) + " ticks)");
			server.profilingSince = 0;
		} else
		{
			throw new cd("Usage: " + c(sender), new Object[0]);
		}
	}
}
