// Stand-in for the game client's session (not the real game): a = the player name, b = the player id.
package unnamed;

public class Session
{
	public String a;
	public String b;

	public Session(String name, String id)
	{
		this.a = name;
		this.b = id;
	}

	/** The player id. */
	public String d()
	{
		return this.b == null ? "" : this.b;
	}
}
