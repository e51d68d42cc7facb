// Stand-in for the game client's start (not the real game): takes the launcher's arguments
// (--username, --uuid, --gameDir, --width, --height, --server, --port, --hostingData; others are ignored),
// calls the mod's early hooks, opens the window, starts the project's Application (translations), loads the mods for the client, shows the title
// screen and runs the client's loop. Lines on standard input drive it:
//   key <KEY_NAME>     a key press (LWJGL's key name), sent through the X server
//   click <x> <y> [right]  a left (or right) click at a point of the screen (GUI coordinates), through the X server
//   wheel <clicks>     the mouse wheel turned (up: more than 0), through the X server
//   type <text>        the text typed, through the X server
//   chat <text>        the player says or runs it, as typed into the chat line
//   screen             prints the open screen: class, buttons (the mod's with their texture), text fields, strings drawn
//   wait <ticks>       waits that many client ticks
//   quit               closes the client
// Other lines go to the game's server when it runs in this process (see unnamed.IntegratedServerLink):
// its questions (the teacher password on its first start), join/as/leave, console commands.
package net.minecraft.client.main;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;

import veltavel.client.EduClientHooks;
import veltavel.client.EduClientSettings;
import veltavel.client.EduGuiButton;
import veltavel.global.Application;
import veltavel.global.localization.Localization;
import veltavel.hosting.EduHostingServer;
import veltavel.hosting.EduHostingUserCredentials;

import unnamed.bao;
import unnamed.bca;
import unnamed.bcb;
import unnamed.bcd;
import unnamed.bdw;
import unnamed.bee;
import unnamed.IntegratedServerLink;

public class Main
{
	/** Keys whose LWJGL name differs from the AWT key name. */
	private static final Map<String, Integer> KEYS = new HashMap<String, Integer>();
	/** Characters typed with Shift on a US keyboard, and the key under each. */
	private static final String SHIFTED = "~!@#$%^&*()_+{}|:\"<>?";
	private static final String UNSHIFTED = "`1234567890-=[]\\;',./";

	static
	{
		KEYS.put("RETURN", KeyEvent.VK_ENTER);
		KEYS.put("NUMPADENTER", KeyEvent.VK_ENTER);
		KEYS.put("BACK", KeyEvent.VK_BACK_SPACE);
		KEYS.put("LCONTROL", KeyEvent.VK_CONTROL);
		KEYS.put("RCONTROL", KeyEvent.VK_CONTROL);
		KEYS.put("LSHIFT", KeyEvent.VK_SHIFT);
		KEYS.put("RSHIFT", KeyEvent.VK_SHIFT);
		KEYS.put("LMENU", KeyEvent.VK_ALT);
		KEYS.put("RMENU", KeyEvent.VK_ALT);
		KEYS.put("APOSTROPHE", KeyEvent.VK_QUOTE);
		KEYS.put("LBRACKET", KeyEvent.VK_OPEN_BRACKET);
		KEYS.put("RBRACKET", KeyEvent.VK_CLOSE_BRACKET);
		KEYS.put("GRAVE", KeyEvent.VK_BACK_QUOTE);
		KEYS.put("ADD", KeyEvent.VK_ADD);
		KEYS.put("SUBTRACT", KeyEvent.VK_SUBTRACT);
		KEYS.put("PRIOR", KeyEvent.VK_PAGE_UP);
		KEYS.put("NEXT", KeyEvent.VK_PAGE_DOWN);
	}

	private final bao client;
	private Robot robot;

	private Main(bao client)
	{
		this.client = client;
	}

	public static void main(String[] args) throws Exception
	{
		Map<String, String> options = new HashMap<String, String>();
		for (int i = 0; i + 1 < args.length; i++)
		{
			if (args[i].startsWith("--"))
			{
				options.put(args[i].substring(2), args[i + 1]);
				i++;
			}
		}
		String gameDir = options.containsKey("gameDir") ? options.get("gameDir") : "";
		EduClientHooks.getS().preApplicationStarted(gameDir);
		File folder = new File(gameDir.isEmpty() || gameDir.equals("applicationdata") ? "." : gameDir).getAbsoluteFile();

		String username = options.containsKey("username") ? options.get("username") : "Player";
		bao client = new bao(folder, username, intOption(options, "width", 854), intOption(options, "height", 480));
		if (options.containsKey("uuid"))
		{
			client.S.b = options.get("uuid");
		}
		client.startGame();
		EduClientHooks.getS().init(client);
		// the project's Application (translations, the language kept in the client settings) starts with the client
		Application.init();
		Application.start("MinecraftEdu", "client", "client", new File(EduClientSettings.getS().pathEduSettingsFile), new File("../translations"), "lang", Localization.SAVEVALUEFORMAT_SHORT, 1.6);
		FMLClientHandler.instance().beginClientLoading();
		for (ModContainer mod : Loader.instance().getModList())
		{
			System.out.println("[client] mod loaded: " + mod.getName());
		}
		System.out.println("[client] window title: " + Display.getTitle());
		if (options.containsKey("hostingData"))
		{
			EduClientSettings.getS().hostingUserData = EduHostingUserCredentials.createUserCredentialsFromArguments(options.get("hostingData"));
			EduClientSettings.getS().hostingServers = EduHostingServer.createServersFromArguments(options.get("hostingData"));
		}
		client.a(new bee());
		if (options.containsKey("server"))
		{
			FMLClientHandler.instance().connectToServerAtStartup(options.get("server"), intOption(options, "port", 25565));
		}
		System.out.println("[client] started");

		final Main main = new Main(client);
		Thread console = new Thread("Client console")
		{
			@Override
			public void run()
			{
				main.readConsole();
			}
		};
		console.setDaemon(true);
		console.start();
		client.run();
		System.out.println("[client] stopped");
		System.exit(0);
	}

	private static int intOption(Map<String, String> options, String name, int otherwise)
	{
		try
		{
			return options.containsKey(name) ? Integer.parseInt(options.get(name)) : otherwise;
		} catch (NumberFormatException e)
		{
			return otherwise;
		}
	}

	private void readConsole()
	{
		try
		{
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
			String line;
			while ((line = in.readLine()) != null && this.client.isRunning())
			{
				line = line.trim();
				if (!line.isEmpty())
				{
					try
					{
						consoleLine(line);
					} catch (Exception e)
					{
						System.out.println("[client] " + line + " failed: " + e);
					}
				}
			}
		} catch (IOException e)
		{
			System.out.println("[client] console closed: " + e);
		}
	}

	/** Runs one console line. */
	void consoleLine(String line) throws Exception
	{
		String[] words = line.split(" ", 2);
		String rest = words.length > 1 ? words[1] : "";
		switch (words[0])
		{
			case "key":
				pressKey(rest.trim().toUpperCase());
				settle();
				break;
			case "click":
				String[] point = rest.trim().split("\\s+");
				click(Integer.parseInt(point[0]), Integer.parseInt(point[1]), point.length > 2 && point[2].equals("right") ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK);
				settle();
				break;
			case "wheel":
				pointIntoWindow();
				robot().mouseWheel(-Integer.parseInt(rest.trim()));
				settle();
				break;
			case "type":
				typeText(rest);
				settle();
				break;
			case "chat":
				final String text = rest;
				onClient(new Runnable()
				{
					@Override
					public void run()
					{
						Main.this.client.sendChat(text);
					}
				});
				waitTicks(2);
				break;
			case "screen":
				onClient(new Runnable()
				{
					@Override
					public void run()
					{
						printScreen();
					}
				});
				break;
			case "wait":
				waitTicks(Integer.parseInt(rest.trim()));
				break;
			case "quit":
				this.client.shutdown();
				break;
			default:
				// the server running in this process takes the rest (join, as, leave, commands, its questions)
				if (!IntegratedServerLink.toServerConsole(line))
				{
					System.out.println("[client] unknown line: " + line);
				}
		}
	}

	/** Lets the X server deliver the input and the client take it in. */
	private void settle() throws InterruptedException, AWTException
	{
		robot().waitForIdle();
		Thread.sleep(100);
		waitTicks(3);
	}

	private void waitTicks(int ticks) throws InterruptedException
	{
		for (int i = 0; i < ticks && this.client.isRunning(); i++)
		{
			Thread.sleep(50);
			onClient(new Runnable()
			{
				@Override
				public void run()
				{
				}
			});
		}
	}

	/** Runs a task on the client's thread and waits for it. */
	private void onClient(final Runnable task) throws InterruptedException
	{
		final CountDownLatch done = new CountDownLatch(1);
		this.client.schedule(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					task.run();
				} finally
				{
					done.countDown();
				}
			}
		});
		while (this.client.isRunning() && !done.await(100, java.util.concurrent.TimeUnit.MILLISECONDS))
		{
			// the client is busy
		}
	}

	private synchronized Robot robot() throws AWTException
	{
		if (this.robot == null)
		{
			this.robot = new Robot();
			this.robot.setAutoDelay(20);
		}
		return this.robot;
	}

	/** Puts the pointer over the window, so that the window has the keyboard. */
	private void pointIntoWindow() throws AWTException
	{
		java.awt.Point inside = windowPoint(this.client.d / 2, this.client.e / 2);
		java.awt.Point current = java.awt.MouseInfo.getPointerInfo().getLocation();
		int left = Display.getX();
		int top = Display.getY();
		if (current.x < left || current.y < top || current.x >= left + this.client.d || current.y >= top + this.client.e)
		{
			robot().mouseMove(inside.x, inside.y);
		}
	}

	private static java.awt.Point windowPoint(int pixelX, int pixelY)
	{
		return new java.awt.Point(Display.getX() + pixelX, Display.getY() + pixelY);
	}

	private void pressKey(String name) throws AWTException
	{
		int lwjgl = Keyboard.getKeyIndex(name);
		Integer code = KEYS.get(name);
		if (code == null)
		{
			try
			{
				code = KeyEvent.class.getField("VK_" + name).getInt(null);
			} catch (ReflectiveOperationException e)
			{
				code = null;
			}
		}
		if (code == null || lwjgl == Keyboard.KEY_NONE && !KEYS.containsKey(name))
		{
			System.out.println("[client] unknown key: " + name);
			return;
		}
		pointIntoWindow();
		robot().keyPress(code);
		robot().keyRelease(code);
	}

	private void typeText(String text) throws AWTException
	{
		pointIntoWindow();
		for (char character : text.toCharArray())
		{
			boolean shift = Character.isUpperCase(character) || SHIFTED.indexOf(character) >= 0;
			char key = SHIFTED.indexOf(character) >= 0 ? UNSHIFTED.charAt(SHIFTED.indexOf(character)) : Character.toUpperCase(character);
			int code = KeyEvent.getExtendedKeyCodeForChar(key);
			if (code == KeyEvent.VK_UNDEFINED)
			{
				System.out.println("[client] cannot type: " + character);
				continue;
			}
			if (shift)
			{
				robot().keyPress(KeyEvent.VK_SHIFT);
			}
			robot().keyPress(code);
			robot().keyRelease(code);
			if (shift)
			{
				robot().keyRelease(KeyEvent.VK_SHIFT);
			}
		}
	}

	/** A click of a mouse button at GUI coordinates. */
	private void click(int x, int y, int button) throws AWTException
	{
		int scale = new bca(this.client, this.client.d, this.client.e).e();
		java.awt.Point point = windowPoint(x * scale + scale / 2, y * scale + scale / 2);
		robot().mouseMove(point.x, point.y);
		robot().mousePress(button);
		robot().mouseRelease(button);
	}

	/** Prints the open screen, its buttons and text fields, and the strings of the last frame. */
	private void printScreen()
	{
		bdw screen = this.client.currentScreen;
		StringBuilder out = new StringBuilder();
		out.append("[screen] ").append(screen == null ? (this.client.h == null ? "none" : "none (in world)") : screen.getClass().getName()).append('\n');
		if (screen != null)
		{
			List<bcb> buttons = new ArrayList<bcb>(screen.getButtons());
			for (Object extra : fieldValues(screen))
			{
				if (extra instanceof bcb && !buttons.contains(extra))
				{
					buttons.add((bcb) extra);
				}
			}
			for (bcb button : buttons)
			{
				if (button.m)
				{
					out.append("[screen] button ").append(button.k).append(" \"").append(button.j).append("\" ").append(button.l ? "enabled" : "disabled")
							.append(" at ").append(button.h).append(',').append(button.i).append(" size ").append(button.f).append('x').append(button.g)
							.append(button instanceof EduGuiButton ? " texture " + new File(((EduGuiButton) button).buttonTextureFile).getName() : "").append('\n');
				}
			}
			for (Object value : fieldValues(screen))
			{
				String text = textOf(value);
				if (text != null)
				{
					out.append("[screen] field \"").append(text).append("\"\n");
				}
			}
		}
		for (String drawn : this.client.lastFrameStrings())
		{
			out.append("[screen] text ").append(drawn).append('\n');
		}
		for (String drawn : this.client.lastFrameBoxes())
		{
			out.append("[screen] world ").append(drawn).append('\n');
		}
		for (String drawn : this.client.lastFrameImages())
		{
			out.append("[screen] hud ").append(drawn).append('\n');
		}
		out.append("[screen] end");
		System.out.println(out);
	}

	/** The values of the screen's fields (lists flattened), from its class up to bdw. */
	private static List<Object> fieldValues(bdw screen)
	{
		List<Object> values = new ArrayList<Object>();
		for (Class<?> type = screen.getClass(); type != null && type != bdw.class; type = type.getSuperclass())
		{
			for (Field field : type.getDeclaredFields())
			{
				if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive())
				{
					continue;
				}
				try
				{
					field.setAccessible(true);
					Object value = field.get(screen);
					if (value instanceof List)
					{
						values.addAll((List<?>) value);
					} else if (value != null)
					{
						values.add(value);
					}
				} catch (Exception e)
				{
					// left out
				}
			}
		}
		return values;
	}

	/** The text of a text field (the game's, or one with getText()), else null. */
	private static String textOf(Object value)
	{
		if (value instanceof bcd)
		{
			return ((bcd) value).b();
		}
		if (value instanceof bcb || value instanceof String || value == null)
		{
			return null;
		}
		try
		{
			Method getText = value.getClass().getMethod("getText");
			return getText.getReturnType() == String.class && value.getClass().getName().contains("Text") ? (String) getText.invoke(value) : null;
		} catch (Exception e)
		{
			return null;
		}
	}
}
