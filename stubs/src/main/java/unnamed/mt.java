// Stand-in for the game's world base (not the real game): blocks kept in a map by position over a
// flat ground (bedrock at 0, dirt, grass at 3, air from 4 up), with metadata; N() is the world info.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class mt implements ahl
{
	/** Height of the first air layer of the flat ground. */
	public static final int GROUND = 4;

	private final Map<Long, aji> blocks = new HashMap<Long, aji>();
	private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
	protected final ays info;

	public mt(ays info)
	{
		this.info = info;
	}

	static long key(int x, int y, int z)
	{
		return (((long) x & 0x3FFFFFFL) << 38) | (((long) z & 0x3FFFFFFL) << 12) | (y & 0xFFFL);
	}

	public ays N()
	{
		return this.info;
	}

	/** The block at a position. */
	public synchronized aji a(int x, int y, int z)
	{
		aji block = this.blocks.get(key(x, y, z));
		return block != null ? block : ground(y);
	}

	/** Metadata at a position. */
	@Override
	public synchronized int e(int x, int y, int z)
	{
		Integer meta = this.metas.get(key(x, y, z));
		return meta != null ? meta : 0;
	}

	/** Stores a block and its metadata; the previous block is returned. */
	protected synchronized aji put(int x, int y, int z, aji block, int meta)
	{
		aji old = a(x, y, z);
		long key = key(x, y, z);
		this.blocks.put(key, block);
		this.metas.put(key, meta);
		return old;
	}

	protected synchronized void putMeta(int x, int y, int z, int meta)
	{
		this.metas.put(key(x, y, z), meta);
	}

	/** Puts the flat ground back in one chunk (16 x 16 columns). */
	protected synchronized void resetChunk(int chunkX, int chunkZ)
	{
		for (int x = chunkX * 16; x < chunkX * 16 + 16; x++)
		{
			for (int z = chunkZ * 16; z < chunkZ * 16 + 16; z++)
			{
				for (int y = -64; y < 256; y++)
				{
					this.blocks.remove(key(x, y, z));
					this.metas.remove(key(x, y, z));
				}
			}
		}
	}

	private static aji ground(int y)
	{
		if (y == 0)
		{
			return ajn.bedrock;
		}
		if (y > 0 && y < GROUND - 1)
		{
			return ajn.dirt;
		}
		if (y == GROUND - 1)
		{
			return ajn.grass;
		}
		return ajn.a;
	}
}
