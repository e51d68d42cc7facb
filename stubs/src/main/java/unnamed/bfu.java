// Stand-in for the game's inventory screen (not the real game): lists the player's stacks; Escape
// or the inventory key closes it.
package unnamed;

public class bfu extends bdw
{
	private final bjk player;

	public bfu(bjk player, boolean creative)
	{
		this.player = player;
	}

	@Override
	protected void a(char character, int key)
	{
		if (key == this.k.u.inventory.i())
		{
			this.k.a((bdw) null);
			this.k.l();
		} else
		{
			super.a(character, key);
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		c();
		a(this.k.l, de.a().a("container.inventory"), this.l / 2, 20, 0xffffff);
		int row = 0;
		for (int slot = 0; slot < this.player.bm.a.length; slot++)
		{
			add stack = this.player.bm.a[slot];
			if (stack != null)
			{
				b(this.k.l, slot + ": " + stack.b + " " + stack.s(), this.l / 2 - 80, 36 + 10 * row++, 0xe0e0e0);
			}
		}
		super.a(mouseX, mouseY, partialTicks);
	}
}
