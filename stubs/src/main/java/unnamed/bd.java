// Stand-in for the game's /pardon-ip command (not the real game): lifts the ban of an address.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bd extends y
{
	@Override
	public String c()
	{
		return "pardon-ip";
	}

	@Override
	public int a()
	{
		return 3;
	}

	@Override
	public String c(ac sender)
	{
		return "/pardon-ip <address>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		MinecraftServer.I().ah().bannedIps.remove(args[0]);
		tell(sender, "Unbanned IP address " + args[0]);
	}
}
