// Stand-in for the game's /op command (not the real game): gives a player op rights.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bc extends y
{
	@Override
	public String c()
	{
		return "op";
	}

	@Override
	public int a()
	{
		return 3;
	}

	@Override
	public String c(ac sender)
	{
		return "/op <player>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		MinecraftServer.I().ah().a(MinecraftServer.I().ax().a(args[0]));
		tell(sender, "Opped " + args[0]);
	}
}
