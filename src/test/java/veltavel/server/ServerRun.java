package veltavel.server;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dedicated server as the README starts it (MinecraftServer nogui WORLD_TYPE_NEW), in its own
 * process and folder: lines are typed on its standard input, its output lines are searched.
 */
class ServerRun
{
	static final String TEACHER_PASSWORD = "secret1";

	final File base;
	private final Process process;
	private final Writer input;
	private final List<String> lines = new ArrayList<String>();
	private int seen;

	/**
	 * Starts a server. Files to put beside its folder first come as pairs of path and text; the
	 * server settings file always turns the debug log file off.
	 */
	ServerRun(String... setupFiles) throws IOException
	{
		this.base = Files.createTempDirectory("edu-server").toFile();
		File serverDir = new File(this.base, "server");
		serverDir.mkdirs();
		write("settings/serverwizardsettings.ini", "writedebuglogtofile=false\n");
		for (int i = 0; i + 1 < setupFiles.length; i += 2)
		{
			write(setupFiles[i], setupFiles[i + 1]);
		}
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Djava.awt.headless=true",
				"-cp", System.getProperty("java.class.path"), "net.minecraft.server.MinecraftServer", "nogui", "WORLD_TYPE_NEW"));
		this.process = new ProcessBuilder(command).directory(serverDir).redirectErrorStream(true).start();
		this.input = new OutputStreamWriter(this.process.getOutputStream(), StandardCharsets.UTF_8);
		Thread reader = new Thread(() -> {
			try (BufferedReader out = new BufferedReader(new InputStreamReader(this.process.getInputStream(), StandardCharsets.UTF_8)))
			{
				String line;
				while ((line = out.readLine()) != null)
				{
					synchronized (this.lines)
					{
						this.lines.add(line);
						this.lines.notifyAll();
					}
				}
			} catch (IOException e)
			{
				// process ended
			}
		});
		reader.setDaemon(true);
		reader.start();
		// First start: the teacher password is asked on the console.
		send(TEACHER_PASSWORD);
		expect("Done!");
	}

	private void write(String path, String text) throws IOException
	{
		File file = new File(this.base, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/** Everything the server printed so far. */
	String output()
	{
		synchronized (this.lines)
		{
			return String.join("\n", this.lines);
		}
	}

	void send(String line) throws IOException
	{
		this.input.write(line + "\n");
		this.input.flush();
	}

	/** Waits for the next output line that contains the text; fails with the output seen. */
	String expect(String text)
	{
		long end = System.currentTimeMillis() + 60000;
		synchronized (this.lines)
		{
			while (true)
			{
				boolean ended = !this.process.isAlive();
				for (int i = this.seen; i < this.lines.size(); i++)
				{
					if (this.lines.get(i).contains(text))
					{
						this.seen = i + 1;
						return this.lines.get(i);
					}
				}
				if (ended || System.currentTimeMillis() > end)
				{
					fail("No line with \"" + text + "\" in:\n" + String.join("\n", this.lines.subList(Math.max(0, this.seen - 5), this.lines.size())));
				}
				try
				{
					this.lines.wait(500);
				} catch (InterruptedException e)
				{
					throw new AssertionError(e);
				}
			}
		}
	}

	/** Types a line and waits for the output line that contains the text. */
	String run(String line, String text) throws IOException
	{
		send(line);
		return expect(text);
	}

	String file(String path) throws IOException
	{
		File file = new File(this.base, path);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** Stops the server through its console and waits for the process to end. */
	void stop() throws Exception
	{
		if (this.process.isAlive())
		{
			send("stop");
			if (!this.process.waitFor(60, java.util.concurrent.TimeUnit.SECONDS))
			{
				this.process.destroyForcibly();
			}
		}
	}

	boolean exited()
	{
		return !this.process.isAlive();
	}
}
