// Stand-in for the game's /deop command (not the real game): takes a player's op rights.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class aj extends y
{
	@Override
	public String c()
	{
		return "deop";
	}

	@Override
	public int a()
	{
		return 3;
	}

	@Override
	public String c(ac sender)
	{
		return "/deop <player>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		MinecraftServer.I().ah().b(MinecraftServer.I().ax().a(args[0]));
		tell(sender, "De-opped " + args[0]);
	}
}
