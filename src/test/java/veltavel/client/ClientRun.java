package veltavel.client;

import java.io.IOException;

import org.apache.commons.lang3.ArrayUtils;

import veltavel.ProcessRun;

/**
 * The game client as the README starts it (net.minecraft.client.main.Main), in its own process and
 * game folder under the X server of the tests (xvfb-run): lines are typed on its standard input,
 * its output lines are searched.
 */
class ClientRun extends ProcessRun
{
	/** Starts a client; files to put beside its game folder first come as pairs of path and text. */
	ClientRun(String... setupFiles) throws IOException
	{
		this(new String[0], setupFiles);
	}

	/** Starts a client with more of the launcher's arguments (e.g. --hostingData). */
	ClientRun(String[] arguments, String... setupFiles) throws IOException
	{
		super("edu-client", "minecraft", setupFiles,
				ArrayUtils.addAll(new String[]{"-Djava.library.path=/usr/lib/jni", "net.minecraft.client.main.Main", "--username", "Player1"}, arguments));
		expect("[client] started");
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

	/** Quits the client and waits for the process to end. */
	void quit() throws Exception
	{
		end("quit", 30);
	}
}
