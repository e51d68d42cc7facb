// Stand-in for the game client's copy of a world (not the real game): client and integrated server
// run in one process, so blocks, metadata and time are read from and written to the server's world
// of the same dimension; E marks it as the client's.
package unnamed;

public class ClientWorld extends ahb
{
	private final ahb server;

	public ClientWorld(ahb server)
	{
		super(server.dimension, server.N().k(), server.H());
		this.server = server;
		this.E = true;
	}

	public ahb getServerWorld()
	{
		return this.server;
	}

	@Override
	public aji a(int x, int y, int z)
	{
		return this.server.a(x, y, z);
	}

	@Override
	public int e(int x, int y, int z)
	{
		return this.server.e(x, y, z);
	}

	@Override
	public boolean a(int x, int y, int z, int meta, int flags)
	{
		return this.server.a(x, y, z, meta, flags);
	}

	@Override
	public aor getTileEntity(int x, int y, int z)
	{
		return this.server.getTileEntity(x, y, z);
	}

	@Override
	public long J()
	{
		return this.server.J();
	}

	/** Sets the world time. */
	public void b(long time)
	{
		this.server.setWorldTime(time);
	}
}
