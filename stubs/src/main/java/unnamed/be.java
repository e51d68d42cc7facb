// Stand-in for the game's /pardon command (not the real game): lifts the ban of a name.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class be extends y
{
	@Override
	public String c()
	{
		return "pardon";
	}

	@Override
	public int a()
	{
		return 3;
	}

	@Override
	public String c(ac sender)
	{
		return "/pardon <name>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		MinecraftServer.I().ah().banned.remove(args[0].toLowerCase());
		tell(sender, "Unbanned player " + args[0]);
	}
}
