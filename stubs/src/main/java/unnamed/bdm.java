// Stand-in for the game's options screen (not the real game): Language (100), the game's buttons
// the mod takes out (104 snooper, 107 stream, 8675309 shader), Done (200) saves and goes back.
package unnamed;

public class bdm extends bdw
{
	private final bdw parent;
	private final bbj settings;

	public bdm(bdw parent, bbj settings)
	{
		this.parent = parent;
		this.settings = settings;
	}

	@Override
	public void b()
	{
		this.n.add(new bcb(100, this.l / 2 - 155, this.m / 6 + 72 - 6, 150, 20, de.a().a("options.language")));
		this.n.add(new bcb(104, this.l / 2 + 5, this.m / 6 + 72 - 6, 150, 20, de.a().a("options.snooper.view")));
		this.n.add(new bcb(107, this.l / 2 - 155, this.m / 6 + 96 - 6, 150, 20, de.a().a("options.stream")));
		this.n.add(new bcb(8675309, this.l / 2 + 5, this.m / 6 + 96 - 6, 150, 20, "Super Secret Settings..."));
		this.n.add(new bcb(200, this.l / 2 - 100, this.m / 6 + 168, de.a().a("gui.done")));
	}

	@Override
	protected void a(bcb button)
	{
		if (button.k == 100)
		{
			this.settings.b();
			this.k.a(new bdj(this, this.settings));
		} else if (button.k == 200)
		{
			this.settings.b();
			this.k.a(this.parent);
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		c();
		a(this.k.l, de.a().a("options.title"), this.l / 2, 15, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
