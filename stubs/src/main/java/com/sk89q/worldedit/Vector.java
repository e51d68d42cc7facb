// Stand-in for WorldEdit's 3D vector (not the real library).
package com.sk89q.worldedit;

public class Vector
{
	protected final double x;
	protected final double y;
	protected final double z;

	public Vector(double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX()
	{
		return this.x;
	}

	public double getY()
	{
		return this.y;
	}

	public double getZ()
	{
		return this.z;
	}

	/**
	 * WorldEdit rounds in all three getBlock methods, while this stub floors, so 2.5 gives 3 there
	 * but 2 here, and -0.5 gives 0 there but -1 here.
	 */
	public int getBlockX()
	{
		return (int) Math.floor(this.x);
	}

	public int getBlockY()
	{
		return (int) Math.floor(this.y);
	}

	public int getBlockZ()
	{
		return (int) Math.floor(this.z);
	}

	public Vector add(int x, int y, int z)
	{
		return new Vector(this.x + x, this.y + y, this.z + z);
	}

	public double distanceSq(Vector other)
	{
		double dx = other.x - this.x;
		double dy = other.y - this.y;
		double dz = other.z - this.z;
		return dx * dx + dy * dy + dz * dz;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof Vector))
		{
			return false;
		}
		Vector vector = (Vector) other;
		return vector.x == this.x && vector.y == this.y && vector.z == this.z;
	}

	@Override
	public int hashCode()
	{
		return Double.valueOf(this.x).hashCode() * 31 * 31 + Double.valueOf(this.y).hashCode() * 31 + Double.valueOf(this.z).hashCode();
	}

	@Override
	public String toString()
	{
		return "(" + this.x + ", " + this.y + ", " + this.z + ")";
	}
}
