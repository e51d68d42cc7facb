// Stand-in for the game's title screen (not the real game): Singleplayer (1), Multiplayer (2),
// Options (0), Quit (4). As the patched game does, its init asks the mod's main-menu hook first.
package unnamed;

import veltavel.client.EduClientHooks;

public class bee extends bdw
{
	@Override
	public void b()
	{
		// the mod's event handler may already have put another screen in its place
		if (this.k.currentScreen != this || EduClientHooks.getS().guimainmenu_initGui())
		{
			return;
		}
		this.n.add(new bcb(1, this.l / 2 - 100, this.m / 4 + 48, de.a().a("menu.singleplayer")));
		this.n.add(new bcb(2, this.l / 2 - 100, this.m / 4 + 72, de.a().a("menu.multiplayer")));
		this.n.add(new bcb(0, this.l / 2 - 100, this.m / 4 + 108, 98, 20, de.a().a("menu.options")));
		this.n.add(new bcb(4, this.l / 2 + 2, this.m / 4 + 108, 98, 20, de.a().a("menu.quit")));
	}

	@Override
	protected void a(bcb button)
	{
		if (button.k == 0)
		{
			this.k.a(new bdm(this, this.k.u));
		} else if (button.k == 1)
		{
			this.k.a(new bdx(this));
		} else if (button.k == 2)
		{
			this.k.a(new bfz(this));
		} else if (button.k == 4)
		{
			this.k.shutdown();
		}
	}

	@Override
	public boolean d()
	{
		return false;
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		c();
		super.a(mouseX, mouseY, partialTicks);
	}
}
