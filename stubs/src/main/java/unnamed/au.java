// Stand-in for the game's /help command (not the real game): lists the commands.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class au extends y
{
	@Override
	public String c()
	{
		return "help";
	}

	@Override
	public int a()
	{
		return 0;
	}

	@Override
	public String c(ac sender)
	{
		return "/help";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		StringBuilder names = new StringBuilder("Commands:");
		for (String name : MinecraftServer.I().J().getCommands().keySet())
		{
			names.append(" /").append(name);
		}
		tell(sender, names.toString());
	}
}
