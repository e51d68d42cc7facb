package veltavel.server;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import unnamed.lt;
import unnamed.mw;

/**
 * EduServerThread and what it starts while the server runs: sign texts, the action log and
 * assignments saved on its timer, idle players kicked, tips, the world's resource pack sent to a
 * joining player in chunks, the server status.
 */
public class BackgroundWorkTest
{
	private static final String FILES = "worlds/tmpworld/VeltaVel/";

	@Test
	public void backgroundWorkRunsOnItsTimers() throws Exception
	{
		ServerScript script = new ServerScript();
		write(script, "settings/serverwizardsettings.ini", "writedebuglogtofile=false\nkick-idle-players=true\nkick-idle-players-interval=1\n");
		write(script, FILES + "tips_en.txt", "Tip one\nTip two\n");
		write(script, FILES + "resourcepack.zip", new String(new char[30000]).replace('\0', 'x'));
		String out = script.run(BackgroundWorkTest.class, "secret1\n");

		assertTrue(out, out.contains("saved signs: 1.4.1_0=Hello"));
		assertTrue(out, out.contains("saved log: bob,28,5,3,5,removed,"));
		assertTrue(out, out.contains("saved assignments: 0_title=Houses"));
		assertTrue(out, out.contains("Idle player kicked from the server: bob (student)"));
		assertTrue(out, out.split("\\[to teach\\] Tip").length == 2);
		assertTrue(out, out.contains("[to teach] EduTextureMessage channel=VELTAVEL|textures start"));
		assertTrue(out, out.split("\\[to teach\\] EduTextureMessage channel=VELTAVEL\\|textures data data=byte").length == 3);
		assertTrue(out, out.contains("[to teach] EduTextureMessage channel=VELTAVEL|textures end"));
		assertTrue(out, out.contains("status: 2"));
	}

	private static void write(ServerScript script, String path, String text) throws Exception
	{
		File file = new File(script.base, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** The script: a server whose background thread passes every 100 ms instead of every 5 s. */
	public static void main(String[] args) throws Exception
	{
		Field wait = EduServerThread.class.getDeclaredField("waitTime");
		wait.setAccessible(true);
		wait.set(null, 100L);
		lt server = ServerScript.start();
		while (server.al() < 60)
		{
			server.tick(50);
		}
		server.join("teach", true, "secret1");
		mw bob = server.join("bob", false, "");
		server.consoleLine("place bob 1 4 1 standing_sign");
		server.consoleLine("sign bob 1 4 1 Hello|World");
		server.consoleLine("dig bob 5 3 5");
		server.consoleLine("as teach /eduassignments addassignment Houses Build");
		// bob has not moved for over a minute
		bob.playerabilities.timeStamp = System.currentTimeMillis() - 61000;
		// one tip a period: the first comes after 10050 ticks
		while (server.al() < 10300)
		{
			server.tick(50);
		}
		Thread.sleep(2500);
		System.out.println("saved signs: " + read(EduServerSettings.getS().pathMapSignLocationsFile));
		System.out.println("saved log: " + read(EduServerSettings.getS().pathMapLogFile));
		System.out.println("saved assignments: " + read(EduServerSettings.getS().pathAssignmentData));
		System.out.println("status: " + EduServerStatusHelper.getStatus());
		server.shutdown();
		System.exit(0);
	}

	private static String read(String path) throws Exception
	{
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).replace('\n', ' ');
	}
}
