// Stand-in for the mod loader's reflection helper (not the real loader): reads a field of the
// class by the first of the given names that it has.
package cpw.mods.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper
{
	@SuppressWarnings("unchecked")
	public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames)
	{
		for (String fieldName : fieldNames)
		{
			try
			{
				Field field = classToAccess.getDeclaredField(fieldName);
				field.setAccessible(true);
				return (T) field.get(instance);
			} catch (NoSuchFieldException e)
			{
				// try the next name
			} catch (IllegalAccessException e)
			{
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("No field " + String.join("/", fieldNames) + " in " + classToAccess.getName());
	}
}
