// Stand-in for the game's translator (not the real game). The game's language files are not
// shipped, so a key with no translation stands for itself; translations can be read from
// /lang/en_US.lang (key=value lines) on the class path.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

public class de
{
	private static final de INSTANCE = new de();

	private final Properties translations = new Properties();

	private de()
	{
		try (InputStream in = de.class.getResourceAsStream("/lang/en_US.lang"))
		{
			if (in != null)
			{
				this.translations.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static de a()
	{
		return INSTANCE;
	}

	public String a(String key)
	{
		return this.translations.getProperty(key, key);
	}

	/** The key whose translation is the given text (ignoring case), or the text itself. */
	public String getKeyForValue(String value)
	{
		for (Map.Entry<Object, Object> entry : this.translations.entrySet())
		{
			if (((String) entry.getValue()).equalsIgnoreCase(value))
			{
				return (String) entry.getKey();
			}
		}
		return value;
	}
}
