// Stand-in for the game's GL helper (not the real game): c(...) sets the blend functions for colour
// and alpha (both from the colour pair where the card can't split them).
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GLContext;

public class buu
{
	public static void c(int sourceColor, int destColor, int sourceAlpha, int destAlpha)
	{
		if (GLContext.getCapabilities().OpenGL14)
		{
			GL14.glBlendFuncSeparate(sourceColor, destColor, sourceAlpha, destAlpha);
		} else
		{
			GL11.glBlendFunc(sourceColor, destColor);
		}
	}
}
