package veltavel;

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
import java.util.concurrent.TimeUnit;

/**
 * A program of this project as the README starts it (the server or the client), in its own process
 * and folder: lines are typed on its standard input, its output lines are searched.
 */
public class ProcessRun
{
	/** The teacher password typed when a server asks for it on its first start. */
	public static final String TEACHER_PASSWORD = "secret1";

	public final File base;
	private final Process process;
	private final Writer input;
	private final List<String> lines = new ArrayList<String>();
	private int seen;

	/**
	 * Starts java with the test class path and the given arguments in folder under a new base
	 * folder; files to put beside that folder first come as pairs of path and text.
	 */
	protected ProcessRun(String name, String folder, String[] setupFiles, String... javaArguments) throws IOException
	{
		this.base = Files.createTempDirectory(name).toFile();
		File dir = new File(this.base, folder);
		dir.mkdirs();
		for (int i = 0; i + 1 < setupFiles.length; i += 2)
		{
			File file = new File(this.base, setupFiles[i]);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), setupFiles[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		List<String> command = new ArrayList<String>(Arrays.asList(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path")));
		command.addAll(Arrays.asList(javaArguments));
		this.process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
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
	}

	/** Everything the process printed so far. */
	public String output()
	{
		synchronized (this.lines)
		{
			return String.join("\n", this.lines);
		}
	}

	public void send(String line) throws IOException
	{
		this.input.write(line + "\n");
		this.input.flush();
	}

	/** Waits for the next output line that contains the text; fails with the output seen. */
	public String expect(String text)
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

	/** A file under the base folder; empty when there is none. */
	public String file(String path) throws IOException
	{
		File file = new File(this.base, path);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	/** Types the line that ends the program and waits up to the seconds for the process to end. */
	protected void end(String line, int seconds) throws Exception
	{
		if (this.process.isAlive())
		{
			send(line);
			if (!this.process.waitFor(seconds, TimeUnit.SECONDS))
			{
				this.process.destroyForcibly();
			}
		}
	}

	public boolean exited()
	{
		return !this.process.isAlive();
	}
}
