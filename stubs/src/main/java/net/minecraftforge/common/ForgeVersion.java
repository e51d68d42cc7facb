// Stand-in for the mod loader's version info (not the real loader).
package net.minecraftforge.common;

public class ForgeVersion
{
	public static String getVersion()
	{
		return "stand-in";
	}
}
