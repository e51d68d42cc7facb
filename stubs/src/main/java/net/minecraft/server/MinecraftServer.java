// Stand-in for the game's server (not the real game): worlds c (overworld, nether, end), the player
// list ah(), the command manager J(), game type, difficulty, ticks; the mod's patched members
// getWorldManager and eduSetCanSpawn*. main(args) starts the dedicated server (unnamed.lt) with
// the game server's arguments (e.g. nogui, WORLD_TYPE_NEW) and reads console lines from standard
// input until stop (see lt).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.ac;
import unnamed.ahb;
import unnamed.ahk;
import unnamed.bl;
import unnamed.fj;
import unnamed.lt;
import unnamed.mt;
import unnamed.oi;
import unnamed.rd;

public abstract class MinecraftServer implements ac
{
	private static MinecraftServer instance;

	/** Worlds: overworld (0), nether (-1), end (1). */
	public ahb[] c = new ahb[0];
	/** What the server is busy with (e.g. preparing the spawn area), null when it is idle. */
	public String e;
	private final oi players = new oi(this);
	private bl commandManager;
	private final ProfileCache profiles = new ProfileCache();
	private ahk gameType = ahk.b;
	private rd difficulty = rd.a(2);
	protected volatile boolean running = true;
	protected int tickCounter;
	public boolean canSpawnAnimals = true;
	public boolean canSpawnNPCs = true;
	public boolean savingEnabled = true;
	public long profilingSince;
	public int profilingTicks;

	protected MinecraftServer()
	{
		instance = this;
	}

	public static MinecraftServer I()
	{
		return instance;
	}

	public static void main(String[] args)
	{
		lt.main(args);
	}

	/** Game version. */
	public String B()
	{
		return "1.7.10";
	}

	/** Default game type. */
	public void a(ahk type)
	{
		this.gameType = type;
	}

	public ahk i()
	{
		return this.gameType;
	}

	public mt a(int dimension)
	{
		return getWorldManager(dimension);
	}

	/** Logs a chat line. */
	public void a(fj message)
	{
		e(message.c());
	}

	public void a(rd difficulty)
	{
		this.difficulty = difficulty;
	}

	public rd getDifficulty()
	{
		return this.difficulty;
	}

	/** Build height. */
	public int af()
	{
		return 256;
	}

	public oi ah()
	{
		return this.players;
	}

	/** Ticks run. */
	public int al()
	{
		return this.tickCounter;
	}

	public ProfileCache ax()
	{
		return this.profiles;
	}

	/** Logs a line. */
	public void e(String message)
	{
		System.out.println(message);
	}

	public void eduSetCanSpawnAnimals(boolean value)
	{
		this.canSpawnAnimals = value;
	}

	public void eduSetCanSpawnPeacefulmobsNPC(boolean value)
	{
		this.canSpawnNPCs = value;
	}

	/** The world of a dimension (the overworld for an unknown one). */
	public ahb getWorldManager(int dimension)
	{
		for (ahb world : this.c)
		{
			if (world.dimension == dimension)
			{
				return world;
			}
		}
		return this.c.length > 0 ? this.c[0] : null;
	}

	/** Stops the server at the end of the current tick. */
	public void r()
	{
		this.running = false;
	}

	public boolean isRunning()
	{
		return this.running;
	}

	@Override
	public ahb d()
	{
		return getWorldManager(0);
	}

	public bl J()
	{
		return this.commandManager;
	}

	protected void setCommandManager(bl commandManager)
	{
		this.commandManager = commandManager;
	}

	/** Saves the worlds (kept in memory by the stand-in: only logged). */
	public void save()
	{
		e("Saving worlds");
	}

	/** Profiles by name: those seen at login, else an offline profile made from the name. */
	public static class ProfileCache
	{
		private final Map<String, GameProfile> known = new HashMap<String, GameProfile>();

		public synchronized GameProfile a(String name)
		{
			GameProfile profile = this.known.get(name.toLowerCase());
			if (profile == null)
			{
				profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
				this.known.put(name.toLowerCase(), profile);
			}
			return profile;
		}
	}
}
