// Stand-in for the game's chat screen (not the real game): a line to type into (started with the
// given text); Enter sends it as the player's chat line or command, Escape closes.
package unnamed;

import org.lwjgl.input.Keyboard;

public class bct extends bdw
{
	private final String start;
	private bcd field;

	public bct()
	{
		this("");
	}

	public bct(String start)
	{
		this.start = start;
	}

	@Override
	public void b()
	{
		Keyboard.enableRepeatEvents(true);
		this.field = new bcd(this.k.l, 4, this.m - 12, this.l - 4, 12);
		this.field.f(100);
		this.field.a(false);
		this.field.b(true);
		this.field.a(this.start);
	}

	@Override
	public void m()
	{
		Keyboard.enableRepeatEvents(false);
	}

	@Override
	public void e()
	{
		this.field.a();
	}

	@Override
	protected void a(char character, int key)
	{
		if (key == Keyboard.KEY_ESCAPE)
		{
			this.k.a((bdw) null);
		} else if (key == Keyboard.KEY_RETURN || key == Keyboard.KEY_NUMPADENTER)
		{
			String line = this.field.b().trim();
			if (!line.isEmpty())
			{
				this.k.sendChat(line);
			}
			this.k.a((bdw) null);
		} else
		{
			this.field.a(character, key);
		}
	}

	@Override
	protected void a(int mouseX, int mouseY, int mouseButton)
	{
		this.field.a(mouseX, mouseY, mouseButton);
		super.a(mouseX, mouseY, mouseButton);
	}

	@Override
	public boolean d()
	{
		return false;
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		a(2, this.m - 14, this.l - 2, this.m - 2, Integer.MIN_VALUE);
		this.field.drawEduTextBox();
		super.a(mouseX, mouseY, partialTicks);
	}

	/** The text typed so far. */
	public String getText()
	{
		return this.field == null ? this.start : this.field.b();
	}
}
