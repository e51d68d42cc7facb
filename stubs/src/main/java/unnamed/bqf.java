// Stand-in for the game's texture manager (not the real game): a(location) binds the image found on
// the class path at assets/<domain>/<path> or <path>, or in the active resource packs; an image
// that is not there binds a plain grey placeholder. Texture objects (downloads) are registered with
// a(location, texture).
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class bqf
{
	private static int bound;

	private final Map<bqx, Integer> loaded = new HashMap<bqx, Integer>();
	private final Map<bqx, bqh> objects = new HashMap<bqx, bqh>();
	private int placeholder = -1;
	/** The last location bound (for tests and the `screen` line). */
	public volatile bqx lastBound;

	/** Binds the texture at the location. */
	public void a(bqx location)
	{
		this.lastBound = location;
		Integer id = this.loaded.get(location);
		if (id == null)
		{
			bqh object = this.objects.get(location);
			if (object != null)
			{
				BufferedImage image = object.getImage();
				if (image == null)
				{
					if (object instanceof bpr && ((bpr) object).getFallback() != null)
					{
						a(((bpr) object).getFallback());
					} else
					{
						bind(placeholder());
					}
					return;
				}
				id = upload(image);
			} else
			{
				BufferedImage image = read(location);
				id = image == null ? placeholder() : upload(image);
			}
			this.loaded.put(location, id);
		}
		bind(id);
	}

	/** Registers a texture object under the location. */
	public void a(bqx location, bqh texture)
	{
		this.objects.put(location, texture);
		Integer old = this.loaded.remove(location);
		if (old != null && old != this.placeholder)
		{
			GL11.glDeleteTextures(old);
		}
	}

	/** The texture object registered under the location, or null. */
	public bqh b(bqx location)
	{
		return this.objects.get(location);
	}

	/** Forgets the loaded images (after the resource packs change). */
	public void reload()
	{
		for (Integer id : this.loaded.values())
		{
			if (id != this.placeholder)
			{
				GL11.glDeleteTextures(id);
			}
		}
		this.loaded.clear();
	}

	/** Binds again the texture bound last through a(location) (after other drawing bound its own). */
	static void rebind()
	{
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, bound);
	}

	private static void bind(int id)
	{
		bound = id;
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
	}

	private static BufferedImage read(bqx location)
	{
		String[] names = {"/assets/" + location.getDomain() + "/" + location.getPath(), "/" + location.getPath()};
		for (String name : names)
		{
			try (InputStream in = bqf.class.getResourceAsStream(name))
			{
				if (in != null)
				{
					return ImageIO.read(in);
				}
			} catch (Exception e)
			{
				System.out.println("Could not read texture " + name + ": " + e);
			}
		}
		return PackRepository.readFromPacks(location);
	}

	private int placeholder()
	{
		if (this.placeholder < 0)
		{
			BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
			image.setRGB(0, 0, 0x80808080);
			this.placeholder = upload(image);
		}
		return this.placeholder;
	}

	/** Makes a GL texture of the image (RGBA, nearest filtering); returns its id. */
	static int upload(BufferedImage image)
	{
		int width = image.getWidth();
		int height = image.getHeight();
		ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
		for (int row = 0; row < height; row++)
		{
			for (int column = 0; column < width; column++)
			{
				int argb = image.getRGB(column, row);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
			}
		}
		pixels.flip();
		int id = GL11.glGenTextures();
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return id;
	}
}
