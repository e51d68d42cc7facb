// Stand-in for the game's texture object (not the real game): an image that becomes a GL texture
// when first bound.
package unnamed;

import java.awt.image.BufferedImage;

public class bqh
{
	/** The image to upload, or null while it is not there (yet). */
	public BufferedImage getImage()
	{
		return null;
	}
}
