// Stand-in for the game's command block (not the real game): a sender placed in a world at a
// position; run(line) runs a command from it, output(line) keeps and prints what it is told.
package unnamed;

import net.minecraft.server.MinecraftServer;

public class agp implements ac
{
	private final ahb world;
	public final int x;
	public final int y;
	public final int z;
	private String lastOutput = "";

	public agp(ahb world, int x, int y, int z)
	{
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public ahb d()
	{
		return this.world;
	}

	public int run(String line)
	{
		return MinecraftServer.I().J().a(this, line);
	}

	public void output(String line)
	{
		this.lastOutput = line;
		System.out.println("[command block " + x + " " + y + " " + z + "] " + line);
	}

	public String getLastOutput()
	{
		return this.lastOutput;
	}
}
