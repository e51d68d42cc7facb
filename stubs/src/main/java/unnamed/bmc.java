// Stand-in for the game's skin image fixer passed to a download texture (not the real game): hands
// the image on as it is.
package unnamed;

import java.awt.image.BufferedImage;

public class bmc
{
	public BufferedImage fix(BufferedImage image)
	{
		return image;
	}
}
