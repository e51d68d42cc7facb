// Stand-in for the game client's connection to a server (not the real game): client and server run
// in one process, so the link leads to the game's server stand-in started in this process.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class IntegratedServerLink implements bjb.Link
{
	private final bao client;
	private final MinecraftServer server;

	private IntegratedServerLink(bao client, MinecraftServer server)
	{
		this.client = client;
		this.server = server;
	}

	/** Starts the server for a single-player world and joins it. */
	static void startSinglePlayer(bao client, String worldFolder)
	{
		client.disconnected(null, "connect.failed", new fq("No server can run in this process"));
	}

	/** Joins the server at host:port. */
	static void connect(bao client, bdw parent, String host, int port)
	{
		client.disconnected(parent, "connect.failed", new fq("No server can run in this process"));
	}

	public MinecraftServer getServer()
	{
		return this.server;
	}

	void tickPlayer()
	{
	}

	void stop()
	{
	}

	@Override
	public void chat(String line)
	{
	}

	@Override
	public void packet(ft packet)
	{
	}

	@Override
	public void place(int x, int y, int z, int side)
	{
	}

	@Override
	public ahk gameType()
	{
		return this.server.i();
	}
}
