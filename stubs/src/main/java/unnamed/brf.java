// Stand-in for the game's resource pack entry (not the real game): a zip file in the resource pack
// folder; d() is its file name, b() closes it.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class brf
{
	private final File file;
	private ZipFile zip;

	public brf(File file)
	{
		this.file = file;
	}

	public File getFile()
	{
		return this.file;
	}

	/** Closes the pack's file. */
	public synchronized void b()
	{
		if (this.zip != null)
		{
			try
			{
				this.zip.close();
			} catch (IOException e)
			{
				// closed anyway
			}
			this.zip = null;
		}
	}

	public String d()
	{
		return this.file.getName();
	}

	synchronized ZipFile zip() throws IOException
	{
		if (this.zip == null)
		{
			this.zip = new ZipFile(this.file);
		}
		return this.zip;
	}
}
