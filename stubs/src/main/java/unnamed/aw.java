// Stand-in for the game's /kill command (not the real game): the sender dies and comes back at the spawn point.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class aw extends y
{
	@Override
	public String c()
	{
		return "kill";
	}

	@Override
	public int a()
	{
		return 0;
	}

	@Override
	public String c(ac sender)
	{
		return "/kill";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		mw player = self(sender);
		ays spawn = MinecraftServer.I().getWorldManager(0).N();
		MinecraftServer.I().ah().sendChatMessageToAllPlayers(player.getName() + " died");
		MinecraftServer.I().ah().sendPlayerToOtherDimensionXYZ(player, 0, spawn.c() + 0.5, spawn.d(), spawn.e() + 0.5, player.y, player.z);
	}
}
