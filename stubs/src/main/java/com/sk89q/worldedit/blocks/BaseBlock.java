// Stand-in for WorldEdit's block value (not the real library): type id and data.
package com.sk89q.worldedit.blocks;

public class BaseBlock
{
	private final int type;
	private final int data;

	public BaseBlock(int type, int data)
	{
		this.type = type;
		this.data = data;
	}

	public int getType()
	{
		return this.type;
	}

	public int getData()
	{
		return this.data;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof BaseBlock && ((BaseBlock) other).type == this.type && ((BaseBlock) other).data == this.data;
	}

	@Override
	public int hashCode()
	{
		return this.type * 16 + this.data;
	}

	@Override
	public String toString()
	{
		return this.type + ":" + this.data;
	}
}
