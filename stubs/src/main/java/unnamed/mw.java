// Stand-in for the game's server-side player (not the real game): a is its connection (nh), b the
// server, bE its capabilities, c its block-breaking manager, m the entity it rides. The mod's
// patched members: sendEduServerMessage sends a "[edumsg] ..." chat line; freezePlayer,
// mutePlayer and setStudentInBuildMode set the flag in the mod's player abilities and tell the
// client ("freeze_player", "mute_player", "build_mode"); a frozen player is held in the EDU game
// type until unfrozen.
package unnamed;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

import veltavel.server.EduServerFunctions;
import veltavel.server.EduServerHooks;
import veltavel.server.EduServerSignHelper;

public class mw extends yz implements ac
{
	public nh a;
	public MinecraftServer b;
	public final yw bE = new yw();
	public final ItemInWorldManager c = new ItemInWorldManager();
	/** The entity the player rides, or null. */
	public sa m;
	public String playerOriginalUsername;
	/** Previous yaw and pitch. */
	public float bs;
	public float aJ;
	private final GameProfile profile;
	private boolean sneaking;
	public int experience;
	private boolean usingItem;
	public long lastActive = System.currentTimeMillis();

	public mw(MinecraftServer server, ahb world, GameProfile profile)
	{
		this.b = server;
		this.o = world;
		this.ap = world.dimension;
		this.profile = profile;
		this.username = profile.getName();
		this.playerOriginalUsername = profile.getName();
	}

	@Override
	public ahb d()
	{
		return this.o;
	}

	public GameProfile bJ()
	{
		return this.profile;
	}

	/** Mounts an entity (null dismounts). */
	public void a(sa entity)
	{
		this.m = entity;
	}

	public boolean am()
	{
		return this.m != null;
	}

	public void b(boolean sneaking)
	{
		this.sneaking = sneaking;
	}

	/** Drops the held item (the whole stack when true). */
	public void a(boolean wholeStack)
	{
		add held = this.bm.h();
		if (held == null)
		{
			return;
		}
		int count = wholeStack ? held.b : 1;
		held.b -= count;
		if (held.b <= 0)
		{
			this.bm.a[this.bm.c] = null;
		}
		a(new add(held.b(), count, held.k()), false);
	}

	/** Drops a stack in front of the player. */
	public xk a(add stack, boolean randomly)
	{
		xk item = new xk(this.o, this.s, this.t + 1.3, this.u, stack);
		this.o.d(item);
		return item;
	}

	public void a(ahk type)
	{
		this.c.a(type);
		this.a.a(new gv(3, type.a()));
	}

	/** Stops using the held item. */
	public void bA()
	{
		this.usingItem = false;
	}

	/** Sends the capabilities to the client. */
	public void q()
	{
		this.a.print("abilities " + this.bE);
	}

	/** Marks the player active now. */
	public void v()
	{
		this.lastActive = System.currentTimeMillis();
	}

	public ItemInWorldManager eduGetItemInWorldManager()
	{
		return this.c;
	}

	public void sendEduServerMessage(String message)
	{
		this.a.a(new gj(new fq("[edumsg] " + message)));
	}

	public void freezePlayer(boolean state)
	{
		boolean wasFrozen = this.playerabilities.isFreezed;
		this.playerabilities.isFreezed = state;
		if (wasFrozen != state)
		{
			EduServerFunctions.changeGamemodeForUserWhenFreezed(this, state);
		}
		sendEduServerMessage("freeze_player " + state);
	}

	public void mutePlayer(boolean state)
	{
		this.playerabilities.isMuted = state;
		sendEduServerMessage("mute_player " + state);
	}

	public void setStudentInBuildMode(boolean state)
	{
		this.playerabilities.isBuildModeAllowed = state;
		sendEduServerMessage("build_mode " + state);
	}

	/**
	 * Breaks blocks for the player and keeps the player's game type: b() gives it, a(type) sets it
	 * (with the capabilities the type gives, through the mod's hook first). A broken sign's text
	 * leaves the mod's sign data.
	 */
	public class ItemInWorldManager
	{
		private ahk gameType = ahk.b;
		private int digX;
		private int digY;
		private int digZ;
		private boolean digging;

		public ahk b()
		{
			return this.gameType;
		}

		public void a(ahk type)
		{
			this.gameType = type;
			if (!EduServerHooks.getS().enumGameType_preConfigurePlayerCapabilitiesInGamemode(type, bE))
			{
				type.configure(bE);
			}
			q();
		}

		/** Starts breaking a block; in creative it breaks at once. */
		public void a(int x, int y, int z, int face)
		{
			if (this.gameType.d())
			{
				a(x, y, z);
				return;
			}
			this.digX = x;
			this.digY = y;
			this.digZ = z;
			this.digging = true;
		}

		/** Finishes breaking a block. */
		public void a(int x, int y, int z)
		{
			this.digging = false;
			breakBlock(x, y, z, !this.gameType.d());
		}

		/** Stops breaking a block. */
		public void c(int x, int y, int z)
		{
			if (this.digX == x && this.digY == y && this.digZ == z)
			{
				this.digging = false;
			}
		}

		/** Removes a block for the player (the mod's many-block dig), no drops. */
		public void EduSetRemoveBlock(int x, int y, int z)
		{
			breakBlock(x, y, z, false);
		}

		private void breakBlock(int x, int y, int z, boolean drop)
		{
			aji block = o.a(x, y, z);
			if (block == ajn.a || (block.getHardness() < 0 && !this.gameType.d()))
			{
				return;
			}
			int meta = o.e(x, y, z);
			boolean removed = block.removedByPlayer(o, mw.this, x, y, z);
			if (removed && (block == ajn.an || block == ajn.as))
			{
				EduServerSignHelper.removeSign(x, y, z);
			}
			if (removed && drop)
			{
				adb item = block.a(meta, new java.util.Random(), 0);
				if (item != null && block.a(new java.util.Random()) > 0)
				{
					o.d(new xk(o, x + 0.5, y + 0.5, z + 0.5, new add(item, 1, 0)));
				}
			}
		}
	}
}
