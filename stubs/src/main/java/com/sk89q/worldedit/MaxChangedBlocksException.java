// Stand-in for WorldEdit's error for an edit over its block limit (not the real library).
package com.sk89q.worldedit;

public class MaxChangedBlocksException extends Exception
{
	public MaxChangedBlocksException(int maxBlocks)
	{
		super("Over the limit of " + maxBlocks + " changed blocks");
	}
}
