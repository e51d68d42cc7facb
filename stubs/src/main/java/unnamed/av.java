// Stand-in for the game's /kick command (not the real game): kicks a player from the server.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class av extends y
{
	@Override
	public String c()
	{
		return "kick";
	}

	@Override
	public int a()
	{
		return 3;
	}

	@Override
	public String c(ac sender)
	{
		return "/kick <player> [reason ...]";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		mw player = player(args[0]);
		String reason = args.length > 1 ? join(args, 1) : "Kicked by an operator.";
		player.a.c(reason);
		tell(sender, "Kicked " + player.getName() + " from the game");
	}
}
