// Stand-in for WorldEdit's edit session (not the real library): reads and sets blocks of one world
// and keeps the changes made through it, newest last, so that undo() can put them back.
package com.sk89q.worldedit;

import com.sk89q.worldedit.blocks.BaseBlock;

import java.util.ArrayList;
import java.util.List;

public class EditSession
{
	private final LocalWorld world;
	private final List<Object[]> changes = new ArrayList<Object[]>();

	public EditSession(LocalWorld world)
	{
		this.world = world;
	}

	public BaseBlock getBlock(Vector pt)
	{
		return this.rawGetBlock(pt);
	}

	public BaseBlock rawGetBlock(Vector pt)
	{
		return new BaseBlock(this.world.getBlockType(pt), this.world.getBlockData(pt));
	}

	/** Sets the block and its data without recording the change; true if the world changed. */
	public boolean smartSetBlock(Vector pt, BaseBlock block)
	{
		if (this.rawGetBlock(pt).equals(block))
		{
			return false;
		}
		this.world.setBlockType(pt, block.getType());
		this.world.setBlockData(pt, block.getData());
		return true;
	}

	public void rememberChange(Vector pt, BaseBlock existing, BaseBlock block)
	{
		this.changes.add(new Object[]{pt, existing, block});
	}

	public void undo()
	{
		for (int i = this.changes.size() - 1; i >= 0; i--)
		{
			Object[] change = this.changes.get(i);
			this.smartSetBlock((Vector) change[0], (BaseBlock) change[1]);
		}
		this.changes.clear();
	}
}
