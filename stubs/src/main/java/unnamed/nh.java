// Stand-in for the game's server-side play connection of one player (not the real game): b is the
// player. What the server sends the player is printed as "[to <alias>] ..."; a(x, y, z, yaw, pitch)
// moves the player; c(reason) kicks. The packets the player's client sends are handled as the mod's
// patched game handles them: moves (jd), digs (ji) and sign texts (jn) through the mod's hooks, a
// right-click on a block (the interact event, the block's activation, the held item's use: block
// placing with the mod's place amount, undo and fill lists (the client told the first fill corner),
// spawn eggs, a sign and its editor), an entity hit or right-click (minecart, hanging, mount checks,
// the interact event) and a landing ender pearl.
package unnamed;

import io.netty.util.concurrent.GenericFutureListener;

import java.util.Arrays;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.EnderTeleportEvent;
import net.minecraftforge.event.entity.player.EntityInteractEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import veltavel.blocks.EduBlockContainer;
import veltavel.blocks.EduBlockStore;
import veltavel.server.EduPlayerAbilities;
import veltavel.server.EduServerFunctions;
import veltavel.server.EduServerHooks;
import veltavel.server.EduServerSignHelper;

public class nh
{
	public final Connection a = new Connection();
	public final mw b;
	private final MinecraftServer server;
	/** Moves made by the server (teleports); a move packet is not applied once the server moved the player. */
	private int serverMoves;

	public nh(MinecraftServer server, mw player)
	{
		this.server = server;
		this.b = player;
	}

	/** Sends a packet. */
	public void a(ft packet)
	{
		print(String.valueOf(packet));
	}

	/** Moves the player. */
	public void a(double x, double y, double z, float yaw, float pitch)
	{
		this.b.bs = this.b.y;
		this.b.aJ = this.b.z;
		this.b.setPosition(x, y, z);
		this.b.y = yaw;
		this.b.z = pitch;
		this.serverMoves++;
		print("position " + x + " " + y + " " + z + " dim " + this.b.ap);
	}

	/** Kicks the player. */
	public void c(String reason)
	{
		fq text = new fq(reason);
		this.a.a(new ju(text), new GenericFutureListener[0]);
		this.a.a(text);
	}

	/** A move: the mount first, the mod's move hook, then the player unless the hook moved it. */
	public void a(jd packet)
	{
		int moves = this.serverMoves;
		if (this.b.m != null)
		{
			this.b.m.setPosition(packet.c(), packet.d(), packet.e());
		}
		EduServerHooks.getS().netserverhandler_preHandleFlying(packet, this.b, this.b.s, this.b.t, this.b.u);
		if (moves == this.serverMoves)
		{
			this.b.setPosition(packet.c(), packet.d(), packet.e());
		}
	}

	/** A dig (start, abort, done, drops): the mod's dig handler. */
	public void a(ji packet)
	{
		EduServerHooks.getS().nethandlerplayserver_handleBlockDig(this.server, this.b, packet);
	}

	/** A sign's new text and size, kept in the mod's sign data when a sign stands there. */
	public void a(jn packet)
	{
		aji block = this.b.o.a(packet.x, packet.y, packet.z);
		if (block == ajn.an || block == ajn.as)
		{
			String[] lines = Arrays.copyOf(packet.lines, 4);
			for (int i = 0; i < lines.length; i++)
			{
				lines[i] = lines[i] == null ? "" : lines[i];
			}
			EduServerSignHelper.saveSignData(packet.x, packet.y, packet.z, lines);
			EduServerSignHelper.saveSignSize(packet.x, packet.y, packet.z, packet.bigSign);
		}
	}

	/**
	 * A right-click on a face of a block holding a stack: the interact event, the block's
	 * activation unless sneaking, then the item: a spawn egg (unless the mod's hook blocks it) makes
	 * its entity, a block item places its block on that face. The client is then sent the clicked
	 * block and the one on its face as they are.
	 */
	public void a(int x, int y, int z, int face, add stack, boolean sneaking)
	{
		use(x, y, z, face, stack, sneaking, EduServerFunctions.determineFacingAndReturnCoordinate(x, y, z, face));
	}

	/** The same right-click from the game client: one on air (the mod's build mode clicks at a distance) places there, as the game's block items do. */
	public void clientUse(int x, int y, int z, int face, add stack, boolean sneaking)
	{
		use(x, y, z, face, stack, sneaking, this.b.o.a(x, y, z) == ajn.a ? new int[]{x, y, z} : EduServerFunctions.determineFacingAndReturnCoordinate(x, y, z, face));
	}

	private void use(int x, int y, int z, int face, add stack, boolean sneaking, int[] at)
	{
		ahb world = this.b.o;
		this.b.v();
		if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent(this.b, PlayerInteractEvent.Action.RIGHT_CLICK_BLOCK, x, y, z, face, world))
				&& (sneaking || !world.a(x, y, z).a(world, x, y, z, this.b, face, 0.5F, 0.5F, 0.5F)) && stack != null)
		{
			if (stack.b() instanceof aee)
			{
				sa entity = EduServerHooks.getS().itemmonsterplacer_preOnItemUse(stack) ? null : sg.a(stack.k(), world);
				if (entity != null)
				{
					lt.spawn(world, entity, at[0] + 0.5, at[1], at[2] + 0.5);
				}
			} else if (stack.b() instanceof abh)
			{
				placeBlock(((abh) stack.b()).block, stack.k(), at, face, stack);
			} else if (stack.b() == ade.ap && face != 0 && world.c(at[0], at[1], at[2]) && EduServerFunctions.checkIfCanPlaceHere(this.b, at[0], at[1], at[2]))
			{
				// a sign stands on a top face, else hangs on the side clicked; the player's client opens its editor
				world.d(at[0], at[1], at[2], face == 1 ? ajn.an : ajn.as, face == 1 ? 0 : face, 3);
				openSignEditor((apm) world.getTileEntity(at[0], at[1], at[2]));
			}
		}
		a(new gh(x, y, z, world));
		a(new gh(at[0], at[1], at[2], world));
	}

	/**
	 * Places a block as the mod's patched game does: the place amount of blocks in a row along the
	 * face while the places are free and the mod allows them, the blocks replaced kept in
	 * one undo entry; in fill mode the second corner fills the box between the corners (undo fill).
	 */
	private void placeBlock(aji block, int meta, int[] at, int face, add stack)
	{
		ahb world = this.b.o;
		EduPlayerAbilities abilities = this.b.playerabilities;
		EduBlockContainer undo = null;
		int[] first = at;
		for (int i = 0; i < abilities.getPlaceBlocksAmount(); i++)
		{
			if (!world.c(at[0], at[1], at[2]) || !EduServerFunctions.checkIfCanPlaceHere(this.b, at[0], at[1], at[2]))
			{
				break;
			}
			if (undo == null)
			{
				undo = abilities.undoPlaceList.getNewUndoContainer();
			}
			undo.addBlockToList(at[0], at[1], at[2], world.a(at[0], at[1], at[2]), world.e(at[0], at[1], at[2]), this.b.ap);
			world.d(at[0], at[1], at[2], block, meta, 3);
			block.a(world, at[0], at[1], at[2], this.b, stack);
			at = EduServerFunctions.determineFacingAndReturnCoordinate(at[0], at[1], at[2], face);
		}
		if (undo != null && abilities.fillEnabled)
		{
			abilities.addBlockStoreToFillList(new EduBlockStore(first[0], first[1], first[2], block, meta, this.b.ap));
			List<EduBlockStore> corners = abilities.getFillContainer().getBlockList();
			if (corners.size() >= 2)
			{
				List<EduBlockStore> area = EduServerFunctions.getAreaOfBlocks(this.b, corners.get(0), corners.get(1)).getBlockList();
				EduBlockContainer undoFill = abilities.undoFillList.getNewUndoContainer();
				// The area's first two entries are its corners, the rest the blocks to set.
				for (EduBlockStore place : area.subList(2, area.size()))
				{
					if (EduServerFunctions.checkIfCanPlaceHere(this.b, place.x, place.y, place.z))
					{
						undoFill.addBlockToList(place.x, place.y, place.z, world.a(place.x, place.y, place.z), world.e(place.x, place.y, place.z), place.dimension);
						world.d(place.x, place.y, place.z, place.block, place.meta, 3);
					}
				}
				abilities.clearFillList();
				// the client's fill preview has no first corner any more
				this.b.sendEduServerMessage("clientBuildfillpos 0 0 0 " + aji.c.c(ajn.a));
			} else
			{
				// the client previews the fill from the first corner
				this.b.sendEduServerMessage("clientBuildfillpos " + first[0] + " " + first[1] + " " + first[2] + " " + aji.c.c(block));
			}
		}
	}

	/**
	 * A left-click (hit) or right-click on an entity. A hit breaks a minecart or a hanging entity
	 * (painting, item frame) where the mod lets the player; a right-click posts the interact event,
	 * then mounts a minecart or boat where the mod allows it, or puts the held item into a frame.
	 */
	public void a(sa target, boolean hit)
	{
		this.b.v();
		if (hit)
		{
			boolean breaks = false;
			if (target instanceof xl)
			{
				breaks = EduServerHooks.getS().entityminecart_preOnHit(new ro(this.b), target.s, target.t, target.u);
			} else if (target instanceof tb || target instanceof ItemFrame)
			{
				breaks = EduServerHooks.getS().entityhanging_preOnHit(new ro(this.b), qh.c(target.s), qh.c(target.t), qh.c(target.u));
			}
			if (breaks)
			{
				target.B();
			}
		} else if (!MinecraftForge.EVENT_BUS.post(new EntityInteractEvent(this.b, target)))
		{
			if ((target instanceof xl || target instanceof xi) && EduServerHooks.getS().entity_preHandleMount(this.b, target))
			{
				this.b.a(target);
				print("riding " + target);
			} else if (target instanceof ItemFrame && this.b.be() != null)
			{
				add held = this.b.be();
				((ItemFrame) target).item = new add(held.b(), 1, held.k());
				if (--held.b <= 0)
				{
					this.b.bm.a[this.b.bm.c] = null;
				}
				print("item frame " + target + " holds " + ((ItemFrame) target).item);
			}
		}
	}

	/** A thrown ender pearl lands: the teleport event, then the player moves there where the mod allows it. */
	public void a(double x, double y, double z)
	{
		EnderTeleportEvent event = new EnderTeleportEvent(this.b, x, y, z);
		if (!MinecraftForge.EVENT_BUS.post(event) && EduServerHooks.getS().preHandleEnderPearlTeleport(this.b, event))
		{
			a(event.targetX, event.targetY, event.targetZ, this.b.y, this.b.z);
		}
	}

	/** The player's client opens the editor of the sign the player placed. */
	public void openSignEditor(apm sign)
	{
		print("sign editor " + sign.c + " " + sign.d + " " + sign.e);
	}

	/** A line the player's client is sent. */
	public void print(String line)
	{
		System.out.println("[to " + this.b.getName() + "] " + line);
	}

	/** The network connection: sends packets, closes with a reason. */
	public class Connection
	{
		public void a(ju packet, GenericFutureListener[] listeners)
		{
			nh.this.a(packet);
		}

		public void a(fj reason)
		{
			server.ah().disconnect(b, reason.c());
		}
	}
}
