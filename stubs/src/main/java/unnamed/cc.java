// Stand-in for the game's /whitelist command (not the real game): turns the whitelist on or off and lists, adds or removes names.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class cc extends y
{
	@Override
	public String c()
	{
		return "whitelist";
	}

	@Override
	public int a()
	{
		return 3;
	}

	@Override
	public String c(ac sender)
	{
		// Literal text with no reload option here; the game returns the key
		// commands.whitelist.usage.
		return "/whitelist <on|off|list|add|remove> [name]";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		oi players = MinecraftServer.I().ah();
		if (args[0].equals("on") || args[0].equals("off"))
		{
			players.whitelistOn = args[0].equals("on");
			tell(sender, "Turned " + args[0] + " the whitelist");
		} else if (args[0].equals("list"))
		{
			tell(sender, "Whitelisted players: " + String.join(", ", players.whitelist));
		} else if (args.length > 1 && args[0].equals("add"))
		{
			players.whitelist.add(args[1].toLowerCase());
			tell(sender, "Added " + args[1] + " to the whitelist");
		} else if (args.length > 1 && args[0].equals("remove"))
		{
			players.whitelist.remove(args[1].toLowerCase());
			tell(sender, "Removed " + args[1] + " from the whitelist");
		} else
		{
			throw new cd("Usage: " + c(sender), new Object[0]);
		}
	}
}
