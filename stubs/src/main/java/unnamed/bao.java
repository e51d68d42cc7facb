// Stand-in for the game client (not the real game): a real LWJGL window, a tick loop (20 a second)
// that hands keyboard and mouse events to the open screen or, in a world, to the key bindings, the
// mod loader's mouse event and the mod's client hooks, and a frame loop that draws the open screen
// and, in a world, the mod's world and overlay hooks. The world itself is not drawn. Single player
// and connecting run the game's server in the same process (see IntegratedServerLink).
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.DrawBlockHighlightEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

import veltavel.client.EduClientHooks;

public class bao
{
	private static bao instance;

	public final File gameDir;
	/** The folder single-player worlds are kept in. */
	public File savesDir;
	public bqf L;
	public Session S;
	public bje c;
	/** Window size in pixels. */
	public int d;
	public int e;
	public volatile ClientWorld f;
	public WorldRenderer g = new WorldRenderer();
	public volatile bjk h;
	public bbu l;
	public Hud r;
	public bbj u;
	public Profiler z = new Profiler();
	/** The open screen, or null. */
	public volatile bdw currentScreen;
	/** The block the player looks at (within 5 blocks), or null. */
	public azu objectMouseOver;

	private final SoundHandler sounds = new SoundHandler();
	private PackRepository packs;
	private LanguageManager languages;
	private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
	private final List<Object[]> chat = new ArrayList<Object[]>();
	private volatile boolean running = true;
	private boolean inGameFocus;
	private long nextTick;
	private IntegratedServerLink server;
	private volatile List<String> lastFrameStrings = new ArrayList<String>();
	private volatile List<String> lastFrameBoxes = new ArrayList<String>();
	private volatile List<String> lastFrameImages = new ArrayList<String>();

	public bao(File gameDir, String username, int width, int height)
	{
		instance = this;
		this.gameDir = gameDir;
		this.savesDir = new File(gameDir, "saves");
		this.d = width;
		this.e = height;
		this.S = new Session(username, "");
	}

	public static bao B()
	{
		return instance;
	}

	/** Opens the window and makes the client's parts (before the mod loads). */
	public void startGame() throws LWJGLException
	{
		Display.setDisplayMode(new DisplayMode(this.d, this.e));
		Display.setTitle("Minecraft 1.7.10");
		Display.setResizable(false);
		Display.create();
		Keyboard.create();
		Mouse.create();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glClearColor(0, 0, 0, 1);
		this.u = new bbj(new File(this.gameDir, "options.txt"));
		this.l = new bbu();
		this.L = new bqf();
		this.c = new bje(this);
		this.r = new Hud(this);
		this.packs = new PackRepository(new File(this.gameDir, "resourcepacks"));
		this.languages = new LanguageManager(this.u);
		this.nextTick = System.nanoTime();
	}

	/** Runs the loop until the client quits; then closes the window. */
	public void run()
	{
		try
		{
			while (this.running)
			{
				runFrame();
			}
		} finally
		{
			if (this.server != null)
			{
				this.server.stop();
			}
			Display.destroy();
		}
	}

	/** Runs something on the client's thread (between frames). */
	public void schedule(Runnable task)
	{
		this.tasks.add(task);
	}

	public void shutdown()
	{
		this.running = false;
	}

	public boolean isRunning()
	{
		return this.running;
	}

	/** One frame: waiting tasks, the ticks due, then drawing. */
	public void runFrame()
	{
		if (Display.isCloseRequested())
		{
			shutdown();
			return;
		}
		Runnable task;
		while ((task = this.tasks.poll()) != null)
		{
			task.run();
		}
		long now = System.nanoTime();
		int ticks = 0;
		while (now >= this.nextTick && ticks < 10)
		{
			runTick();
			this.nextTick += 50000000L;
			ticks++;
		}
		if (ticks == 10)
		{
			this.nextTick = now;
		}
		float partialTicks = 1F - (this.nextTick - now) / 50000000F;
		render(Math.max(0F, Math.min(1F, partialTicks)));
		this.lastFrameStrings = this.l.clearDrawn();
		this.lastFrameBoxes = this.g.clearDrawn();
		this.lastFrameImages = this.r.clearDrawn();
		Display.update();
		Display.sync(60);
	}

	/** One tick: input, the open screen, the player. */
	public void runTick()
	{
		this.r.updateCounter++;
		bdw screen = this.currentScreen;
		if (screen != null)
		{
			screen.handleInput();
			if (this.currentScreen != null)
			{
				this.currentScreen.e();
			}
		} else if (this.h != null)
		{
			handleWorldInput();
		} else
		{
			while (Mouse.next())
			{
				// nothing takes them
			}
			while (Keyboard.next())
			{
				// nothing takes them
			}
		}
		if (this.h != null)
		{
			tickPlayer();
		}
	}

	/** Keys and mouse in a world with no screen open. */
	private void handleWorldInput()
	{
		while (Mouse.next())
		{
			int button = Mouse.getEventButton();
			boolean down = Mouse.getEventButtonState();
			if (MinecraftForge.EVENT_BUS.post(new MouseEvent(Mouse.getEventX(), Mouse.getEventY(), Mouse.getEventDX(), Mouse.getEventDY(), Mouse.getEventDWheel(), button, down)))
			{
				continue;
			}
			if (button == 0 && down)
			{
				if (!EduClientHooks.getS().minecraft_handleClickLeftMouseButton() && this.objectMouseOver != null)
				{
					this.c.c(this.objectMouseOver.b, this.objectMouseOver.c, this.objectMouseOver.d, this.objectMouseOver.e);
				}
			} else if (button == 1 && down)
			{
				if (!EduClientHooks.getS().minecraft_handleClickRightMouseButton() && this.objectMouseOver != null)
				{
					this.c.a(this.h, this.h.o, this.h.bF(), this.objectMouseOver.b, this.objectMouseOver.c, this.objectMouseOver.d, this.objectMouseOver.e, azw.a(this.objectMouseOver.b, this.objectMouseOver.c, this.objectMouseOver.d));
				}
			} else if (button == 2 && down && this.objectMouseOver != null)
			{
				EduClientHooks.getS().minecraft_handleClickMiddleMouseButton(this.objectMouseOver, this.h.o);
			} else if (button == -1 && Mouse.getEventDWheel() == 0 && (Mouse.getEventDX() != 0 || Mouse.getEventDY() != 0))
			{
				// looking around, unless the mod holds the view
				if (!EduClientHooks.getS().preHandleMouseAngles(this.h))
				{
					this.h.y += Mouse.getEventDX() * 0.15F;
					this.h.z = Math.max(-90F, Math.min(90F, this.h.z - Mouse.getEventDY() * 0.15F));
				}
			} else if (button == -1 && Mouse.getEventDWheel() != 0)
			{
				if (!EduClientHooks.getS().minecraft_HandleMouseWheel())
				{
					int slot = this.h.bm.c - Integer.signum(Mouse.getEventDWheel());
					this.h.bm.c = (slot + 9) % 9;
				}
			}
		}
		while (Keyboard.next())
		{
			int key = Keyboard.getEventKey();
			boolean down = Keyboard.getEventKeyState();
			bal.a(key, down);
			if (!down)
			{
				continue;
			}
			if (key == Keyboard.KEY_ESCAPE)
			{
				a(new bdp());
			} else if (key == this.u.chat.i())
			{
				a(new bct());
			} else if (key == this.u.command.i())
			{
				a(new bct("/"));
			} else if (key == this.u.inventory.i())
			{
				a(new bfu(this.h, false));
			} else if (key >= Keyboard.KEY_1 && key <= Keyboard.KEY_9)
			{
				this.h.bm.c = key - Keyboard.KEY_1;
			}
			EduClientHooks.getS().minecraft_postHandleKeyboardPresses();
		}
	}

	/** Movement from the held keys, through the mod's movement hooks. */
	private void tickPlayer()
	{
		bjk player = this.h;
		if (this.currentScreen == null && !EduClientHooks.getS().movementinput_preUpdatePlayerMoveState())
		{
			player.moveForward = (this.u.U.e() ? 1 : 0) - (this.u.W.e() ? 1 : 0);
			player.moveStrafing = (this.u.V.e() ? 1 : 0) - (this.u.X.e() ? 1 : 0);
			player.bc = this.u.Y.e();
			player.sneaking = this.u.Z.e();
		} else
		{
			player.moveForward = 0;
			player.moveStrafing = 0;
			player.bc = false;
			player.sneaking = false;
		}
		double yaw = Math.toRadians(player.y);
		double dx = (player.moveStrafing * Math.cos(yaw) - player.moveForward * Math.sin(yaw)) * 0.2;
		double dz = (player.moveForward * Math.cos(yaw) + player.moveStrafing * Math.sin(yaw)) * 0.2;
		if (!EduClientHooks.getS().entityplayer_moveEntity(dx, 0, dz) && (dx != 0 || dz != 0))
		{
			player.s += dx;
			player.u += dz;
		}
		if (this.server != null)
		{
			this.server.tickPlayer();
		}
		this.objectMouseOver = rayTrace(player, 5);
		// inside a block: the game pushes the player out, unless the mod lets it be (build mode)
		if (player.o.a((int) Math.floor(player.s), (int) Math.floor(player.t + 1.62), (int) Math.floor(player.u)) != ajn.a
				&& !EduClientHooks.getS().entityplayer_isEntityInsideOpaqueBlock())
		{
			player.t += 1;
		}
	}

	/** The first block (not air) along the player's look, within reach, or null. */
	public static azu rayTrace(yz player, double reach)
	{
		if (player.o == null)
		{
			return null;
		}
		double yaw = Math.toRadians(player.y);
		double pitch = Math.toRadians(player.z);
		double lookX = -Math.sin(yaw) * Math.cos(pitch);
		double lookY = -Math.sin(pitch);
		double lookZ = Math.cos(yaw) * Math.cos(pitch);
		double eyeY = player.t + 1.62;
		int lastX = Integer.MIN_VALUE, lastY = 0, lastZ = 0;
		for (double step = 0; step <= reach; step += 0.05)
		{
			int x = (int) Math.floor(player.s + lookX * step);
			int y = (int) Math.floor(eyeY + lookY * step);
			int z = (int) Math.floor(player.u + lookZ * step);
			if (x == lastX && y == lastY && z == lastZ)
			{
				continue;
			}
			if (player.o.a(x, y, z) != ajn.a)
			{
				int side = lastX == Integer.MIN_VALUE ? 1 : lastY < y ? 0 : lastY > y ? 1 : lastZ < z ? 2 : lastZ > z ? 3 : lastX < x ? 4 : 5;
				return new azu(x, y, z, side);
			}
			lastX = x;
			lastY = y;
			lastZ = z;
		}
		return null;
	}

	/** Draws a frame: the world hooks (in a world), the overlay, the open screen. */
	private void render(float partialTicks)
	{
		GL11.glViewport(0, 0, this.d, this.e);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		if (this.h != null)
		{
			renderWorld(partialTicks);
		}
		bca scaled = new bca(this, this.d, this.e);
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		GL11.glOrtho(0, scaled.a(), scaled.b(), 0, 1000, 3000);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glTranslatef(0, 0, -2000);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glColor4f(1, 1, 1, 1);
		if (this.h != null)
		{
			this.r.draw(partialTicks, scaled.a(), scaled.b());
		}
		bdw screen = this.currentScreen;
		if (screen != null)
		{
			int mouseX = Mouse.getX() * scaled.a() / this.d;
			int mouseY = scaled.b() - Mouse.getY() * scaled.b() / this.e - 1;
			MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Pre(screen, mouseX, mouseY, partialTicks));
			screen.a(mouseX, mouseY, partialTicks);
			MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.DrawScreenEvent.Post(screen, mouseX, mouseY, partialTicks));
		}
	}

	/** The camera at the player's eyes, then the mod's world hooks and the block highlight. */
	private void renderWorld(float partialTicks)
	{
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();
		double near = 0.05;
		// the view widens with speed unless the mod keeps it (spectate, build mode, its own speed)
		double fov = EduClientHooks.getS().entityplayersp_preGetFovMultiplayer() ? 70 : 70 * (this.u.U.e() && this.h.moveForward > 0 ? 1.1 : 1.0);
		double top = near * Math.tan(Math.toRadians(fov / 2));
		double right = top * this.d / this.e;
		GL11.glFrustum(-right, right, -top, top, near, 256);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
		GL11.glRotatef(this.h.z, 1, 0, 0);
		GL11.glRotatef(this.h.y + 180, 0, 1, 0);
		GL11.glTranslated(-this.h.s, -(this.h.t + 1.62), -this.h.u);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		if (this.objectMouseOver != null && !MinecraftForge.EVENT_BUS.post(new DrawBlockHighlightEvent(this.h, this.objectMouseOver, partialTicks)))
		{
			this.g.drawSelectionBoxAt(this.h, this.objectMouseOver.b, this.objectMouseOver.c, this.objectMouseOver.d, partialTicks);
		}
		EduClientHooks.getS().entityrenderer_centerRenderWorld(partialTicks);
		EduClientHooks.getS().entityrenderer_centerRenderWorld2(partialTicks);
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
	}

	/** Opens a screen (null: closes it; with no world the title screen opens). */
	public void a(bdw screen)
	{
		if (screen == null && this.h == null)
		{
			screen = new bee();
		}
		GuiOpenEvent event = new GuiOpenEvent(screen);
		if (MinecraftForge.EVENT_BUS.post(event))
		{
			return;
		}
		screen = event.gui;
		bdw old = this.currentScreen;
		if (old != null && old != screen)
		{
			old.m();
		}
		this.currentScreen = screen;
		System.out.println("[client] screen " + (screen == null ? "none" : screen.getClass().getName()));
		if (screen != null)
		{
			this.inGameFocus = false;
			bca scaled = new bca(this, this.d, this.e);
			screen.a(this, scaled.a(), scaled.b());
		} else
		{
			l();
		}
	}

	/** Back to the game: the mouse belongs to the world again. */
	public void l()
	{
		if (this.currentScreen == null && this.h != null)
		{
			this.inGameFocus = true;
		}
	}

	/** The game is paused: single player with a pausing screen open. */
	public boolean G()
	{
		bdw screen = this.currentScreen;
		return H() != null && screen != null && screen.d();
	}

	/** The integrated server, or null. */
	public MinecraftServer H()
	{
		return this.server == null ? null : this.server.getServer();
	}

	public bqf P()
	{
		return this.L;
	}

	public PackRepository R()
	{
		return this.packs;
	}

	public LanguageManager S()
	{
		return this.languages;
	}

	public SoundHandler X()
	{
		return this.sounds;
	}

	/** Reloads the textures (after the resource packs change). */
	public void c()
	{
		this.L.reload();
	}

	/** The play connection, or null outside a world. */
	public bjb v()
	{
		return this.h == null ? null : this.h.a;
	}

	/** Starts a single-player world in the named folder of "saves". */
	public void startSinglePlayer(String worldFolder)
	{
		EduClientHooks.getS().minecraft_StartSPWorld(worldFolder);
		IntegratedServerLink.startSinglePlayer(this, worldFolder);
	}

	/** Connects to the server at host:port; on failure the parent shows again with the reason. */
	public void connect(bdw parent, String host, int port)
	{
		IntegratedServerLink.connect(this, parent, host, port);
	}

	/** Called by the link when the server has let the player in: the player is in the world from now on. */
	public void joined(IntegratedServerLink link, ClientWorld world, bjk player)
	{
		this.server = link;
		this.f = world;
		this.h = player;
	}

	/** Leaves the world and shows the title screen. */
	public void disconnect()
	{
		IntegratedServerLink link = this.server;
		this.server = null;
		this.h = null;
		this.f = null;
		if (link != null)
		{
			link.stop();
		}
		a(new bee());
	}

	/** Leaves the world and shows why. */
	public void disconnected(bdw parent, String titleKey, fj reason)
	{
		this.server = null;
		this.h = null;
		this.f = null;
		a(new bdf(parent == null ? new bee() : parent, titleKey, reason));
	}

	/** A chat line or command typed by the player: the mod's send hook first. */
	public void sendChat(String line)
	{
		if (this.h == null)
		{
			System.out.println("[client] not in a world: " + line);
			return;
		}
		if (!EduClientHooks.getS().entityclientplayermp_preSendChatMessage(line))
		{
			this.h.a(line);
		}
	}

	/** A chat line from the server: the mod's chat hook, then the chat-received event, then shown. */
	public void receiveChat(fj message)
	{
		if (EduClientHooks.getS().netclienthandler_preHandleChat(message.c()))
		{
			return;
		}
		net.minecraftforge.client.event.ClientChatReceivedEvent event = new net.minecraftforge.client.event.ClientChatReceivedEvent(message);
		if (!MinecraftForge.EVENT_BUS.post(event) && event.message != null)
		{
			printChat(event.message.c());
		}
	}

	/** Shows a chat line. */
	public void printChat(String line)
	{
		System.out.println("[chat] " + line);
		synchronized (this.chat)
		{
			this.chat.add(new Object[]{line, System.currentTimeMillis()});
			if (this.chat.size() > 100)
			{
				this.chat.remove(0);
			}
		}
	}

	/** The chat lines shown within the last milliseconds (all with the chat open). */
	public List<String> recentChat(long millis)
	{
		List<String> lines = new ArrayList<String>();
		long now = System.currentTimeMillis();
		synchronized (this.chat)
		{
			for (Object[] entry : this.chat)
			{
				if (this.currentScreen instanceof bct || now - (Long) entry[1] <= millis)
				{
					lines.add((String) entry[0]);
				}
			}
		}
		return lines;
	}

	/** The strings drawn in the last frame, each as "text @x,y". */
	public List<String> lastFrameStrings()
	{
		return this.lastFrameStrings;
	}

	/** The world boxes drawn in the last frame. */
	public List<String> lastFrameBoxes()
	{
		return this.lastFrameBoxes;
	}

	/** The parts of textures the overlay drew in the last frame. */
	public List<String> lastFrameImages()
	{
		return this.lastFrameImages;
	}

	public boolean hasInGameFocus()
	{
		return this.inGameFocus;
	}
}
