/*
 * Subclasses inherit one constructor: super(awt.f), then a(j), c(0.1F) and the tabEduNumbers tab.
 */
package veltavel.blocks.numbers;

import veltavel.forgemod.EduCreativeTabs;

import unnamed.aji;
import unnamed.awt;

public abstract class EduBlockNumberAbstract extends aji
{
	public EduBlockNumberAbstract()
	{
		super(awt.f);
		a(j);
		c(0.1F);
		a(EduCreativeTabs.tabEduNumbers);
	}
}
