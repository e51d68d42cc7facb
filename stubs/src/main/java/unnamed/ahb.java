// Stand-in for the game's server world (not the real game): the block map of mt plus tile
// entities, the entity list e (entities joining post EntityJoinWorldEvent), spawn flags, game rules
// and time; tick() advances time and drops dead entities (the players in the world are told).
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ahb extends mt
{
	/** True on a client's copy of the world; the server's world is never remote. */
	public boolean E;
	/** Entities in the world, players included. */
	public List<sa> e = new CopyOnWriteArrayList<sa>();

	public final int dimension;
	private final long seed;
	private final Map<Long, aor> tileEntities = new HashMap<Long, aor>();
	private final GameRules rules = new GameRules();
	private final ChunkProvider chunkProvider = new ChunkProvider();
	public boolean spawnMonsters = true;
	public boolean spawnAnimals = true;
	public boolean raining;

	public ahb(int dimension, String levelName, long seed)
	{
		super(new ays(levelName, 0, GROUND, 0));
		this.dimension = dimension;
		this.seed = seed;
	}

	/** Seed. */
	public long H()
	{
		return this.seed;
	}

	/** The world's time (days included; the time of day is this modulo 24000), as /time set sets it. */
	public long J()
	{
		return this.info.worldTime;
	}

	/** Spawn point. */
	public r K()
	{
		return new r(this.info.c(), this.info.d(), this.info.e());
	}

	public ChunkProvider L()
	{
		return this.chunkProvider;
	}

	public GameRules O()
	{
		return this.rules;
	}

	/** Whether monsters and animals may spawn. */
	public void a(boolean monsters, boolean animals)
	{
		this.spawnMonsters = monsters;
		this.spawnAnimals = animals;
	}

	/** Sets the metadata at a position. */
	public boolean a(int x, int y, int z, int meta, int flags)
	{
		putMeta(x, y, z, meta);
		return true;
	}

	/** Sets a block (meta 0); WorldEdit's glue sets its blocks with it. */
	public boolean b(int x, int y, int z, aji block)
	{
		return d(x, y, z, block, 0, 3);
	}

	/** Whether the position holds air. */
	public boolean c(int x, int y, int z)
	{
		return a(x, y, z) == ajn.a;
	}

	/** An entity joins the world, unless an EntityJoinWorldEvent handler cancels it. */
	public boolean d(sa entity)
	{
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)))
		{
			return false;
		}
		if (entity instanceof sv)
		{
			((sv) entity).o = this;
			((sv) entity).ap = this.dimension;
		}
		this.e.add(entity);
		return true;
	}

	/** Tells the neighbours of a position that the block there changed (no block here reacts to it). */
	public void d(int x, int y, int z, aji block)
	{
	}

	/** Sets a block: the old block is told it was replaced, a block with a tile entity gets a new one. */
	public boolean d(int x, int y, int z, aji block, int meta, int flags)
	{
		aji old;
		int oldMeta = e(x, y, z);
		synchronized (this)
		{
			old = put(x, y, z, block, meta);
			this.tileEntities.remove(key(x, y, z));
		}
		if (old != block)
		{
			old.a(this, x, y, z, old, oldMeta);
		}
		if (block instanceof akw)
		{
			aor tile = block.a(this, meta);
			if (tile != null)
			{
				tile.c = x;
				tile.d = y;
				tile.e = z;
				synchronized (this)
				{
					this.tileEntities.put(key(x, y, z), tile);
				}
			}
		}
		return true;
	}

	/** Makes a position air. */
	public boolean f(int x, int y, int z)
	{
		return d(x, y, z, ajn.a, 0, 3);
	}

	/** Light level (the stand-in's world is always lit). */
	public int k(int x, int y, int z)
	{
		return 15;
	}

	public synchronized aor getTileEntity(int x, int y, int z)
	{
		return this.tileEntities.get(key(x, y, z));
	}

	/** One game tick: time moves on (when the daylight cycle runs), dead entities leave, living ones update. */
	public void tick()
	{
		if (this.rules.b("doDaylightCycle"))
		{
			this.info.worldTime++;
		}
		for (sa entity : this.e)
		{
			if (entity.K)
			{
				this.e.remove(entity);
				for (sa player : this.e)
				{
					if (player instanceof mw)
					{
						((mw) player).a.a(new hq(new int[]{entity.y()}));
					}
				}
			} else if (entity instanceof sv)
			{
				MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent((sv) entity));
			}
		}
	}

	public void setWorldTime(long time)
	{
		this.info.worldTime = time;
	}

	/** Game rules: named values, b(name) as a boolean. */
	public static class GameRules
	{
		private final Map<String, String> values = new HashMap<String, String>();

		public GameRules()
		{
			this.values.put("doDaylightCycle", "true");
			this.values.put("doFireTick", "true");
			this.values.put("keepInventory", "false");
		}

		public synchronized boolean b(String name)
		{
			return "true".equals(this.values.get(name));
		}

		public synchronized void b(String name, String value)
		{
			this.values.put(name, value);
		}

		public synchronized String get(String name)
		{
			return this.values.get(name);
		}
	}

	/** Chunk provider: c(x, z) makes a chunk anew (flat ground). */
	public class ChunkProvider
	{
		public void c(int chunkX, int chunkZ)
		{
			resetChunk(chunkX, chunkZ);
		}
	}
}
