// Stand-in for the game's key binding (not the real game): a description, a key code and a
// category; the game loop reports key presses with a(code, down), f() answers each press once.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class bal
{
	private static final List<bal> ALL = new ArrayList<bal>();

	private final String description;
	private final String category;
	private int keyCode;
	private boolean down;
	private int presses;

	public bal(String description, int keyCode, String category)
	{
		this.description = description;
		this.keyCode = keyCode;
		this.category = category;
		synchronized (ALL)
		{
			ALL.add(this);
		}
	}

	/** A key went down or up: the bindings on that key follow it. */
	public static void a(int keyCode, boolean down)
	{
		if (keyCode == 0)
		{
			return;
		}
		synchronized (ALL)
		{
			for (bal binding : ALL)
			{
				if (binding.keyCode == keyCode)
				{
					binding.down = down;
					if (down)
					{
						binding.presses++;
					}
				}
			}
		}
	}

	/** Lets go of every binding (after the key codes change). */
	public static void b()
	{
		synchronized (ALL)
		{
			for (bal binding : ALL)
			{
				binding.down = false;
				binding.presses = 0;
			}
		}
	}

	/** Sets the key code. */
	public void b(int keyCode)
	{
		this.keyCode = keyCode;
	}

	/** True once for each press not yet asked about. */
	public boolean f()
	{
		if (this.presses == 0)
		{
			return false;
		}
		this.presses--;
		return true;
	}

	/** The key is held. */
	public boolean e()
	{
		return this.down;
	}

	public String g()
	{
		return this.description;
	}

	public String h()
	{
		return this.category;
	}

	public int i()
	{
		return this.keyCode;
	}
}
