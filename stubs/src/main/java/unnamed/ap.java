// Stand-in for the game's /xp command (not the real game): gives a player experience points.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class ap extends y
{
	@Override
	public String c()
	{
		return "xp";
	}

	@Override
	public int a()
	{
		return 2;
	}

	@Override
	public String c(ac sender)
	{
		return "/xp <amount> [player]";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		mw player = args.length > 1 ? player(args[1]) : self(sender);
		int amount = parse(args[0]);
		player.experience += amount;
		tell(sender, "Given " + amount + " experience to " + player.getName());
	}
}
