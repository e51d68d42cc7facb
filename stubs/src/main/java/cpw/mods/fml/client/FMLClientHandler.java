// Stand-in for the mod loader's client handler (not the real loader): isLoading() is true while
// the mods load; connectToServerAtStartup(host, port) connects the client as its connecting screen
// does.
package cpw.mods.fml.client;

import cpw.mods.fml.common.Loader;

import unnamed.bao;
import unnamed.bcx;
import unnamed.bee;

public class FMLClientHandler
{
	private static final FMLClientHandler INSTANCE = new FMLClientHandler();

	private volatile boolean loading;

	public static FMLClientHandler instance()
	{
		return INSTANCE;
	}

	/** Loads the mods for the client (the client start calls it once). */
	public void beginClientLoading()
	{
		this.loading = true;
		try
		{
			Loader.instance().loadMods(cpw.mods.fml.relauncher.Side.CLIENT);
		} finally
		{
			this.loading = false;
		}
	}

	public boolean isLoading()
	{
		return this.loading;
	}

	public void connectToServerAtStartup(String host, int port)
	{
		bao client = bao.B();
		client.a(new bcx(new bee(), client, host, port));
	}
}
