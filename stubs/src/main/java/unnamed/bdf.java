// Stand-in for the game's disconnected screen (not the real game): a title and the reason; the
// reason stays under the field name the mod reads by reflection (field_146304_f). Back goes to the
// parent.
package unnamed;

public class bdf extends bdw
{
	private final bdw parent;
	private final String title;
	private fj field_146304_f;

	public bdf(bdw parent, String titleKey, fj reason)
	{
		this.parent = parent;
		this.title = de.a().a(titleKey);
		this.field_146304_f = reason;
	}

	public fj getChatComponent()
	{
		return this.field_146304_f;
	}

	public String getFirstMessage()
	{
		return this.title;
	}

	public void setMessage(String message)
	{
		this.field_146304_f = new fq(message);
	}

	@Override
	public void b()
	{
		this.n.add(new bcb(0, this.l / 2 - 100, this.m / 4 + 120 + 12, de.a().a("gui.toMenu")));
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
		a(this.k.l, this.title, this.l / 2, this.m / 2 - 50, 0xaaaaaa);
		a(this.k.l, this.field_146304_f.c(), this.l / 2, this.m / 2 - 30, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}
}
