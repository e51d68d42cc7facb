// Stand-in for the game client's resource pack repository (not the real game): the zip files in the
// folder "resourcepacks" of the working directory; b() lists them all, c() the active ones (first
// = top), a() looks at the folder again (active packs whose file is gone are dropped). Textures are
// read from the active packs, top first.
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;

import javax.imageio.ImageIO;

public class PackRepository
{
	private static PackRepository current;

	private final File folder;
	private final List<brf> available = new CopyOnWriteArrayList<brf>();
	private final List<brf> active = new CopyOnWriteArrayList<brf>();

	public PackRepository(File folder)
	{
		this.folder = folder;
		current = this;
		a();
	}

	/** Looks at the folder again. */
	public void a()
	{
		List<brf> found = new ArrayList<brf>();
		File[] files = this.folder.listFiles();
		if (files != null)
		{
			for (File file : files)
			{
				if (file.isFile() && file.getName().endsWith(".zip"))
				{
					brf known = find(this.available, file.getName());
					found.add(known != null ? known : new brf(file));
				}
			}
		}
		this.available.clear();
		this.available.addAll(found);
		for (brf entry : this.active)
		{
			if (!entry.getFile().isFile())
			{
				entry.b();
				this.active.remove(entry);
			}
		}
	}

	/** All packs in the folder. */
	public List<brf> b()
	{
		return this.available;
	}

	/** The active packs, top first. */
	public List<brf> c()
	{
		return this.active;
	}

	public void addResourcePackToTopOfTheList(brf entry)
	{
		this.active.remove(entry);
		this.active.add(0, entry);
	}

	/** An image from the active packs (assets/<domain>/<path>), or null. */
	static BufferedImage readFromPacks(bqx location)
	{
		if (current == null)
		{
			return null;
		}
		for (brf entry : current.active)
		{
			try
			{
				ZipEntry zipEntry = entry.zip().getEntry("assets/" + location.getDomain() + "/" + location.getPath());
				if (zipEntry != null)
				{
					try (InputStream in = entry.zip().getInputStream(zipEntry))
					{
						return ImageIO.read(in);
					}
				}
			} catch (Exception e)
			{
				System.out.println("Could not read " + location + " from " + entry.d() + ": " + e);
			}
		}
		return null;
	}

	private static brf find(List<brf> entries, String name)
	{
		for (brf entry : entries)
		{
			if (entry.d().equals(name))
			{
				return entry;
			}
		}
		return null;
	}
}
