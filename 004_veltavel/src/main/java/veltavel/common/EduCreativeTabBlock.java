/*
 * Passes its label to the abt constructor and answers e() with adb.a applied to
 * EduBlocks.blockInfoSign.
 */
package veltavel.common;

import veltavel.blocks.EduBlocks;

import unnamed.abt;
import unnamed.adb;

public class EduCreativeTabBlock extends abt
{
	
	public EduCreativeTabBlock(String label) 
	{
		super(label);
	}

	@Override
	public adb e() 
	{
		return adb.a(EduBlocks.blockInfoSign);
	}

}
