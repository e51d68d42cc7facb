// Stand-in for the game's button (not the real game): k id, h/i position, f/g size, j label,
// l enabled, m visible; drawn as a plain filled box with its label.
package unnamed;

public class bcb extends bbw
{
	public int f;
	public int g;
	public int h;
	public int i;
	public String j;
	public int k;
	public boolean l = true;
	public boolean m = true;
	/** The mouse was over it at the last draw. */
	protected boolean hovered;

	public bcb(int id, int x, int y, String label)
	{
		this(id, x, y, 200, 20, label);
	}

	public bcb(int id, int x, int y, int width, int height, String label)
	{
		this.k = id;
		this.h = x;
		this.i = y;
		this.f = width;
		this.g = height;
		this.j = label;
	}

	/** 0 when disabled, 2 when the mouse is over it, else 1. */
	public int a(boolean mouseOver)
	{
		if (!this.l)
		{
			return 0;
		}
		return mouseOver ? 2 : 1;
	}

	/** Draws the button. */
	public void a(bao client, int mouseX, int mouseY)
	{
		if (!this.m)
		{
			return;
		}
		this.hovered = mouseX >= this.h && mouseY >= this.i && mouseX < this.h + this.f && mouseY < this.i + this.g;
		int state = a(this.hovered);
		a(this.h, this.i, this.h + this.f, this.i + this.g, state == 2 ? 0xffa0a0ff : 0xffa0a0a0);
		a(this.h + 1, this.i + 1, this.h + this.f - 1, this.i + this.g - 1, state == 0 ? 0xff303030 : 0xff606060);
		b(client, mouseX, mouseY);
		int color = !this.l ? 0xa0a0a0 : this.hovered ? 0xffffa0 : 0xe0e0e0;
		a(client.l, this.j, this.h + this.f / 2, this.i + (this.g - 8) / 2, color);
	}

	/** Called while drawn (a dragged slider follows the mouse here). */
	protected void b(bao client, int mouseX, int mouseY)
	{
	}

	/** The mouse was let go. */
	public void a(int mouseX, int mouseY)
	{
	}

	/** True when pressing at x, y hits the enabled, visible button. */
	public boolean c(bao client, int mouseX, int mouseY)
	{
		return this.l && this.m && mouseX >= this.h && mouseY >= this.i && mouseX < this.h + this.f && mouseY < this.i + this.g;
	}

	/** Plays the click sound. */
	public void a(SoundHandler sounds)
	{
		sounds.a(bso.a(new bqx("gui.button.press"), 1.0F));
	}

	public void setWidth(int width)
	{
		this.f = width;
	}
}
