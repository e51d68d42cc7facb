// Stand-in for the game's world list (not the real game): a field with the world folder's name (the
// first folder in the client's saves folder, else "New World"), Play (1) starts it as a single-player world with the
// integrated server, Cancel (0) goes back.
package unnamed;

import java.io.File;

public class bdx extends bdw
{
	private final bdw parent;
	private bcd name;

	public bdx(bdw parent)
	{
		this.parent = parent;
	}

	@Override
	public void b()
	{
		String first = "New World";
		File[] saves = this.k.savesDir.listFiles();
		if (saves != null)
		{
			for (File save : saves)
			{
				if (save.isDirectory())
				{
					first = save.getName();
					break;
				}
			}
		}
		this.name = new bcd(this.k.l, this.l / 2 - 100, 60, 200, 20);
		this.name.a(first);
		this.name.b(true);
		this.n.add(new bcb(1, this.l / 2 - 154, this.m - 52, 150, 20, de.a().a("selectWorld.select")));
		this.n.add(new bcb(0, this.l / 2 + 4, this.m - 52, 150, 20, de.a().a("gui.cancel")));
	}

	@Override
	protected void a(bcb button)
	{
		if (button.k == 1 && !this.name.b().trim().isEmpty())
		{
			this.k.startSinglePlayer(this.name.b().trim());
		} else if (button.k == 0)
		{
			this.k.a(this.parent);
		}
	}

	@Override
	protected void a(char character, int key)
	{
		if (!this.name.a(character, key))
		{
			super.a(character, key);
		}
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		c();
		a(this.k.l, de.a().a("selectWorld.title"), this.l / 2, 20, 0xffffff);
		this.name.drawEduTextBox();
		super.a(mouseX, mouseY, partialTicks);
	}
}
