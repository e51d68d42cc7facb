// Stand-in for WorldEdit's own table of block types (not the real library). The table is not part
// of the stand-in, so fromID knows no id and callers fall back to the game's block registry.
package com.sk89q.worldedit.blocks;

public class BlockType
{
	public static BlockType fromID(int id)
	{
		return null;
	}
}
