// Stand-in for the game's list of built-in items (not the real game): plain items under their
// field names (d, at and bz are the fire-making items, ap the sign item), plus the spawn egg and
// the ComputerCraftEdu mod's remote.
package unnamed;

public class ade
{
	public static final adb d = register(256, "item_d", new adb());
	public static final adb ao = register(257, "item_ao", new adb());
	public static final adb ap = register(258, "sign", new adb());
	public static final adb at = register(259, "item_at", new adb());
	public static final adb bz = register(260, "item_bz", new adb());
	/** Spawn egg; its damage value is the entity id. */
	public static final adb spawnEgg = register(261, "spawn_egg", new aee());
	/** The ComputerCraftEdu mod's remote, under the id the mod gives it. */
	public static final adb remote = register(4101, "remote", new adb());

	private static adb register(int id, String name, adb item)
	{
		ajn.load();
		item.c(name);
		adb.e.a(id, name, item);
		return item;
	}

	/** Makes sure the built-in items (and blocks) are registered. */
	static void load()
	{
		ajn.load();
	}
}
