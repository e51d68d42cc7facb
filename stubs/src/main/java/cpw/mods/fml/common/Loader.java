// Stand-in for the mod loader (not the real loader): loadMods(side) finds the classes marked @Mod
// in the class path's folders and jars, sets their @Mod.Instance field, fills their @SidedProxy
// field with the class for the side, and calls their @Mod.EventHandler methods with the
// pre-init, init and post-init events.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class Loader
{
	private static final Loader INSTANCE = new Loader();
	private static final byte[] MOD_DESCRIPTOR = "Lcpw/mods/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);

	private final List<ModContainer> mods = new ArrayList<ModContainer>();
	private Side side;

	public static Loader instance()
	{
		return INSTANCE;
	}

	/**
	 * FML returns an unmodifiable copy, while this stub hands out its own list, so a caller's
	 * change alters the loaded mods.
	 */
	public List<ModContainer> getModList()
	{
		return this.mods;
	}

	/** Loads every @Mod class once; later calls (an integrated server in the client) do nothing. */
	public synchronized void loadMods(Side side)
	{
		if (this.side != null)
		{
			return;
		}
		this.side = side;
		try
		{
			// Mods load in class path order here, while FML sorts them by their declared
			// dependencies.
			for (String className : findModClasses())
			{
				Class<?> modClass = Class.forName(className, false, Loader.class.getClassLoader());
				Mod mod = modClass.getAnnotation(Mod.class);
				if (mod != null)
				{
					Object instance = modClass.newInstance();
					this.mods.add(new ModContainer(mod.name().isEmpty() ? mod.modid() : mod.name(), instance));
					fillFields(modClass, instance, side);
				}
			}
			// FML also sends a construction event before pre-init and further events after
			// post-init, while this stub sends only these three.
			for (Object event : new Object[]{new FMLPreInitializationEvent(), new FMLInitializationEvent(), new FMLPostInitializationEvent()})
			{
				for (ModContainer container : this.mods)
				{
					callEventHandlers(container.getMod(), event);
				}
			}
		} catch (InvocationTargetException e)
		{
			throw new RuntimeException("Mod failed to load", e.getCause());
		} catch (Exception e)
		{
			throw new RuntimeException("Mod failed to load", e);
		}
	}

	private static void fillFields(Class<?> modClass, Object instance, Side side) throws Exception
	{
		for (Field field : modClass.getDeclaredFields())
		{
			Object value = null;
			if (field.isAnnotationPresent(Mod.Instance.class))
			{
				// This stub ignores the annotation's value, while FML injects the instance of the
				// mod whose id is named there.
				value = instance;
			} else if (field.isAnnotationPresent(SidedProxy.class))
			{
				SidedProxy proxy = field.getAnnotation(SidedProxy.class);
				value = Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance();
			} else
			{
				continue;
			}
			field.setAccessible(true);
			// FML refuses a @SidedProxy field that is not static, while this stub also fills
			// instance fields.
			field.set(Modifier.isStatic(field.getModifiers()) ? null : instance, value);
		}
	}

	private static void callEventHandlers(Object mod, Object event) throws Exception
	{
		for (Method method : mod.getClass().getMethods())
		{
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes().length == 1
					&& method.getParameterTypes()[0] == event.getClass())
			{
				method.invoke(mod, event);
			}
		}
	}

	/** Names of the classes in the class path whose class file names the @Mod annotation. */
	private static List<String> findModClasses() throws IOException
	{
		List<String> found = new ArrayList<String>();
		List<File> path = new ArrayList<File>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
		{
			path.add(new File(entry));
		}
		for (int i = 0; i < path.size(); i++)
		{
			File file = path.get(i);
			if (file.isDirectory())
			{
				scanFolder(file, "", found);
			} else if (file.isFile() && file.getName().endsWith(".jar"))
			{
				try (JarFile jar = new JarFile(file))
				{
					// a jar may name further class path entries in its manifest (e.g. a test runner's)
					String classPath = jar.getManifest() == null ? null : jar.getManifest().getMainAttributes().getValue("Class-Path");
					for (String entry : classPath == null ? new String[0] : classPath.trim().split("\\s+"))
					{
						try
						{
							File listed = new File(file.toURI().resolve(entry));
							if (!path.contains(listed))
							{
								path.add(listed);
							}
						} catch (IllegalArgumentException e)
						{
							// not a local file
						}
					}
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements())
					{
						JarEntry jarEntry = entries.nextElement();
						if (jarEntry.getName().endsWith(".class"))
						{
							try (InputStream in = jar.getInputStream(jarEntry))
							{
								if (namesMod(readAll(in)) && !found.contains(className(jarEntry.getName())))
								{
									found.add(className(jarEntry.getName()));
								}
							}
						}
					}
				}
			}
		}
		return found;
	}

	private static void scanFolder(File folder, String prefix, List<String> found) throws IOException
	{
		File[] files = folder.listFiles();
		if (files == null)
		{
			return;
		}
		for (File file : files)
		{
			if (file.isDirectory())
			{
				scanFolder(file, prefix + file.getName() + "/", found);
			} else if (file.getName().endsWith(".class") && namesMod(Files.readAllBytes(file.toPath())) && !found.contains(className(prefix + file.getName())))
			{
				found.add(className(prefix + file.getName()));
			}
		}
	}

	private static String className(String path)
	{
		return path.substring(0, path.length() - ".class".length()).replace('/', '.');
	}

	private static boolean namesMod(byte[] bytes)
	{
		outer:
		for (int i = 0; i <= bytes.length - MOD_DESCRIPTOR.length; i++)
		{
			for (int j = 0; j < MOD_DESCRIPTOR.length; j++)
			{
				if (bytes[i + j] != MOD_DESCRIPTOR[j])
				{
					continue outer;
				}
			}
			return true;
		}
		return false;
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0)
		{
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
