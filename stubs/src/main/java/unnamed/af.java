// Stand-in for the game's /ban-ip command (not the real game): bans an address.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class af extends y
{
	@Override
	public String c()
	{
		return "ban-ip";
	}

	@Override
	public int a()
	{
		return 3;
	}

	@Override
	public String c(ac sender)
	{
		return "/ban-ip <address>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		MinecraftServer.I().ah().bannedIps.add(args[0]);
		tell(sender, "Banned IP address " + args[0]);
	}
}
