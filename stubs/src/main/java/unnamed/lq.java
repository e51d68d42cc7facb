// Stand-in for the game's server properties file (not the real game): key=value lines read from a
// file; a(key, default) reads a number.
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class lq
{
	private final Properties properties = new Properties();

	public lq(File file)
	{
		if (file.exists())
		{
			try (InputStream in = new FileInputStream(file))
			{
				this.properties.load(in);
			} catch (IOException e)
			{
				System.out.println("Failed to load " + file + ": " + e);
			}
		}
	}

	public int a(String key, int defaultValue)
	{
		try
		{
			return Integer.parseInt(this.properties.getProperty(key, String.valueOf(defaultValue)).trim());
		} catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	public String a(String key, String defaultValue)
	{
		return this.properties.getProperty(key, defaultValue);
	}
}
