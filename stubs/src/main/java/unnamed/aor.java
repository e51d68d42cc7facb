// Stand-in for the game's tile entity base (not the real game): a(dh) reads, b(dh) writes its state.
package unnamed;

public class aor
{
	public void a(dh tag)
	{
	}

	public void b(dh tag)
	{
	}
}
