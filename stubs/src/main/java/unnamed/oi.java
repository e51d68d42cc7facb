// Stand-in for the game's player list (not the real game): e holds the players online, a(name)
// finds one by alias, ops are kept by profile (a adds, b removes, g tests); banned names and the
// whitelist are checked at login. The mod's patched members: alias and entity lists, chat to all
// players or all ops, a packet to one player, and moving a player to a dimension and position.
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.server.MinecraftServer;

public class oi
{
	public final List<mw> e = new CopyOnWriteArrayList<mw>();
	private final MinecraftServer server;
	private final Set<String> ops = new HashSet<String>();
	public final Set<String> banned = new HashSet<String>();
	public final Set<String> bannedIps = new HashSet<String>();
	public final Set<String> whitelist = new HashSet<String>();
	public boolean whitelistOn;
	public int maxPlayers = 20;

	public oi(MinecraftServer server)
	{
		this.server = server;
	}

	/** The player online with this alias (any case), or null. */
	public mw a(String name)
	{
		for (mw player : this.e)
		{
			if (player.getName() != null && player.getName().equalsIgnoreCase(name))
			{
				return player;
			}
		}
		return null;
	}

	public synchronized void a(GameProfile profile)
	{
		this.ops.add(profile.getName().toLowerCase());
	}

	public synchronized void b(GameProfile profile)
	{
		this.ops.remove(profile.getName().toLowerCase());
	}

	public synchronized boolean g(GameProfile profile)
	{
		return profile != null && this.ops.contains(profile.getName().toLowerCase());
	}

	/** Sends a packet to every player. */
	public void a(ft packet)
	{
		for (mw player : this.e)
		{
			player.a.a(packet);
		}
	}

	public String[] eduGetPlayerAliasList()
	{
		List<String> names = new ArrayList<String>();
		for (mw player : this.e)
		{
			names.add(player.getName());
		}
		return names.toArray(new String[0]);
	}

	public List<mw> eduGetPlayerEntityList()
	{
		return new ArrayList<mw>(this.e);
	}

	public void sendChatMessageToAllPlayers(String message)
	{
		this.server.e(message);
		for (mw player : this.e)
		{
			player.a.a(new gj(new fq(message)));
		}
	}

	public void sendChatMessageToAllOps(String message)
	{
		this.server.e(message);
		for (mw player : this.e)
		{
			if (g(player.bJ()))
			{
				player.a.a(new gj(new fq(message)));
			}
		}
	}

	public void sendPacketToPlayer(String name, ft packet)
	{
		mw player = a(name);
		if (player != null)
		{
			player.a.a(packet);
		}
	}

	/** Moves a player to a position, into another dimension's world first when the dimension differs. */
	public void sendPlayerToOtherDimensionXYZ(mw player, int dimension, double x, double y, double z, float yaw, float pitch)
	{
		if (player.ap != dimension)
		{
			ahb target = this.server.getWorldManager(dimension);
			player.o.e.remove(player);
			target.d(player);
		}
		player.a.a(x, y, z, yaw, pitch);
	}

	/** A player leaves: out of the list and the world, the others are told. */
	public void disconnect(mw player, String reason)
	{
		if (this.e.remove(player))
		{
			player.a.print("disconnected: " + reason);
			player.o.e.remove(player);
			sendChatMessageToAllPlayers("\u00a7e" + player.getName() + " left the game");
		}
	}
}
