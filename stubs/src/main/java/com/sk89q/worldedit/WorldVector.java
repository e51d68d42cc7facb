// Stand-in for WorldEdit's position in a world (not the real library).
package com.sk89q.worldedit;

public class WorldVector extends Vector
{
	private final LocalWorld world;

	public WorldVector(LocalWorld world, double x, double y, double z)
	{
		super(x, y, z);
		this.world = world;
	}

	public WorldVector(LocalWorld world, int x, int y, int z)
	{
		super(x, y, z);
		this.world = world;
	}

	public LocalWorld getWorld()
	{
		return this.world;
	}
}
