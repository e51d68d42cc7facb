// Stand-in for the game's login handler (not the real game): a(reason) refuses the login and
// tells the connecting client why.
package unnamed;

public class nn
{
	private final String name;
	private String refusal;

	public nn(String name)
	{
		this.name = name;
	}

	public void a(String reason)
	{
		this.refusal = reason;
		System.out.println("[to " + this.name + "] disconnected: " + reason);
	}

	/** The reason the login was refused, null while it was not. */
	public String getRefusal()
	{
		return this.refusal;
	}
}
