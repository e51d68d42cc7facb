// Stand-in for the game's /tp command (not the real game): moves a player to another player or to a position.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bv extends y
{
	@Override
	public String c()
	{
		return "tp";
	}

	@Override
	public int a()
	{
		return 2;
	}

	@Override
	public String c(ac sender)
	{
		// Literal text here; the game's command returns the translation key commands.tp.usage
		// instead.
		return "/tp [player] <target player> | [player] <x> <y> <z>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		boolean named = args.length == 2 || args.length == 4;
		mw player = named ? player(args[0]) : self(sender);
		int from = named ? 1 : 0;
		if (args.length - from == 1)
		{
			mw target = player(args[from]);
			MinecraftServer.I().ah().sendPlayerToOtherDimensionXYZ(player, target.ap, target.s, target.t, target.u, target.y, target.z);
			tell(sender, "Teleported " + player.getName() + " to " + target.getName());
		} else if (args.length - from == 3)
		{
			double x = parseCoordinate(player.s, args[from]);
			double y = parseCoordinate(player.t, args[from + 1]);
			double z = parseCoordinate(player.u, args[from + 2]);
			player.a.a(x, y, z, player.y, player.z);
			tell(sender, "Teleported " + player.getName() + " to " + x + ", " + y + ", " + z);
		} else
		{
			throw new cd("Usage: " + c(sender), new Object[0]);
		}
	}
}
