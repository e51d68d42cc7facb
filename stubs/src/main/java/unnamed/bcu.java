// Stand-in for the game's open-link question (not the real game): shows the link with Yes, No and
// Copy; Yes and No answer the parent through bcv.a(answer, id).
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

public class bcu extends bdw
{
	private final bdw parent;
	private final String link;
	private final int id;
	private final boolean trusted;

	public bcu(bdw parent, String link, int id, boolean trusted)
	{
		this.parent = parent;
		this.link = link;
		this.id = id;
		this.trusted = trusted;
	}

	@Override
	public void b()
	{
		this.n.add(new bcb(0, this.l / 3 - 83, this.m / 6 + 96, 100, 20, de.a().a("gui.yes")));
		this.n.add(new bcb(2, this.l / 3 * 2 - 83, this.m / 6 + 96, 100, 20, de.a().a("chat.copy")));
		this.n.add(new bcb(1, this.l / 3 * 2 + 17, this.m / 6 + 96, 100, 20, de.a().a("gui.no")));
	}

	@Override
	protected void a(bcb button)
	{
		if (button.k == 2)
		{
			try
			{
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(this.link), null);
			} catch (Exception e)
			{
				System.out.println("Could not copy the link: " + e);
			}
		}
		((bcv) this.parent).a(button.k == 0, this.id);
	}

	@Override
	public void a(int mouseX, int mouseY, float partialTicks)
	{
		c();
		a(this.k.l, de.a().a("chat.link.confirm"), this.l / 2, 70, 0xffffff);
		a(this.k.l, this.link, this.l / 2, 90, 0xffff55);
		if (!this.trusted)
		{
			a(this.k.l, de.a().a("chat.link.warning"), this.l / 2, 110, 0xcc5555);
		}
		super.a(mouseX, mouseY, partialTicks);
	}
}
