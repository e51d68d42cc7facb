package veltavel.server;

import java.io.IOException;

import org.apache.commons.lang3.ArrayUtils;

import veltavel.ProcessRun;

/**
 * The dedicated server as the README starts it (MinecraftServer nogui WORLD_TYPE_NEW), in its own
 * process and folder: lines are typed on its standard input, its output lines are searched.
 */
class ServerRun extends ProcessRun
{
	/**
	 * Starts a server. Files to put beside its folder first come as pairs of path and text; the
	 * server settings file always turns the debug log file off.
	 */
	ServerRun(String... setupFiles) throws IOException
	{
		super("edu-server", "server", ArrayUtils.addAll(new String[]{"settings/serverwizardsettings.ini", "writedebuglogtofile=false\n"}, setupFiles),
				"-Djava.awt.headless=true", "net.minecraft.server.MinecraftServer", "nogui", "WORLD_TYPE_NEW");
		// First start: the teacher password is asked on the console.
		send(TEACHER_PASSWORD);
		expect("Done!");
	}

	/** A player joins, as a teacher (with the teacher password) or a student; waits until the mod has logged the player in. */
	void join(String name, boolean teacher) throws IOException
	{
		send("join " + name + (teacher ? " teacher " + TEACHER_PASSWORD : ""));
		expect("[to " + name + "] [edumsg] clientLogin isAdmin " + teacher);
	}

	/** Types a line and waits for the output line that contains the text. */
	String run(String line, String text) throws IOException
	{
		send(line);
		return expect(text);
	}

	/** Stops the server through its console and waits for the process to end. */
	void stop() throws Exception
	{
		end("stop", 60);
	}
}
