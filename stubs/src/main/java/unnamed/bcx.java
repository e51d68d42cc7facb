// Stand-in for the game's connecting screen (not the real game): connects the client to the server
// at host:port (through the client's connect path) and shows the parent again when it fails.
package unnamed;

public class bcx extends bdw
{
	private final bdw parent;
	private final String host;
	private final int port;
	private boolean started;

	public bcx(bdw parent, bao client, String host, int port)
	{
		this.parent = parent;
		this.k = client;
		this.host = host;
		this.port = port;
	}

	@Override
	public void b()
	{
		this.n.add(new bcb(0, this.l / 2 - 100, this.m / 2 + 50, de.a().a("gui.cancel")));
	}

	@Override
	public void e()
	{
		if (!this.started)
		{
			this.started = true;
			this.k.connect(this.parent, this.host, this.port);
		}
	}

	@Override
	protected void a(bcb button)
	{
		if (button.k == 0)
		{
			this.k.a(this.parent);
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		c();
		a(this.k.l, de.a().a("connect.connecting") + " " + this.host + ":" + this.port, this.l / 2, this.m / 2 - 50, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
