// Stand-in for the game's command base (not the real game): c() is the name, c(sender) the usage,
// a() the op level needed, b(sender, args) runs it; b(sender) is the sender as a player (null when
// the sender is no player). The helpers below are shared by the stand-in's built-in commands.
package unnamed;

import net.minecraft.server.MinecraftServer;

public abstract class y
{
	public int a()
	{
		return 4;
	}

	public abstract String c();

	public String c(ac sender)
	{
		return "/" + c();
	}

	public abstract void b(ac sender, String[] args);

	public static mw b(ac sender)
	{
		return sender instanceof mw ? (mw) sender : null;
	}

	/** Sends a line to a sender: a player's chat, the console or the command block's output. */
	public static void tell(ac sender, String message)
	{
		if (sender instanceof mw)
		{
			((mw) sender).a.a(new gj(new fq(message)));
		} else if (sender instanceof agp)
		{
			((agp) sender).output(message);
		} else
		{
			MinecraftServer.I().e(message);
		}
	}

	/** The sender's name: the player's alias, "Server" or "@". */
	public static String nameOf(ac sender)
	{
		if (sender instanceof mw)
		{
			return ((mw) sender).getName();
		}
		return sender instanceof agp ? "@" : "Server";
	}

	protected void usage(String[] args, int least, ac sender)
	{
		if (args.length < least)
		{
			throw new cd("Usage: " + c(sender), new Object[0]);
		}
	}

	protected static int parse(String text)
	{
		try
		{
			return Integer.parseInt(text);
		} catch (NumberFormatException e)
		{
			throw new cd("'%s' is not a valid number", new Object[]{text});
		}
	}

	protected static double parseCoordinate(double base, String text)
	{
		if (text.startsWith("~"))
		{
			return base + (text.length() > 1 ? Double.parseDouble(text.substring(1)) : 0);
		}
		try
		{
			return Double.parseDouble(text);
		} catch (NumberFormatException e)
		{
			throw new cd("'%s' is not a valid number", new Object[]{text});
		}
	}

	/** The player online under a name, or an error. */
	protected static mw player(String name)
	{
		mw player = MinecraftServer.I().ah().a(name);
		if (player == null)
		{
			throw new cd("That player cannot be found", new Object[0]);
		}
		return player;
	}

	/** The sender as a player, or an error. */
	protected static mw self(ac sender)
	{
		mw player = b(sender);
		if (player == null)
		{
			throw new cd("You must specify which player you wish to perform this action on.", new Object[0]);
		}
		return player;
	}

	/** The text of args from an index on, joined by spaces. */
	protected static String join(String[] args, int from)
	{
		StringBuilder text = new StringBuilder();
		for (int i = from; i < args.length; i++)
		{
			text.append(i > from ? " " : "").append(args[i]);
		}
		return text.toString();
	}
}
