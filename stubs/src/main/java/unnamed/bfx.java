// Stand-in for the game's sign editor (not the real game): the sign being edited, the line being
// edited and a Done button (getDoneButton); a is the button pressed last.
package unnamed;

public class bfx extends bdw
{
	private final apm sign;
	private int editLine;
	private bcb done;
	protected bcb a;

	public bfx(apm sign)
	{
		this.sign = sign;
	}

	@Override
	public void b()
	{
		this.done = new bcb(0, this.l / 2 - 100, this.m / 4 + 120, de.a().a("gui.done"));
		this.n.add(this.done);
	}

	@Override
	protected void a(bcb button)
	{
		if (button == this.done)
		{
			this.k.a((bdw) null);
		}
	}

	@Override
	protected void b(int mouseX, int mouseY, int mouseButton)
	{
		if (this.a != null && mouseButton == 0)
		{
			this.a.a(mouseX, mouseY);
			this.a = null;
		}
		super.b(mouseX, mouseY, mouseButton);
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
		a(this.k.l, de.a().a("sign.edit"), this.l / 2, 40, 0xffffff);
		super.a(mouseX, mouseY, partialTicks);
	}

	public bcb getDoneButton()
	{
		return this.done;
	}

	public apm getEntitySign()
	{
		return this.sign;
	}

	public int getEditLine()
	{
		return this.editLine;
	}

	public void setEditLine(int line)
	{
		this.editLine = line;
	}
}
