// Stand-in for the game's multiplayer screen (not the real game): a field with the server address
// (host[:port], default port 25565), Join (1) opens the mod's connect screen for it, Cancel (0) goes back; the server list's
// buttons (delete 2, add 3, edit 4, direct 7, refresh 8) keep the list's one entry.
package unnamed;

import veltavel.client.EduGuiConnectToServer;

public class bfz extends bdw
{
	private static String lastAddress = "localhost";

	private final bdw parent;
	private bcd address;

	public bfz(bdw parent)
	{
		this.parent = parent;
	}

	@Override
	public void b()
	{
		this.address = new bcd(this.k.l, this.l / 2 - 100, 60, 200, 20);
		this.address.f(128);
		this.address.a(lastAddress);
		this.address.b(true);
		this.n.add(new bcb(7, this.l / 2 + 4, this.m - 52, 100, 20, de.a().a("selectServer.direct")));
		this.n.add(new bcb(2, this.l / 2 - 154, this.m - 28, 70, 20, de.a().a("selectServer.delete")));
		this.n.add(new bcb(1, this.l / 2 - 154, this.m - 52, 100, 20, de.a().a("selectServer.select")));
		this.n.add(new bcb(4, this.l / 2 - 50, this.m - 52, 100, 20, de.a().a("selectServer.edit")));
		this.n.add(new bcb(3, this.l / 2 - 74, this.m - 28, 70, 20, de.a().a("selectServer.add")));
		this.n.add(new bcb(8, this.l / 2 + 4, this.m - 28, 70, 20, de.a().a("selectServer.refresh")));
		this.n.add(new bcb(0, this.l / 2 + 80, this.m - 28, 75, 20, de.a().a("gui.cancel")));
	}

	@Override
	protected void a(bcb button)
	{
		if (button.k == 1 || button.k == 7)
		{
			lastAddress = this.address.b().trim();
			String[] parts = lastAddress.split(":");
			int port = 25565;
			if (parts.length > 1)
			{
				try
				{
					port = Integer.parseInt(parts[1]);
				} catch (NumberFormatException e)
				{
					// default port
				}
			}
			// as the patched game does, joining goes through the mod's connect screen
			this.k.a(new EduGuiConnectToServer(parts[0], port, true, "", false));
		} else if (button.k == 0)
		{
			this.k.a(this.parent);
		} else if (button.k == 2)
		{
			this.address.a("");
		}
	}

	@Override
	protected void a(char character, int key)
	{
		if (!this.address.a(character, key))
		{
			super.a(character, key);
		}
	}

	@Override
	protected void a(int mouseX, int mouseY, int mouseButton)
	{
		this.address.a(mouseX, mouseY, mouseButton);
		super.a(mouseX, mouseY, mouseButton);
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		c();
		a(this.k.l, de.a().a("multiplayer.title"), this.l / 2, 20, 0xffffff);
		this.address.drawEduTextBox();
		super.a(mouseX, mouseY, partialTicks);
	}

	/** The address in the field. */
	public String getAddress()
	{
		return this.address == null ? lastAddress : this.address.b();
	}
}
