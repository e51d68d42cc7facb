// Stand-in for the game's /save-on command (not the real game): turns saving on.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bj extends y
{
	@Override
	public String c()
	{
		return "save-on";
	}

	@Override
	public int a()
	{
		return 4;
	}

	@Override
	public String c(ac sender)
	{
		return "/save-on";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		MinecraftServer.I().savingEnabled = true;
		tell(sender, "Turned on world auto-saving");
	}
}
