/*
 * Holds two static tab objects, created once when the class loads and shared by every reader.
 */
package veltavel.forgemod;

import veltavel.common.EduCreativeTabBlock;
import veltavel.common.EduCreativeTabNumbers;

import unnamed.abt;

public class EduCreativeTabs
{

	public static final abt tabEduBlock = new EduCreativeTabBlock("edublocks");
	
	public static final abt tabEduNumbers = new EduCreativeTabNumbers("edunumbers");

}
