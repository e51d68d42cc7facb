// Stand-in for the game's server-side play connection of one player (not the real game): b is the
// player. What the server sends the player is printed as "[to <alias>] ..."; a(x, y, z, yaw, pitch)
// moves the player; c(reason) kicks.
package unnamed;

import io.netty.util.concurrent.GenericFutureListener;

import net.minecraft.server.MinecraftServer;

public class nh
{
	public final Connection a = new Connection();
	public final mw b;
	private final MinecraftServer server;

	public nh(MinecraftServer server, mw player)
	{
		this.server = server;
		this.b = player;
	}

	/** Sends a packet. */
	public void a(ft packet)
	{
		print(String.valueOf(packet));
	}

	/** Moves the player. */
	public void a(double x, double y, double z, float yaw, float pitch)
	{
		this.b.bs = this.b.y;
		this.b.aJ = this.b.z;
		this.b.setPosition(x, y, z);
		this.b.y = yaw;
		this.b.z = pitch;
		print("position " + x + " " + y + " " + z + " dim " + this.b.ap);
	}

	/** Kicks the player. */
	public void c(String reason)
	{
		fq text = new fq(reason);
		this.a.a(new ju(text), new GenericFutureListener[0]);
		this.a.a(text);
	}

	/** A line the player's client is sent. */
	public void print(String line)
	{
		System.out.println("[to " + this.b.getName() + "] " + line);
	}

	/** The network connection: sends packets, closes with a reason. */
	public class Connection
	{
		public void a(ju packet, GenericFutureListener[] listeners)
		{
			nh.this.a(packet);
		}

		public void a(fj reason)
		{
			server.ah().disconnect(b, reason.c());
		}
	}
}
