// Stand-in for the game's in-game menu (not the real game): Back to game (4), Options (0),
// Disconnect (1), and the game's Open to LAN (7), which the mod takes out.
package unnamed;

public class bdp extends bdw
{
	@Override
	public void b()
	{
		this.n.add(new bcb(1, this.l / 2 - 100, this.m / 4 + 120 - 16, de.a().a("menu.disconnect")));
		this.n.add(new bcb(4, this.l / 2 - 100, this.m / 4 + 24 - 16, de.a().a("menu.returnToGame")));
		this.n.add(new bcb(0, this.l / 2 - 100, this.m / 4 + 96 - 16, 98, 20, de.a().a("menu.options")));
		this.n.add(new bcb(7, this.l / 2 + 2, this.m / 4 + 96 - 16, 98, 20, de.a().a("menu.shareToLan")));
	}

	@Override
	protected void a(bcb button)
	{
		if (button.k == 0)
		{
			this.k.a(new bdm(this, this.k.u));
		} else if (button.k == 1)
		{
			this.k.disconnect();
		} else if (button.k == 4)
		{
			this.k.a((bdw) null);
			this.k.l();
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		c();
		a(this.k.l, de.a().a("menu.game"), this.l / 2, 40, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
