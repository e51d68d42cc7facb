// Stand-in for the game client's connection to a server (not the real game): client and server run
// in one process, so connecting (or starting a single-player world) starts the game's server
// stand-in here (once; its console is the lines of the client's standard input that the client
// does not take itself, e.g. the teacher password on its first start, join/as/leave, commands) and
// logs the player in with the login data the mod's connect screen made (EduLoginData through the
// packet buffer), through the server's login hooks. What the server sends the player goes to the
// client: chat lines (the mod's chat hook, the chat event), moves, kicks, inventory slots, the sign
// editor (the mod's); the client's chat lines, selected slot, moves, digs, signs and block uses go to
// the server as the player's.
package unnamed;

import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.MinecraftServer;

import veltavel.RuntimeSettings;
import veltavel.client.EduClientHooks;
import veltavel.client.EduClientSettings;
import veltavel.client.EduClientTemp;
import veltavel.client.gui.extended.EduGuiEditSign;
import veltavel.common.EduLoginData;
import veltavel.global.Version;
import veltavel.server.EduServerHooks;

public class IntegratedServerLink implements bjb.Link, lt.LocalClient
{
	private static lt server;
	private static OutputStream serverConsole;

	private final bao client;
	private mw player;
	private final boolean singlePlayer;
	private volatile boolean open = true;
	private double sentX, sentY, sentZ;
	/** The client's copies of the other players, by name. */
	private final java.util.Map<String, bll> others = new java.util.HashMap<String, bll>();

	private IntegratedServerLink(bao client, boolean singlePlayer)
	{
		this.client = client;
		this.singlePlayer = singlePlayer;
	}

	/** Starts the server for a single-player world (the hook has set the mod's paths) and joins it. */
	static void startSinglePlayer(final bao client, String worldFolder)
	{
		new Thread("Client connecting")
		{
			@Override
			public void run()
			{
				login(client, null, true);
			}
		}.start();
	}

	/** Joins the server "at host:port": the server of this process, started when it is not running. */
	static void connect(final bao client, final bdw parent, String host, int port)
	{
		new Thread("Client connecting")
		{
			@Override
			public void run()
			{
				login(client, parent, false);
			}
		}.start();
	}

	/** Hands a console line the client does not take to the server (its console or a question it asks). */
	public static boolean toServerConsole(String line)
	{
		OutputStream console = serverConsole;
		if (console == null)
		{
			return false;
		}
		try
		{
			console.write((line + "\n").getBytes(StandardCharsets.UTF_8));
			console.flush();
			return true;
		} catch (IOException e)
		{
			return false;
		}
	}

	private static synchronized lt startServer(boolean singlePlayer) throws IOException
	{
		if (server == null || server.ag())
		{
			PipedOutputStream console = new PipedOutputStream();
			final InputStream in = new lt.LineInputStream(new PipedInputStream(console));
			serverConsole = console;
			System.setIn(in);
			lt started = new lt();
			EduServerHooks.getS().init(started, singlePlayer ? new String[]{"nogui"} : new String[]{"nogui", "WORLD_TYPE_NEW"});
			if (singlePlayer)
			{
				// a single-player world is no multiplayer server
				RuntimeSettings.setIsMP(false);
			}
			started.start();
			final lt console2 = started;
			Thread reader = new Thread("Integrated server console")
			{
				@Override
				public void run()
				{
					console2.readConsole(in);
					// "stop" typed: the server's stop hooks (the mod's data saved), as the dedicated server's start does
					console2.shutdown();
				}
			};
			reader.setDaemon(true);
			reader.start();
			server = started;
		}
		return server;
	}

	private static void login(final bao client, final bdw parent, boolean singlePlayer)
	{
		final lt started;
		try
		{
			started = startServer(singlePlayer);
		} catch (Exception e)
		{
			e.printStackTrace();
			fail(client, parent, "Server did not start: " + e);
			return;
		}
		EduLoginData sent = EduClientTemp.getS().lastServerData;
		if (sent == null)
		{
			String alias = EduClientSettings.getS().clientPlayerSettings.getPlayerAlias();
			sent = new EduLoginData(Version.getProtocolVersion(), "", alias, client.S.a, false, "", false, "", false);
		}
		mw joined;
		nn login = new nn(sent.playerAlias);
		synchronized (started)
		{
			try
			{
				joined = started.login(sent, login, new IntegratedServerLink(client, singlePlayer));
			} catch (IOException e)
			{
				fail(client, parent, "Cannot write login data: " + e);
				return;
			}
		}
		if (joined == null)
		{
			fail(client, parent, login.getRefusal() == null ? "" : login.getRefusal());
		}
	}

	private static void fail(final bao client, final bdw parent, final String reason)
	{
		client.schedule(new Runnable()
		{
			@Override
			public void run()
			{
				client.disconnected(parent, "connect.failed", new fq(reason));
			}
		});
	}

	/** The player's connection on the server side, leading to this client. */
	@Override
	public nh connection(mw joined)
	{
		this.player = joined;
		SimpleNetworkWrapper.localClient = joined.getName();
		return new LocalConnection(server, joined);
	}

	/** The client's player and world, made when the server has let the player in. */
	@Override
	public void entered(ahb world)
	{
		final ClientWorld clientWorld = new ClientWorld(world);
		bjb connection = new bjb();
		connection.link = this;
		final bjk local = new bjk(this.client, clientWorld, connection);
		local.username = this.player.getName();
		local.setPosition(this.player.s, this.player.t, this.player.u);
		local.y = this.player.y;
		local.z = this.player.z;
		this.sentX = local.s;
		this.sentY = local.t;
		this.sentZ = local.u;
		EduClientHooks.getS().entityplayer_postentityplayer(local, clientWorld);
		this.client.joined(this, clientWorld, local);
		this.client.schedule(new Runnable()
		{
			@Override
			public void run()
			{
				bdw screen = IntegratedServerLink.this.client.currentScreen;
				if (screen instanceof bcx || screen instanceof bdx)
				{
					IntegratedServerLink.this.client.a((bdw) null);
				}
				EduClientHooks.getS().netclienthandler_postHandleLogin();
				EduClientHooks.getS().netHandlerPlayClient_postHandleJoinWorld(local);
			}
		});
	}

	/** The server, when it runs a single-player world; null when the client is "connected" to it. */
	public MinecraftServer getServer()
	{
		return this.singlePlayer ? server : null;
	}

	/** Each client tick: the player list, and the player's move sent when it moved. */
	void tickPlayer()
	{
		bjk local = this.client.h;
		lt started = server;
		if (local == null || started == null)
		{
			return;
		}
		local.a.b.clear();
		java.util.Set<String> online = new java.util.HashSet<String>();
		for (mw other : started.ah().e)
		{
			local.a.b.add(new bjl(other.getName()));
			online.add(other.getName());
			if (other != this.player && !this.others.containsKey(other.getName()))
			{
				// another player comes into sight: the spawn packet, the mod's spawn hook on the client's copy
				bll copy = new bll(local.o, other.getName());
				copy.setPosition(other.s, other.t, other.u);
				EduClientHooks.getS().netclienthandler_centerHandleNamedEntitySpawn(copy, new gb(other));
				this.others.put(other.getName(), copy);
			}
		}
		this.others.keySet().retainAll(online);
		// the server's inventory slots come to the client, the client's selected slot goes to the server
		System.arraycopy(this.player.bm.a, 0, local.bm.a, 0, local.bm.a.length);
		this.player.bm.c = local.bm.c;
		if (local.s != this.sentX || local.t != this.sentY || local.u != this.sentZ)
		{
			this.sentX = local.s;
			this.sentY = local.t;
			this.sentZ = local.u;
			packet(new jd(local.s, local.t, local.u));
		}
	}

	/** The player leaves the server (the server keeps running for another connect). */
	void stop()
	{
		if (this.open && server != null)
		{
			this.open = false;
			synchronized (server)
			{
				server.ah().disconnect(this.player, "disconnect.quitting");
			}
			SimpleNetworkWrapper.localClient = null;
		}
	}

	@Override
	public void chat(String line)
	{
		synchronized (server)
		{
			server.playerTyped(this.player, line);
		}
	}

	@Override
	public void packet(ft packet)
	{
		synchronized (server)
		{
			if (packet instanceof jd)
			{
				this.player.a.a((jd) packet);
			} else if (packet instanceof ji)
			{
				this.player.a.a((ji) packet);
			} else if (packet instanceof jn)
			{
				this.player.a.a((jn) packet);
			}
		}
	}

	@Override
	public void place(int x, int y, int z, int side)
	{
		synchronized (server)
		{
			this.player.a.clientUse(x, y, z, side, this.player.bF(), this.client.h != null && this.client.h.an());
		}
	}

	@Override
	public ahk gameType()
	{
		return this.player.c.b();
	}

	/** The player's connection on the server side, leading to this process's client. */
	class LocalConnection extends nh
	{
		LocalConnection(MinecraftServer started, mw player)
		{
			super(started, player);
		}

		@Override
		public void a(ft packet)
		{
			if (packet instanceof gj)
			{
				final fj message = ((gj) packet).message;
				IntegratedServerLink.this.client.schedule(new Runnable()
				{
					@Override
					public void run()
					{
						IntegratedServerLink.this.client.receiveChat(message);
					}
				});
			} else if (packet instanceof ju)
			{
				kicked(((ju) packet).reason);
			} else
			{
				super.a(packet);
			}
		}

		@Override
		public void a(double x, double y, double z, float yaw, float pitch)
		{
			super.a(x, y, z, yaw, pitch);
			final double[] to = {x, y, z, yaw, pitch};
			IntegratedServerLink.this.client.schedule(new Runnable()
			{
				@Override
				public void run()
				{
					bjk local = IntegratedServerLink.this.client.h;
					if (local != null)
					{
						local.setPosition(to[0], to[1], to[2]);
						local.y = (float) to[3];
						local.z = (float) to[4];
						IntegratedServerLink.this.sentX = to[0];
						IntegratedServerLink.this.sentY = to[1];
						IntegratedServerLink.this.sentZ = to[2];
					}
				}
			});
		}

		@Override
		public void print(String line)
		{
			super.print(line);
			if (line.startsWith("disconnected: "))
			{
				kicked(new fq(line.substring("disconnected: ".length())));
			}
		}

		@Override
		public void openSignEditor(final apm sign)
		{
			super.openSignEditor(sign);
			IntegratedServerLink.this.client.schedule(new Runnable()
			{
				@Override
				public void run()
				{
					// the mod's sign editor takes the game's place
					IntegratedServerLink.this.client.a(new EduGuiEditSign(sign));
				}
			});
		}

		private void kicked(final fj reason)
		{
			if (!IntegratedServerLink.this.open)
			{
				return;
			}
			IntegratedServerLink.this.open = false;
			SimpleNetworkWrapper.localClient = null;
			IntegratedServerLink.this.client.schedule(new Runnable()
			{
				@Override
				public void run()
				{
					IntegratedServerLink.this.client.disconnected(null, "disconnect.lost", reason);
				}
			});
		}
	}
}
