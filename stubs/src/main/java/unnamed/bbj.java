// Stand-in for the game's options (not the real game): the movement and chat key bindings, the list
// of all key bindings `as` (the mod loader adds the mod's), and their codes kept in options.txt
// ("key_<description>:<code>" lines) in the working directory.
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class bbj
{
	public bal U = new bal("key.forward", Keyboard.KEY_W, "key.categories.movement");
	public bal V = new bal("key.left", Keyboard.KEY_A, "key.categories.movement");
	public bal W = new bal("key.back", Keyboard.KEY_S, "key.categories.movement");
	public bal X = new bal("key.right", Keyboard.KEY_D, "key.categories.movement");
	public bal Y = new bal("key.jump", Keyboard.KEY_SPACE, "key.categories.movement");
	public bal Z = new bal("key.sneak", Keyboard.KEY_LSHIFT, "key.categories.movement");
	public bal chat = new bal("key.chat", Keyboard.KEY_T, "key.categories.multiplayer");
	public bal command = new bal("key.command", Keyboard.KEY_SLASH, "key.categories.multiplayer");
	public bal inventory = new bal("key.inventory", Keyboard.KEY_E, "key.categories.inventory");
	/** Every key binding. */
	public bal[] as = {U, V, W, X, Y, Z, chat, command, inventory};
	/** Third-person view (0 = first person). */
	public int aw;
	/** Language code. */
	public String language = "en_US";

	private final File file;

	public bbj(File file)
	{
		this.file = file;
		a();
	}

	/** Reads the options file. */
	public void a()
	{
		if (!this.file.isFile())
		{
			return;
		}
		try
		{
			for (String line : Files.readAllLines(this.file.toPath(), StandardCharsets.UTF_8))
			{
				String[] parts = line.split(":", 2);
				if (parts.length < 2)
				{
					continue;
				}
				if (parts[0].equals("lang"))
				{
					this.language = parts[1];
				}
				for (bal binding : this.as)
				{
					if (parts[0].equals("key_" + binding.g()))
					{
						try
						{
							binding.b(Integer.parseInt(parts[1].trim()));
						} catch (NumberFormatException e)
						{
							// kept
						}
					}
				}
			}
		} catch (IOException e)
		{
			System.out.println("Could not read options: " + e);
		}
	}

	/** Saves the options file. */
	public void b()
	{
		List<String> lines = new ArrayList<String>();
		lines.add("lang:" + this.language);
		for (bal binding : this.as)
		{
			lines.add("key_" + binding.g() + ":" + binding.i());
		}
		try
		{
			Files.write(this.file.toPath(), lines, StandardCharsets.UTF_8);
		} catch (IOException e)
		{
			System.out.println("Could not save options: " + e);
		}
	}

	/** The name shown for a key code (mouse buttons are negative, from -100). */
	public static String c(int keyCode)
	{
		if (keyCode < 0)
		{
			String name = Mouse.isCreated() ? Mouse.getButtonName(keyCode + 100) : null;
			return name == null ? "Button " + (keyCode + 101) : name;
		}
		String name = Keyboard.getKeyName(keyCode);
		return name == null ? "NONE" : name;
	}
}
