// Stand-in for the game's tile entity base (not the real game): c/d/e is its block position, a(dh)
// reads and b(dh) writes its state, e() marks it changed.
package unnamed;

public class aor
{
	public int c;
	public int d;
	public int e;
	private boolean changed;

	public void a(dh tag)
	{
	}

	public void b(dh tag)
	{
	}

	public void e()
	{
		this.changed = true;
	}

	public boolean isChanged()
	{
		return this.changed;
	}
}
