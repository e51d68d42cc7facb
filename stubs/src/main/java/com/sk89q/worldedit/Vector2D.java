// Stand-in for WorldEdit's 2D vector (not the real library), e.g. a chunk position.
package com.sk89q.worldedit;

public class Vector2D
{
	private final int x;
	private final int z;

	public Vector2D(int x, int z)
	{
		this.x = x;
		this.z = z;
	}

	public int getBlockX()
	{
		return this.x;
	}

	public int getBlockZ()
	{
		return this.z;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Vector2D && ((Vector2D) other).x == this.x && ((Vector2D) other).z == this.z;
	}

	@Override
	public int hashCode()
	{
		return this.x * 31 + this.z;
	}
}
