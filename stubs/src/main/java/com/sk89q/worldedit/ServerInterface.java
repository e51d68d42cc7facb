// Stand-in for WorldEdit's view of the server (not the real library).
package com.sk89q.worldedit;

public abstract class ServerInterface
{
	public abstract int resolveItem(String name);

	public abstract boolean isValidMobType(String type);

	public abstract void reload();

	public abstract BiomeTypes getBiomes();

	public int getMaxY()
	{
		return 255;
	}
}
