// Stand-in for the game's /give command (not the real game): puts items (by name or id) into a player's inventory; what does not fit is dropped.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class at extends y
{
	@Override
	public String c()
	{
		return "give";
	}

	@Override
	public int a()
	{
		return 2;
	}

	@Override
	public String c(ac sender)
	{
		return "/give <player> <item> [amount] [data]";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 2, sender);
		mw player = player(args[0]);
		adb item = adr.b(args[1]);
		if (item == null)
		{
			throw new cd("There is no such item with name %s", new Object[]{args[1]});
		}
		int amount = args.length > 2 ? parse(args[2]) : 1;
		int data = args.length > 3 ? parse(args[3]) : 0;
		if (amount < 1 || amount > 64)
		{
			throw new cd("The number you have entered (%s) is too small or too big", new Object[]{amount});
		}
		add stack = new add(item, amount, data);
		if (!player.bm.a(stack))
		{
			player.a(stack, false);
		}
		tell(sender, "Given [" + item + "] * " + amount + " to " + player.getName());
	}
}
