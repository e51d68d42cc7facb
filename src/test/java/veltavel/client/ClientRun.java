package veltavel.client;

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
 * The game client as the README starts it (net.minecraft.client.main.Main), in its own process and
 * game folder under the X server of the tests (xvfb-run): lines are typed on its standard input,
 * its output lines are searched.
 */
class ClientRun
{
	static final String TEACHER_PASSWORD = "secret1";

	final File base;
	private final Process process;
	private final Writer input;
	private final List<String> lines = new ArrayList<String>();
	private int seen;

	/** Starts a client; files to put beside its game folder first come as pairs of path and text. */
	ClientRun(String... setupFiles) throws IOException
	{
		this(new String[0], setupFiles);
	}

	/** Starts a client with more of the launcher's arguments (e.g. --hostingData). */
	ClientRun(String[] arguments, String... setupFiles) throws IOException
	{
		this.base = Files.createTempDirectory("edu-client").toFile();
		File gameDir = new File(this.base, "minecraft");
		gameDir.mkdirs();
		for (int i = 0; i + 1 < setupFiles.length; i += 2)
		{
			write(setupFiles[i], setupFiles[i + 1]);
		}
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.library.path=/usr/lib/jni", "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--username", "Player1"));
		command.addAll(Arrays.asList(arguments));
		this.process = new ProcessBuilder(command).directory(gameDir).redirectErrorStream(true).start();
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
		expect("[client] started");
	}

	private void write(String path, String text) throws IOException
	{
		File file = new File(this.base, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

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

	/**
	 * From the mod's main menu, joins the server of this process (started by the join, asking for its
	 * teacher password on the first start) through the mod's connect screen, as a teacher (with that
	 * password) or a student; returns when the player is in the world.
	 */
	void connect(boolean teacher) throws IOException
	{
		send("click 200 140");
		expect("[client] screen unnamed.bfz");
		send("click 100 195");
		expect("[client] screen veltavel.client.EduGuiConnectToServer");
		if (teacher)
		{
			send("click 280 29");
			send("type " + TEACHER_PASSWORD);
			send("key RETURN");
		} else
		{
			send("click 279 114");
		}
		expect("eduSettings.passwordNotSetYet");
		send(TEACHER_PASSWORD);
		expect("[client] screen none");
	}

	/** Prints the open screen and returns what was printed, from its class line to its end. */
	String screen() throws IOException
	{
		send("screen");
		StringBuilder screen = new StringBuilder(expect("[screen] "));
		String line;
		do
		{
			line = expect("[screen] ");
			screen.append('\n').append(line);
		} while (!line.equals("[screen] end"));
		return screen.toString();
	}

	String file(String path) throws IOException
	{
		File file = new File(this.base, path);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** Quits the client and waits for the process to end. */
	void quit() throws Exception
	{
		if (this.process.isAlive())
		{
			send("quit");
			if (!this.process.waitFor(30, java.util.concurrent.TimeUnit.SECONDS))
			{
				this.process.destroyForcibly();
			}
		}
	}
}
