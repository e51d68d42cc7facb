// Stand-in for the game's /save-off command (not the real game): turns saving off.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class bi extends y
{
	@Override
	public String c()
	{
		return "save-off";
	}

	@Override
	public int a()
	{
		return 4;
	}

	@Override
	public String c(ac sender)
	{
		return "/save-off";
	}

	@Override
	public void b(ac sender, String[] args)
	{
		MinecraftServer.I().savingEnabled = false;
		tell(sender, "Turned off world auto-saving");
	}
}
