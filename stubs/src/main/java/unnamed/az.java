// Stand-in for the game's /say command (not the real game): tells everyone a message.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class az extends y
{
	@Override
	public String c()
	{
		return "say";
	}

	@Override
	public int a()
	{
		return 1;
	}

	@Override
	public String c(ac sender)
	{
		return "/say <message ...>";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		usage(args, 1, sender);
		MinecraftServer.I().ah().sendChatMessageToAllPlayers("[" + nameOf(sender) + "] " + join(args, 0));
	}
}
