// Stand-in for the game's dedicated server (not the real game). main(args) starts the project's
// Application (translations, language from the server settings file), makes the server, calls
// the mod's EduServerHooks.init with the arguments, opens the mod's server window unless "nogui",
// loads the mod on the server side (the loader stand-in), then starts: the mod's hooks before the
// worlds, command registration, before/after loading the worlds and after start; a tick thread
// (20 ticks a second) runs queued commands, the worlds and the mod's tick hook. Standard input is
// read line by line until the server stops:
//   <command line>                          a command run by the console
//   join <alias> [teacher <password>]       a player logs in with the login data a client sends
//        [alias <alias password> | noprotect]  with the alias password typed, or "don't protect" chosen
//        [customskin]                        its skin fetched from the skin server (by other clients)
//   as <alias> </command line | chat text>  that player types a command or a chat line
//                                           ("//..." goes to the mod's WorldEdit controller)
//   leave <alias>                           that player leaves
//   achievement <alias> <name>              that player earns an achievement (all players are told)
//   block <x> <y> <z> <command line>        a command block at that position runs the command
//   move <alias> <x> <y> <z>                that player moves there
//   dig <alias> <x> <y> <z> [face]          that player digs the block (a face 0-5, top 1 by default)
//   place <alias> <x> <y> <z> <block> [meta]  that player places a block there (held, sneaking)
//   use <alias> <x> <y> <z> [face]          that player right-clicks the block with the held item
//   sign <alias> <x> <y> <z> [big] <lines>  that player writes a sign's text (lines split by "|")
//   entity <kind> <x> <y> <z>               an entity joins the overworld (kinds: see KINDS)
//   hit|interact <alias> <entity id>        that player hits or right-clicks an entity
//   pearl <alias> <x> <y> <z>               an ender pearl that player threw lands there
// At the end the mod's stop hooks run. What players are sent is printed as "[to <alias>] ...".
package unnamed;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import veltavel.common.EduLoginData;
import veltavel.global.Application;
import veltavel.global.Version;
import veltavel.global.localization.Localization;
import veltavel.global.tools.Security;
import veltavel.server.EduServerHooks;
import veltavel.server.EduServerSettings;
import veltavel.server.Edu_WE_WorldEdit;
import veltavel.server.gui.servergui.EduServerGui;

public class lt extends MinecraftServer
{
	private final List<Object[]> pendingCommands = new ArrayList<Object[]>();
	private final lq properties = new lq(new File("server.properties"));
	private String motd;
	private String folderName = "world";
	private volatile boolean stopped;
	private Thread tickThread;

	/** The server; the project's Application (translations, language from the server settings file) starts with it. */
	public lt()
	{
		Application.init();
		Application.start("Server", "server", "server", new File("../settings/serverwizardsettings.ini"), new File("../translations"), "language", Localization.SAVEVALUEFORMAT_SHORT, 1.6);
	}

	public static void main(String[] args)
	{
		System.setIn(new LineInputStream(System.in));
		lt server = new lt();
		EduServerHooks.getS().init(server, args);
		boolean gui = true;
		for (String arg : args)
		{
			if (arg.equals("nogui") || arg.equals("--nogui"))
			{
				gui = false;
			}
		}
		if (gui)
		{
			EduServerGui.createServerGUI(server);
		}
		server.start();
		// the console is read beside the server, so that a stop from the window ends the server too
		Thread console = new Thread(() -> server.readConsole(System.in), "Server console");
		console.setDaemon(true);
		console.start();
		while (server.running && console.isAlive())
		{
			try
			{
				Thread.sleep(50);
			} catch (InterruptedException ex)
			{
				break;
			}
		}
		server.shutdown();
		System.exit(0);
	}

	/** Loads the mod, makes the worlds and starts ticking, calling the mod's hooks on the way. */
	public void start()
	{
		e("Starting minecraft server version " + B());
		this.e = "Loading";
		Loader.instance().loadMods(Side.SERVER);
		EduServerHooks hooks = EduServerHooks.getS();
		hooks.minecraftserver_postServerStartedBeforeLoadingWorld(this);
		bl commands = new bl();
		setCommandManager(commands);
		hooks.ServerCommandManager_postRegisterCommands(commands);
		e("Preparing level \"" + this.folderName + "\"");
		hooks.minecraftserver_preLoadAllWorlds();
		this.e = "Preparing spawn area";
		long seed = this.properties.a("level-seed", this.folderName.hashCode());
		this.c = new ahb[]{new ahb(0, this.folderName, seed), new ahb(-1, this.folderName + "_nether", seed), new ahb(1, this.folderName + "_the_end", seed)};
		hooks.minecraftserver_postLoadAllWorlds();
		hooks.minecraftserver_preServerStarted();
		this.e = null;
		e("Done! For help, type \"help\" or \"?\"");
		this.tickThread = new Thread(this::runTicks, "Server thread");
		this.tickThread.setDaemon(true);
		this.tickThread.start();
	}

	private void runTicks()
	{
		long last = System.currentTimeMillis();
		while (this.running)
		{
			long now = System.currentTimeMillis();
			tick(now - last);
			last = now;
			try
			{
				Thread.sleep(50);
			} catch (InterruptedException ex)
			{
				return;
			}
		}
	}

	/** One tick: queued commands, the worlds, the mod's tick hook. */
	public synchronized void tick(long sinceLastTick)
	{
		runPendingCommands();
		this.tickCounter++;
		for (ahb world : this.c)
		{
			world.tick();
		}
		EduServerHooks.getS().MinecraftServer_runServerTick(getWorldManager(0), sinceLastTick);
	}

	private void runPendingCommands()
	{
		List<Object[]> queued;
		synchronized (this.pendingCommands)
		{
			queued = new ArrayList<Object[]>(this.pendingCommands);
			this.pendingCommands.clear();
		}
		for (Object[] command : queued)
		{
			J().a((ac) command[1], (String) command[0]);
		}
	}

	/** Queues a command to run on the next tick. */
	public void a(String command, ac sender)
	{
		synchronized (this.pendingCommands)
		{
			this.pendingCommands.add(new Object[]{command, sender});
		}
	}

	/** A server property (server.properties, then the default). */
	public String a(String key, String defaultValue)
	{
		return "motd".equals(key) && this.motd != null ? this.motd : this.properties.a(key, defaultValue);
	}

	public oi aC()
	{
		return ah();
	}

	/** Whether the server has stopped. */
	public boolean ag()
	{
		return this.stopped;
	}

	/** Sets the world folder name. */
	public void k(String folderName)
	{
		this.folderName = folderName;
	}

	public String getFolderName()
	{
		return this.folderName;
	}

	/** Sets the message of the day. */
	public void n(String motd)
	{
		this.motd = motd;
	}

	/** Reads console lines until the server stops or the input ends. */
	public void readConsole(InputStream in)
	{
		String line;
		while (this.running && (line = LineInputStream.readLine(in)) != null)
		{
			line = line.trim();
			if (!line.isEmpty())
			{
				synchronized (this)
				{
					try
					{
						consoleLine(line);
					} catch (RuntimeException ex)
					{
						e("Cannot run \"" + line + "\": " + ex);
					}
				}
			}
		}
	}

	/** Runs one console line: join, as, leave, block or a command. */
	public void consoleLine(String line)
	{
		String[] words = line.split(" ");
		if (words[0].equals("join") && words.length >= 2)
		{
			boolean teacher = words.length >= 3 && words[2].equals("teacher");
			int rest = teacher ? 4 : 2;
			String aliasPassword = words.length > rest + 1 && words[rest].equals("alias") ? words[rest + 1] : "";
			join(words[1], teacher, teacher && words.length >= 4 ? words[3] : "", aliasPassword, words.length > rest && words[rest].equals("noprotect"), words[words.length - 1].equals("customskin"));
		} else if (words[0].equals("as") && words.length >= 3)
		{
			mw player = ah().a(words[1]);
			if (player == null)
			{
				e("No player " + words[1] + " online");
			} else
			{
				playerTyped(player, line.split(" ", 3)[2]);
			}
		} else if (words[0].equals("achievement") && words.length >= 3)
		{
			// a player earns an achievement: every player is told in a translated chat line
			fr told = new fr("chat.type.achievement", new Object[]{words[1], line.split(" ", 3)[2]});
			for (mw player : ah().e)
			{
				player.a.a(new gj(told));
			}
		} else if (words[0].equals("leave") && words.length >= 2)
		{
			mw player = ah().a(words[1]);
			if (player != null)
			{
				ah().disconnect(player, "disconnect.quitting");
			}
		} else if (words[0].equals("block") && words.length >= 5)
		{
			new agp(getWorldManager(0), Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).run(line.split(" ", 5)[4]);
		} else if (words[0].equals("entity") && words.length >= 5 && KINDS.containsKey(words[1]))
		{
			spawnKind(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
		} else if (PLAYER_ACTIONS.contains(words[0]) && words.length >= 3)
		{
			mw player = ah().a(words[1]);
			if (player == null)
			{
				e("No player " + words[1] + " online");
			} else
			{
				playerAction(player, words, line);
			}
		} else
		{
			J().a(this, line);
		}
	}

	/**
	 * A player logs in as a client would: the client's login data (as the mod's connect screen makes
	 * it) is written to a packet buffer and read back by the server, the mod's login hooks decide and
	 * set the player up. Returns the player, or null when the login is refused.
	 */
	public mw join(String alias, boolean teacher, String password)
	{
		return join(alias, teacher, password, "", false);
	}

	/** A login with the alias password the player typed (sent as the client sends it) or the choice not to protect the alias. */
	public mw join(String alias, boolean teacher, String password, String aliasPassword, boolean doNotProtectAlias)
	{
		return join(alias, teacher, password, aliasPassword, doNotProtectAlias, false);
	}

	/** A login as above, with the player's skin fetched from the skin server (customSkin) or not. */
	public mw join(String alias, boolean teacher, String password, String aliasPassword, boolean doNotProtectAlias, boolean customSkin)
	{
		EduLoginData sent = new EduLoginData(Version.getProtocolVersion(), "", alias, alias, teacher, password, customSkin, aliasPassword.isEmpty() ? "" : Security.getMd5(aliasPassword), doNotProtectAlias);
		try
		{
			return login(sent, new nn(alias), null);
		} catch (IOException ex)
		{
			e("Cannot write login data: " + ex);
			return null;
		}
	}

	/**
	 * The server's side of a login: the login data a client sent is written to a packet buffer and
	 * read back, the mod's login hooks decide and set the player up. The player's connection prints
	 * what the player is sent, unless a client in this process makes it. Returns the player, or null
	 * when the login is refused (login tells why).
	 */
	public mw login(EduLoginData sent, nn login, LocalClient client) throws IOException
	{
		ByteBuf buffer = Unpooled.buffer();
		sent.writeDataToServer(new et(buffer));
		EduLoginData received = new EduLoginData(new et(buffer));
		GameProfile profile = ax().a(received.playerOriginalUsername);
		EduServerHooks hooks = EduServerHooks.getS();
		if (ah().banned.contains(profile.getName().toLowerCase()))
		{
			login.a("You are banned from this server.");
			return null;
		}
		if (ah().whitelistOn && !ah().whitelist.contains(profile.getName().toLowerCase()))
		{
			login.a("You are not white-listed on this server!");
			return null;
		}
		if (ah().e.size() >= ah().maxPlayers)
		{
			login.a("The server is full!");
			return null;
		}
		if (hooks.netloginhandler_preHandleLogin(login, profile, received))
		{
			return null;
		}
		ahb world = getWorldManager(0);
		mw player = new mw(this, world, profile);
		ays spawn = world.N();
		player.setPosition(spawn.c() + 0.5, spawn.d(), spawn.e() + 0.5);
		hooks.netloginhandler_preDoLoginCreateCharacter(player, received);
		nh connection = client == null ? new nh(this, player) : client.connection(player);
		player.a = connection;
		player.c.a(i());
		ah().e.add(player);
		world.d(player);
		e(player.getName() + " logged in with entity id " + player.y() + " at (" + player.s + ", " + player.t + ", " + player.u + ")");
		if (client != null)
		{
			client.entered(world);
		}
		ah().sendChatMessageToAllPlayers("\u00a7e" + player.getName() + " joined the game");
		hooks.netloginhandler_postDoLoginCreateCharacter(player, connection);
		return player;
	}

	/** A client in this process that logs in: it makes the player's connection and enters the world once the player is in it. */
	public interface LocalClient
	{
		nh connection(mw player);

		void entered(ahb world);
	}

	/** Entity kinds for the entity line. */
	static final Map<String, Class<? extends sa>> KINDS = new LinkedHashMap<String, Class<? extends sa>>();
	static
	{
		KINDS.put("tnt", xw.class);
		KINDS.put("lightning", xh.class);
		KINDS.put("egg", zl.class);
		KINDS.put("minecart", xl.class);
		KINDS.put("boat", xi.class);
		KINDS.put("painting", tb.class);
		KINDS.put("itemframe", ItemFrame.class);
		KINDS.put("animal", wf.class);
		KINDS.put("monster", yb.class);
		KINDS.put("villager", yv.class);
	}
	private static final List<String> PLAYER_ACTIONS = Arrays.asList("move", "dig", "place", "use", "sign", "hit", "interact", "pearl");

	/** An entity of a kind joins the overworld at a position. */
	private void spawnKind(String kind, double x, double y, double z)
	{
		try
		{
			spawn(getWorldManager(0), KINDS.get(kind).newInstance(), x, y, z);
		} catch (ReflectiveOperationException ex)
		{
			e("Cannot make " + kind + ": " + ex);
		}
	}

	/** An entity joins a world at a position (unless a join event handler cancels it); the log tells which. */
	static boolean spawn(ahb world, sa entity, double x, double y, double z)
	{
		entity.setPosition(x, y, z);
		String kind = entity.getClass().getSimpleName();
		for (Map.Entry<String, Class<? extends sa>> known : KINDS.entrySet())
		{
			kind = known.getValue() == entity.getClass() ? known.getKey() : kind;
		}
		boolean joined = world.d(entity);
		I().e(joined ? "Entity " + kind + " " + entity.y() + " joined at " + x + " " + y + " " + z : "Entity " + kind + " was refused");
		return joined;
	}

	/** A player's action line: the packet the player's client sends, handled by the player's connection. */
	private void playerAction(mw player, String[] words, String line)
	{
		if (words[0].equals("hit") || words[0].equals("interact"))
		{
			sa target = null;
			for (ahb world : this.c)
			{
				for (sa entity : world.e)
				{
					target = entity.y() == Integer.parseInt(words[2]) && !entity.K ? entity : target;
				}
			}
			if (target == null)
			{
				e("No entity " + words[2]);
			} else
			{
				player.a.a(target, words[0].equals("hit"));
			}
			return;
		}
		int x = (int) Math.floor(Double.parseDouble(words[2]));
		int y = (int) Math.floor(Double.parseDouble(words[3]));
		int z = (int) Math.floor(Double.parseDouble(words[4]));
		int face = words.length > 5 && !words[0].equals("place") && !words[0].equals("sign") ? Integer.parseInt(words[5]) : 1;
		if (words[0].equals("move"))
		{
			player.a.a(new jd(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
		} else if (words[0].equals("pearl"))
		{
			player.a.a(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
		} else if (words[0].equals("dig"))
		{
			// A creative player breaks the block at the first click, others send "done" when it broke.
			player.a.a(new ji(x, y, z, face, 0));
			if (!player.c.b().d())
			{
				player.a.a(new ji(x, y, z, face, 2));
			}
		} else if (words[0].equals("use"))
		{
			player.a.a(x, y, z, face, player.be(), false);
		} else if (words[0].equals("place") && words.length >= 6)
		{
			aji block = aji.b(words[5]);
			if (block == null)
			{
				block = aji.e(Integer.parseInt(words[5]));
			}
			add held = player.bm.a[player.bm.c];
			add stack = new add(block, 1, words.length > 6 ? Integer.parseInt(words[6]) : 0);
			player.bm.a[player.bm.c] = stack;
			player.a.a(x, y - 1, z, 1, stack, true);
			player.bm.a[player.bm.c] = held;
		} else if (words[0].equals("sign") && words.length >= 6)
		{
			boolean big = words[5].equals("big");
			String text = line.split(" ", big ? 7 : 6)[big ? 6 : 5];
			jn packet = new jn(x, y, z, text.split("\\|", -1));
			packet.bigSign = big;
			player.a.a(packet);
		}
	}

	/**
	 * A player typed a line: a WorldEdit command ("//...") through the mod's WorldEdit glue, a
	 * command when it starts with "/", else chat (not while the player, or a
	 * non-op while all students, is muted).
	 */
	public void playerTyped(mw player, String text)
	{
		player.v();
		Edu_WE_WorldEdit worldEdit = EduServerSettings.getS().worldEdit;
		if (text.startsWith("//") && worldEdit != null && worldEdit.getWorldEdit().handleCommand(worldEdit.createLocalPlayer(player), text.substring(1).split(" ")))
		{
			return;
		}
		if (text.startsWith("/"))
		{
			J().a(player, text);
		} else if ((player.playerabilities.isMuted || EduServerSettings.getS().settingsWorldHandler.getGameStudentsMuted()) && !ah().g(player.bJ()))
		{
			player.a.print("(muted) " + text);
		} else
		{
			PlayerEvent.NameFormat name = new PlayerEvent.NameFormat(player, player.getName());
			MinecraftForge.EVENT_BUS.post(name);
			ah().sendChatMessageToAllPlayers("<" + name.displayname + "> " + text);
		}
	}

	/** Stops ticking, calls the mod's stop hooks (data flushed while the players are still online), kicks the players. */
	public void shutdown()
	{
		this.running = false;
		if (this.tickThread != null)
		{
			try
			{
				this.tickThread.join(5000);
			} catch (InterruptedException ex)
			{
				Thread.currentThread().interrupt();
			}
		}
		synchronized (this)
		{
			runPendingCommands();
			e("Stopping server");
			EduServerHooks.getS().minecraftserver_centerServerStopped();
			for (mw player : new ArrayList<mw>(ah().e))
			{
				player.a.c("Server closed");
			}
			save();
			this.stopped = true;
		}
		EduServerHooks.getS().MinecraftServer_postShutdown();
	}

	/**
	 * Standard input handed out one line per read, so that a reader on it (the console loop, or a
	 * Scanner the mod opens to ask for a password) never takes in lines meant for another reader.
	 */
	public static class LineInputStream extends InputStream
	{
		private final InputStream in;

		public LineInputStream(InputStream in)
		{
			this.in = in;
		}

		@Override
		public int read() throws IOException
		{
			return this.in.read();
		}

		@Override
		public int read(byte[] buffer, int offset, int length) throws IOException
		{
			if (length == 0)
			{
				return 0;
			}
			int count = 0;
			while (count < length)
			{
				int b = this.in.read();
				if (b < 0)
				{
					return count == 0 ? -1 : count;
				}
				buffer[offset + count++] = (byte) b;
				if (b == '\n')
				{
					break;
				}
			}
			return count;
		}

		@Override
		public int available()
		{
			return 0;
		}

		/** One line (UTF-8, without its end), null at the end of the input. */
		public static String readLine(InputStream in)
		{
			java.io.ByteArrayOutputStream line = new java.io.ByteArrayOutputStream();
			try
			{
				int b;
				while ((b = in.read()) >= 0 && b != '\n')
				{
					if (b != '\r')
					{
						line.write(b);
					}
				}
				if (b < 0 && line.size() == 0)
				{
					return null;
				}
			} catch (IOException ex)
			{
				return null;
			}
			return new String(line.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
