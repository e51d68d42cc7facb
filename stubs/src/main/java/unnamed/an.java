// Stand-in for the game's /me command (not the real game): tells everyone what the sender does.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class an extends y
{
	@Override
	public String c()
	{
		return "me";
	}

	@Override
	public int a()
	{
		return 0;
	}

	@Override
	public String c(ac sender)
	{
		return "/me <action ...>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		MinecraftServer.I().ah().sendChatMessageToAllPlayers("* " + nameOf(sender) + " " + join(args, 0));
	}
}
