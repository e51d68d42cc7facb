// Stand-in for the game's own player on the client (not the real game): position, look and motion,
// the connection a, what the movement keys ask for, chat lines sent through the connection and
// chat lines received kept by the client.
package unnamed;

public class bjk extends blk
{
	private final bao client;
	public bjb a;
	public BoundingBox C = new BoundingBox();
	/** On the ground. */
	public boolean F = true;
	/** Right-click delay. */
	public float aD;
	/** Jump held. */
	public boolean bc;
	/** Motion. */
	public double v, w, x;
	/** Sneak held. */
	public boolean sneaking;
	public float moveForward;
	public float moveStrafing;
	public boolean inPortal;

	public bjk(bao client, ahb world, bjb connection)
	{
		this.client = client;
		this.o = world;
		this.a = connection;
	}

	/** Sends a chat line or command. */
	public void a(String line)
	{
		this.a.chat(line);
	}

	/** Shows a chat line to this player. */
	public void a(fj message)
	{
		this.client.printChat(message.c());
	}

	/** Sneaking. */
	public boolean an()
	{
		return this.sneaking;
	}

	public boolean getInPortal()
	{
		return this.inPortal;
	}

	public float getMoveForward()
	{
		return this.moveForward;
	}

	public float getMoveStrafing()
	{
		return this.moveStrafing;
	}
}
