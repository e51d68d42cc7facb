// Stand-in for the game's /gamemode command (not the real game): sets the game type of the sender or a player.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class ar extends y
{
	@Override
	public String c()
	{
		return "gamemode";
	}

	@Override
	public int a()
	{
		return 2;
	}

	@Override
	public String c(ac sender)
	{
		return "/gamemode <mode> [player]";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		ahk type = ahk.byName(args[0]);
		if (type == null)
		{
			throw new cd("Usage: " + c(sender), new Object[0]);
		}
		mw player = args.length > 1 ? player(args[1]) : self(sender);
		player.a(type);
		tell(sender, "Set " + player.getName() + "'s game mode to " + type);
	}
}
