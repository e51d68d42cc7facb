// Stand-in for the game's /ban command (not the real game): bans a name from the server and kicks its player.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class ag extends y
{
	@Override
	public String c()
	{
		return "ban";
	}

	@Override
	public int a()
	{
		return 3;
	}

	@Override
	public String c(ac sender)
	{
		return "/ban <name> [reason ...]";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		MinecraftServer.I().ah().banned.add(args[0].toLowerCase());
		mw player = MinecraftServer.I().ah().a(args[0]);
		if (player != null)
		{
			player.a.c("You are banned from this server.");
		}
		tell(sender, "Banned player " + args[0]);
	}
}
