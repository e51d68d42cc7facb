// Stand-in for the game's item class (not the real game): an item has a name, stack size and
// creative tab; e is the item registry (id and name for each item).
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class adb
{
	/** Item registry: id and name for each registered item. */
	public static final Registry e = new Registry();

	private String name = "";
	private int maxStackSize = 64;
	private abt tab;
	private String textureName = "";

	/** Unlocalized name. */
	public String a()
	{
		return "item." + this.name;
	}

	/** The item that places a block. */
	public static adb a(aji block)
	{
		return e.forBlock(block);
	}

	public adb a(abt tab)
	{
		this.tab = tab;
		return this;
	}

	public static int b(adb item)
	{
		return e.idOf(item);
	}

	/** Sets the unlocalized name. */
	public adb c(String name)
	{
		this.name = name;
		return this;
	}

	public static adb d(int id)
	{
		return e.byId(id);
	}

	/** Sets the largest stack. */
	public adb e(int maxStackSize)
	{
		this.maxStackSize = maxStackSize;
		return this;
	}

	/** Sets the texture name. */
	public adb f(String textureName)
	{
		this.textureName = textureName;
		return this;
	}

	/** Display name of a stack of this item. */
	public String n(add stack)
	{
		return de.a().a(a() + ".name");
	}

	public int getMaxStackSize()
	{
		return this.maxStackSize;
	}

	@Override
	public String toString()
	{
		String registered = e.nameOf(this);
		return registered != null ? registered : this.name;
	}

	/** Item registry: a(id, name, item) registers, a(name) finds, b() gives the names. */
	public static class Registry
	{
		private final Map<Integer, adb> byId = new HashMap<Integer, adb>();
		private final Map<String, adb> byName = new LinkedHashMap<String, adb>();
		private final Map<adb, Integer> ids = new HashMap<adb, Integer>();
		private final Map<adb, String> names = new HashMap<adb, String>();
		private final Map<aji, adb> blockItems = new HashMap<aji, adb>();

		public synchronized void a(int id, String name, adb item)
		{
			this.byId.put(id, item);
			this.byName.put(name, item);
			this.ids.put(item, id);
			this.names.put(item, name);
			if (item instanceof abh)
			{
				this.blockItems.put(((abh) item).block, item);
			}
		}

		/** The item registered under a name, null when there is none. */
		public synchronized adb a(Object name)
		{
			ade.load();
			return this.byName.get(String.valueOf(name));
		}

		/** Names of all registered items. */
		public synchronized Set<Object> b()
		{
			ade.load();
			return new java.util.LinkedHashSet<Object>(this.byName.keySet());
		}

		synchronized adb byId(int id)
		{
			ade.load();
			return this.byId.get(id);
		}

		synchronized int idOf(adb item)
		{
			ade.load();
			Integer id = this.ids.get(item);
			return id == null ? -1 : id;
		}

		synchronized String nameOf(adb item)
		{
			return this.names.get(item);
		}

		synchronized adb forBlock(aji block)
		{
			ade.load();
			return this.blockItems.get(block);
		}
	}
}
