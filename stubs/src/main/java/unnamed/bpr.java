// Stand-in for the game's download texture (not the real game): fetches the image from the URL on
// a background thread; until it is there (or when the fetch fails) the fallback location is used.
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public class bpr extends bqh
{
	private final bqx fallback;
	private volatile BufferedImage image;

	public bpr(final File cacheFile, final String url, bqx fallback, final bmc fixer)
	{
		this.fallback = fallback;
		Thread download = new Thread("Texture download " + url)
		{
			@Override
			public void run()
			{
				try
				{
					BufferedImage read;
					if (cacheFile != null && cacheFile.isFile())
					{
						read = ImageIO.read(cacheFile);
					} else
					{
						try (InputStream in = new URL(url).openStream())
						{
							read = ImageIO.read(in);
						}
						if (read != null && cacheFile != null)
						{
							cacheFile.getParentFile().mkdirs();
							ImageIO.write(read, "png", cacheFile);
						}
					}
					bpr.this.image = read == null ? null : fixer == null ? read : fixer.fix(read);
				} catch (Exception e)
				{
					System.out.println("Could not download texture " + url + ": " + e);
				}
			}
		};
		download.setDaemon(true);
		download.start();
	}

	@Override
	public BufferedImage getImage()
	{
		return this.image;
	}

	public bqx getFallback()
	{
		return this.fallback;
	}
}
