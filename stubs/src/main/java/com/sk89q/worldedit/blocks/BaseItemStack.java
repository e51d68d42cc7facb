// Stand-in for WorldEdit's item stack value (not the real library).
package com.sk89q.worldedit.blocks;

public class BaseItemStack
{
	private final int type;
	private final int amount;
	private final int data;

	public BaseItemStack(int type, int amount, int data)
	{
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public int getType()
	{
		return this.type;
	}

	public int getAmount()
	{
		return this.amount;
	}

	public int getData()
	{
		return this.data;
	}
}
