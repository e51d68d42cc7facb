// Stand-in for the game's /save-all command (not the real game): saves the world.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bh extends y
{
	@Override
	public String c()
	{
		return "save-all";
	}

	@Override
	public int a()
	{
		return 4;
	}

	@Override
	public String c(ac sender)
	{
		return "/save-all";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		MinecraftServer.I().save();
		tell(sender, "Saved the world");
	}
}
