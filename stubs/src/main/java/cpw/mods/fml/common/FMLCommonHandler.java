// Stand-in for the mod loader's common handler (not the real loader): opens a screen in the client
// running in this process.
package cpw.mods.fml.common;

import unnamed.bao;
import unnamed.bdw;

public class FMLCommonHandler
{
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

	public static FMLCommonHandler instance()
	{
		return INSTANCE;
	}

	public void showGuiScreen(Object clientGuiScreen)
	{
		bao.B().a((bdw) clientGuiScreen);
	}
}
