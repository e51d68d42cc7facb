/*
 * Passes its label to the abt constructor and answers e() with adb.a applied to
 * EduBlocks.blockNumberZero.
 */
package veltavel.common;

import veltavel.blocks.EduBlocks;

import unnamed.abt;
import unnamed.adb;

public class EduCreativeTabNumbers extends abt
{

	public EduCreativeTabNumbers(String label)
	{
		super(label);
	}

	@Override
	public adb e()
	{
		return adb.a(EduBlocks.blockNumberZero);
	}

}
