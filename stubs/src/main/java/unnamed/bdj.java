// Stand-in for the game's language screen (not the real game): one button a language (the mod's
// supported ones are the game's too), Done goes back.
package unnamed;

public class bdj extends bdw
{
	private static final String[] LANGUAGES = {"en_US", "de_DE", "es_ES", "sv_SE"};

	private final bdw parent;
	private final bbj settings;

	public bdj(bdw parent, bbj settings)
	{
		this.parent = parent;
		this.settings = settings;
	}

	@Override
	public void b()
	{
		for (int i = 0; i < LANGUAGES.length; i++)
		{
			this.n.add(new bcb(10 + i, this.l / 2 - 100, 32 + 24 * i, LANGUAGES[i]));
		}
		this.n.add(new bcb(6, this.l / 2 - 100, this.m - 38, de.a().a("gui.done")));
	}

	@Override
	protected void a(bcb button)
	{
		if (button.k == 6)
		{
			this.settings.b();
			this.k.a(this.parent);
		} else if (button.k >= 10)
		{
			this.settings.language = LANGUAGES[button.k - 10];
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		c();
		a(this.k.l, de.a().a("options.language") + ": " + this.settings.language, this.l / 2, 16, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
