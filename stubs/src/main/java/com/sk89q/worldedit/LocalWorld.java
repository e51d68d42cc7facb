// Stand-in for WorldEdit's view of a world (not the real library).
package com.sk89q.worldedit;

import com.sk89q.worldedit.blocks.BaseBlock;
import com.sk89q.worldedit.blocks.BaseItemStack;
import com.sk89q.worldedit.regions.Region;

import java.util.Random;

public abstract class LocalWorld
{
	protected static final Random random = new Random();

	public abstract String getName();

	public abstract boolean setBlockType(Vector pt, int type);

	public abstract int getBlockType(Vector pt);

	public abstract void setBlockData(Vector pt, int data);

	public abstract void setBlockDataFast(Vector pt, int data);

	public abstract int getBlockData(Vector pt);

	public abstract int getBlockLightLevel(Vector pt);

	public abstract int killMobs(Vector origin, int radius, boolean killPets);

	public abstract boolean regenerate(Region region, EditSession editSession);

	public abstract boolean copyToWorld(Vector pt, BaseBlock block);

	public abstract boolean copyFromWorld(Vector pt, BaseBlock block);

	public abstract boolean clearContainerBlockContents(Vector pt);

	public abstract boolean generateTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException;

	public abstract boolean generateBigTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException;

	public abstract boolean generateBirchTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException;

	public abstract boolean generateRedwoodTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException;

	public abstract boolean generateTallRedwoodTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException;

	public abstract void dropItem(Vector pt, BaseItemStack item);

	public abstract int removeEntities(EntityType type, Vector origin, int radius);

	public abstract boolean isValidBlockType(int type);

	public abstract BiomeType getBiome(Vector2D pt);

	public abstract void setBiome(Vector2D pt, BiomeType biome);

	public int getMaxY()
	{
		return 255;
	}
}
