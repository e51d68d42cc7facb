// Stand-in for the game's player-list entry on the client (not the real game): a is the name.
package unnamed;

public class bjl
{
	public String a;

	public bjl(String name)
	{
		this.a = name;
	}
}
