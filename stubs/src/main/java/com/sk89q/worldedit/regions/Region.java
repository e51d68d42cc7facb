// Stand-in for WorldEdit's selected region (not the real library): the box between two corners.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.Vector2D;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * WorldEdit's Region is an interface, with the box kept by CuboidRegion, while this stub is a
 * concrete class built straight from two corners.
 */
public class Region
{
	private final Vector min;
	private final Vector max;

	public Region(Vector pos1, Vector pos2)
	{
		this.min = new Vector(Math.min(pos1.getBlockX(), pos2.getBlockX()), Math.min(pos1.getBlockY(), pos2.getBlockY()), Math.min(pos1.getBlockZ(), pos2.getBlockZ()));
		this.max = new Vector(Math.max(pos1.getBlockX(), pos2.getBlockX()), Math.max(pos1.getBlockY(), pos2.getBlockY()), Math.max(pos1.getBlockZ(), pos2.getBlockZ()));
	}

	public Vector getMinimumPoint()
	{
		return this.min;
	}

	public Vector getMaximumPoint()
	{
		return this.max;
	}

	public boolean contains(Vector pt)
	{
		return pt.getBlockX() >= this.min.getBlockX() && pt.getBlockX() <= this.max.getBlockX()
				&& pt.getBlockY() >= this.min.getBlockY() && pt.getBlockY() <= this.max.getBlockY()
				&& pt.getBlockZ() >= this.min.getBlockZ() && pt.getBlockZ() <= this.max.getBlockZ();
	}

	/** The chunks (16 by 16 columns) the region touches. */
	public Set<Vector2D> getChunks()
	{
		Set<Vector2D> chunks = new LinkedHashSet<Vector2D>();
		for (int x = this.min.getBlockX() >> 4; x <= this.max.getBlockX() >> 4; x++)
		{
			for (int z = this.min.getBlockZ() >> 4; z <= this.max.getBlockZ() >> 4; z++)
			{
				chunks.add(new Vector2D(x, z));
			}
		}
		return chunks;
	}
}
