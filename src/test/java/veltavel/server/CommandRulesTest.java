/*
 * One server serves all the tests here: its files ban /say and list /time for students, and a
 * teacher and a student join before the first test. Each run sends a console line and checks the
 * reply given; send fires a line without waiting, and expect waits for a reply. State changed by
 * one test, such as positions or build mode, stays for the others.
 */
package veltavel.server;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the commands rest on: argument errors, op-only commands, the student lists, banned commands, command-block selectors. */
public class CommandRulesTest
{
	private static ServerRun server;

	@BeforeClass
	public static void start() throws Exception
	{
		// Arguments come as pairs of a file path and its text.
		server = new ServerRun(
				"settings/bannedservercommands.txt", "/say\n",
				"settings/allowedstudentcommands.txt", "/time\n");
		server.join("teach", true);
		server.join("bob", false);
	}

	@AfterClass
	public static void stop() throws Exception
	{
		// start may fail before assigning the server, so stop checks first.
		if (server != null)
		{
			server.stop();
		}
	}

	@Test
	public void argumentErrorsAreToldToTheCaller() throws Exception
	{
		server.run("as teach /edubuild place", "[to teach] §cToo few passed parameters for command \"edubuild\"");
		server.run("as teach /edubuild place x", "[to teach] §cError: Could not convert this to integer: x");
		server.run("as teach /edubuild nothing", "[to teach] §cUnknown error occurred while processing command: Passed EDU build command was not found.");
	}

	@Test
	public void studentsRunOnlyListedCommands() throws Exception
	{
		server.run("as bob /educommand pvp", "[to bob] §cYou do not have permission to use this command.");
		// bob is refused /educommand but may teleport to spawn and use the listed /time.
		server.run("as bob /eduteleport teleportmetospawn", "[to bob] position 0.5 6.0 0.5");
		server.run("as bob /time set 1000", "[to bob] Set the time to 1000");
		server.run("as bob /edubuild place 3", "[to bob] §cYou do not have permission to use this command.");
		// Once the teacher gives bob build mode, the /edubuild place refused above goes through.
		server.run("as teach /eduuser togglebuildmode bob true", "[to bob] [edumsg] build_mode true");
		server.run("as bob /edubuild place 3", "[to bob] EduPlayerAbilities.placeAmountSet 3");
	}

	@Test
	public void bannedCommandsAreRefusedToPlayersAndTheConsole() throws Exception
	{
		// The ban covers a console line as well as a player's command.
		server.run("say hello", "Server has banned this command: /say hello");
		server.run("as teach /say hello", "[to teach] Server has banned this command: /say hello");
	}

	@Test
	public void commandBlocksApplyToTheSelectedPlayers() throws Exception
	{
		// Moving the teacher away leaves bob nearest the block at 1 4 1, so @p picks bob while @a
		// below reaches both.
		server.send("as teach /eduteleport teleportmeto 100 4 100");
		server.send("as bob /eduteleport teleportmeto 0 4 0");
		server.run("block 1 4 1 /eduuser togglefreeze @p", "[to bob] [edumsg] freeze_player true");
		server.run("block 1 4 1 /eduuser togglefreeze @p false", "[to bob] [edumsg] freeze_player false");
		server.send("block 1 4 1 /eduuser togglemute @a true");
		server.expect("[to teach] [edumsg] mute_player true");
		server.expect("[to bob] [edumsg] mute_player true");
	}
}
