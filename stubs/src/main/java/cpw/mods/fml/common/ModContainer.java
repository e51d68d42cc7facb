// Stand-in for the mod loader's record of one loaded mod (not the real loader).
package cpw.mods.fml.common;

public class ModContainer
{
	private final String name;
	private final Object mod;

	public ModContainer(String name, Object mod)
	{
		this.name = name;
		this.mod = mod;
	}

	public String getName()
	{
		return this.name;
	}

	public Object getMod()
	{
		return this.mod;
	}
}
