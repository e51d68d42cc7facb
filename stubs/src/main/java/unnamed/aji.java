// Stand-in for the game's block class (not the real game): a block has a material, names, hardness
// and a creative tab; c is the block registry (id and name for each block). Subclasses override the
// callbacks the world calls (placed, broken, activated, tile entity, drops, redstone power).
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class aji
{
	/** Block registry: id and name for each registered block. */
	public static final Registry c = new Registry();
	/** The plain step sound. */
	public static final StepSound j = new StepSound("stone");

	private final awt material;
	private String name = "";
	private String textureName = "";
	private float hardness;
	private float resistance;
	private abt tab;
	private StepSound stepSound = j;

	public aji(awt material)
	{
		this.material = material;
	}

	/** Unlocalized name. */
	public String a()
	{
		return "tile." + this.name;
	}

	/** Quantity dropped when broken. */
	public int a(Random random)
	{
		return 1;
	}

	/** The block an item places, air for items that place none. */
	public static aji a(adb item)
	{
		return item instanceof abh ? ((abh) item).block : ajn.a;
	}

	public aji a(abt tab)
	{
		this.tab = tab;
		return this;
	}

	public aji a(StepSound sound)
	{
		this.stepSound = sound;
		return this;
	}

	/** The tile entity for a new block of this kind, none by default. */
	public aor a(ahb world, int meta)
	{
		return null;
	}

	/** Item dropped when broken. */
	public adb a(int meta, Random random, int fortune)
	{
		return adb.a(this);
	}

	/** Called when a living entity placed this block. */
	public void a(ahb world, int x, int y, int z, sv placer, add stack)
	{
	}

	/** Called when the block at the position is replaced or removed. */
	public void a(ahb world, int x, int y, int z, aji block, int meta)
	{
	}

	/** Called when a player right-clicks the block; true when handled. */
	public boolean a(ahb world, int x, int y, int z, yz player, int side, float hitX, float hitY, float hitZ)
	{
		return false;
	}

	public static int b(aji block)
	{
		return c.idOf(block);
	}

	public static aji b(String name)
	{
		return c.byName(name);
	}

	public aji b(float resistance)
	{
		this.resistance = resistance;
		return this;
	}

	/** Weak redstone power given to a side. */
	public int b(ahl world, int x, int y, int z, int side)
	{
		return 0;
	}

	/** Sets the unlocalized name. */
	public aji c(String name)
	{
		this.name = name;
		return this;
	}

	public aji c(float hardness)
	{
		this.hardness = hardness;
		return this;
	}

	/** Strong redstone power given to a side. */
	public int c(ahl world, int x, int y, int z, int side)
	{
		return 0;
	}

	/** Sets the texture name. */
	public aji d(String textureName)
	{
		this.textureName = textureName;
		return this;
	}

	public static aji e(int id)
	{
		return c.byId(id);
	}

	/** Whether the block gives redstone power. */
	public boolean f()
	{
		return false;
	}

	/** The stack a player picks from the block at a position: this block's item with the block's metadata. */
	public add getPickBlock(azu target, ahb world, int x, int y, int z)
	{
		adb item = adb.a(this);
		return item == null ? null : new add(item, 1, world.e(x, y, z));
	}

	public awt o()
	{
		return this.material;
	}

	/** A player removes the block: it becomes air. */
	public boolean removedByPlayer(ahb world, yz player, int x, int y, int z)
	{
		return world.f(x, y, z);
	}

	/** Makes the block unbreakable. */
	public aji s()
	{
		this.hardness = -1.0F;
		return this;
	}

	public float getHardness()
	{
		return this.hardness;
	}

	@Override
	public String toString()
	{
		String registered = c.c(this);
		return registered != null ? registered : this.name;
	}

	/** Sound of steps on a block. */
	public static class StepSound
	{
		public final String name;

		public StepSound(String name)
		{
			this.name = name;
		}
	}

	/** Block registry: a(id, name, block) registers, c(block) gives the name. */
	public static class Registry
	{
		private final Map<Integer, aji> byId = new HashMap<Integer, aji>();
		private final Map<String, aji> byName = new HashMap<String, aji>();
		private final Map<aji, Integer> ids = new HashMap<aji, Integer>();
		private final Map<aji, String> names = new HashMap<aji, String>();

		public synchronized void a(int id, String name, aji block)
		{
			this.byId.put(id, block);
			this.byName.put(name, block);
			this.ids.put(block, id);
			this.names.put(block, name);
		}

		/** Registered name of a block, null when it is not registered. */
		public synchronized String c(aji block)
		{
			ajn.load();
			return this.names.get(block);
		}

		synchronized int idOf(aji block)
		{
			ajn.load();
			Integer id = this.ids.get(block);
			return id == null ? -1 : id;
		}

		synchronized aji byId(int id)
		{
			ajn.load();
			return this.byId.get(id);
		}

		synchronized aji byName(String name)
		{
			ajn.load();
			return this.byName.get(name);
		}
	}
}
