// Stand-in for the game's player capabilities (not the real game): a invulnerable, b flying,
// c may fly, d creative building.
package unnamed;

public class yw
{
	public boolean a;
	public boolean b;
	public boolean c;
	public boolean d;

	@Override
	public String toString()
	{
		return "invulnerable=" + a + " flying=" + b + " mayfly=" + c + " creative=" + d;
	}
}
