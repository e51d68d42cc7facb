package veltavel.server;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import unnamed.lt;

/**
 * A main class run in its own process and fresh folder (base/server; the server's files land in
 * base/worlds and base/settings): the server's start, or a test's own scenario, which starts the
 * server in that folder with start() and joins players with it.
 */
public class ServerScript
{
	public final File base;

	public ServerScript() throws IOException
	{
		this.base = Files.createTempDirectory("edu-script").toFile();
		new File(this.base, "server").mkdirs();
	}

	/** Runs the main class with the given standard input and returns what it printed. */
	public String run(Class<?> mainClass, String input, String... args) throws Exception
	{
		String[] command = new String[5 + args.length];
		command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		command[1] = "-Djava.awt.headless=true";
		command[2] = "-cp";
		command[3] = System.getProperty("java.class.path");
		command[4] = mainClass.getName();
		System.arraycopy(args, 0, command, 5, args.length);
		File output = new File(this.base, "output.txt");
		Process process = new ProcessBuilder(command).directory(new File(this.base, "server")).redirectErrorStream(true)
				.redirectOutput(output).start();
		try (OutputStream in = process.getOutputStream())
		{
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		if (!process.waitFor(120, TimeUnit.SECONDS))
		{
			process.destroyForcibly();
		}
		return new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
	}

	public String file(String path) throws IOException
	{
		File file = new File(this.base, path);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** In the script's process: the dedicated server started as its main does (nogui), the teacher password read from the input. */
	public static lt start() throws Exception
	{
		System.setIn(new lt.LineInputStream(System.in));
		lt server = new lt();
		EduServerHooks.getS().init(server, new String[] { "nogui", "WORLD_TYPE_NEW" });
		server.start();
		return server;
	}
}
