// Stand-in for the game's player selector (not the real game): c(sender, text) gives the players
// "@p" (nearest to the sender), "@a" (all), "@r" (one at random) or a name stands for; options in
// brackets (e.g. @a[r=5]) are limited to r, the radius around the sender.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.server.MinecraftServer;

public class ad
{
	private static final Random RANDOM = new Random();

	public static mw[] c(ac sender, String selector)
	{
		List<mw> players = new ArrayList<mw>(MinecraftServer.I().ah().e);
		if (!selector.startsWith("@"))
		{
			mw player = MinecraftServer.I().ah().a(selector);
			return player == null ? new mw[0] : new mw[]{player};
		}
		double[] at = position(sender);
		int radius = -1;
		int bracket = selector.indexOf('[');
		if (bracket > 0 && selector.endsWith("]"))
		{
			for (String option : selector.substring(bracket + 1, selector.length() - 1).split(","))
			{
				if (option.startsWith("r="))
				{
					radius = Integer.parseInt(option.substring(2));
				}
			}
			selector = selector.substring(0, bracket);
		}
		List<mw> inRange = new ArrayList<mw>();
		for (mw player : players)
		{
			if (radius < 0 || distance(player, at) <= radius)
			{
				inRange.add(player);
			}
		}
		if (inRange.isEmpty() || selector.equals("@a"))
		{
			return inRange.toArray(new mw[0]);
		}
		if (selector.equals("@r"))
		{
			return new mw[]{inRange.get(RANDOM.nextInt(inRange.size()))};
		}
		if (selector.equals("@p"))
		{
			mw nearest = inRange.get(0);
			for (mw player : inRange)
			{
				if (distance(player, at) < distance(nearest, at))
				{
					nearest = player;
				}
			}
			return new mw[]{nearest};
		}
		return new mw[0];
	}

	private static double[] position(ac sender)
	{
		if (sender instanceof agp)
		{
			agp block = (agp) sender;
			return new double[]{block.x + 0.5, block.y + 0.5, block.z + 0.5};
		}
		if (sender instanceof mw)
		{
			mw player = (mw) sender;
			return new double[]{player.s, player.t, player.u};
		}
		ays info = MinecraftServer.I().getWorldManager(0).N();
		return new double[]{info.c(), info.d(), info.e()};
	}

	private static double distance(mw player, double[] at)
	{
		double dx = player.s - at[0];
		double dy = player.t - at[1];
		double dz = player.u - at[2];
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
