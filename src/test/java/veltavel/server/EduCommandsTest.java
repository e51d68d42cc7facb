/*
 * Runs the mod's commands on one shared server and checks who gets each reply. The server starts
 * with a station Home.0 at 10.4.10 in both teleport files, and a teacher and a student are joined.
 * Most tests use that server. The assignment test starts its own so it can read the saved file
 * after that server stops.
 */
package veltavel.server;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Each of the mod's commands typed by a teacher, a student or the console of a running server. */
public class EduCommandsTest
{
	private static ServerRun server;

	@BeforeClass
	public static void start() throws Exception
	{
		server = new ServerRun(
				"worlds/tmpworld/VeltaVel/teleportlocations.ini", "10.4.10=Home.0\n",
				"worlds/tmpworld/VeltaVel/teleportlocations_en.ini", "10.4.10=Home.0\n");
		server.join("teach", true);
		server.join("bob", false);
	}

	@AfterClass
	public static void stop() throws Exception
	{
		if (server != null)
		{
			server.stop();
		}
	}

	@Test
	public void educommandTogglesWorldSettingsAndGivesToAll() throws Exception
	{
		// The same command toggles: the first call disables student building, the second enables
		// it again.
		server.run("as teach /educommand studentbuild", "[to bob] §ceduCommandHandler.studentBuildDisabled");
		server.run("as teach /educommand studentbuild", "[to bob] §2eduCommandHandler.studentBuildEnabled");
		// From the console, give-all hands item 1 in a stack of 5 to every player, shown as stone.
		server.send("educommand give-all 1 5");
		server.expect("Given [stone] * 5 to teach");
		server.expect("Given [stone] * 5 to bob");
		server.run("as teach /educommand muteallstudents", "[to bob] §ceduCommandHandler.allStudentsMuted");
		// A muted student's chat is echoed back only to them, marked as muted.
		server.run("as bob hello all", "[to bob] (muted) hello all");
		server.run("as teach /educommand muteallstudents", "[to bob] §2eduCommandHandler.allStudentsUnmuted");
	}

	@Test
	public void edubuildSetsAmountsAndFillMode() throws Exception
	{
		server.run("as teach /edubuild place 5", "[to teach] EduPlayerAbilities.placeAmountSet 5");
		// 46 is answered with the error message rather than a confirmation.
		server.run("as teach /edubuild digamount 46", "[to teach] EduPlayerAbilities.digAmountError");
		server.run("as teach /edubuild buildfill true true", "[to teach] [edumsg] clientBuildfill true");
		// Nothing has been filled yet, so there is nothing to undo.
		server.run("as teach /edubuild undofill", "[to teach] §cEduCommandHandler.undoFillListEmpty");
	}

	@Test
	public void eduteleportMovesPlayers() throws Exception
	{
		server.run("as teach /eduteleport teleportmeto 10 20 30", "[to teach] position 10.0 20.0 30.0");
		server.run("as bob /eduteleport teleportmetospawn", "[to bob] position 0.5 6.0 0.5");
		// Students are moved to the teacher's position set two lines above.
		server.run("as teach /eduteleport teleportstudentstome", "[to bob] position 10.0 20.0 30.0");
	}

	@Test
	public void eduteleportblockTeleportsToAStationAndKeepsAllowedTargets() throws Exception
	{
		server.run("as bob /eduteleportblock teleportmetostation 10 6 10", "[to bob] position 13.5 6.0 10.5");
		// A location with no station gets the error instead of a move.
		server.run("as bob /eduteleportblock teleportmetostation 10 6 1", "[to bob] §cError: Could not find teleport station at given location.");
		server.send("as teach /eduteleportblock addtoallowedteleports 10.4.10 11.2.3");
		server.send("as teach /eduteleportblock addtoallowedteleports 10.4.10 1.2.3");
		// Both targets added for 10.4.10 are listed, joined by "||".
		server.run("as teach /eduteleportblock openteleportgui 10 4 10", "allowedTeleportLocations=10.4.10=11.2.3||1.2.3<>");
	}

	@Test
	public void edudialogblockChangesSettingsAndOpensTheDialog() throws Exception
	{
		// The reply confirms distance 2, and the settings window is reopened with that value.
		server.run("as teach /edudialogblock toggledialogboxsettings sendDistance 5 5 5 2", "[to teach] MinecraftEdu.EduCmdDialogBlock.AddChatMessageDistance 2.");
		server.expect("[to teach] [edumsg] clientOpenDialogGuiSettings 5.5.5 0 2");
		server.run("as teach /edudialogblock opendialoggui 5 5 5", "[to teach] EduDialogMessage");
	}

	@Test
	public void eduuserFreezesAndMutesAStudent() throws Exception
	{
		server.run("as teach /eduuser togglefreeze bob true", "[to bob] [edumsg] freeze_player true");
		server.run("as teach /eduuser togglefreeze bob false", "[to bob] [edumsg] freeze_player false");
		server.run("as teach /eduuser togglemute bob true", "[to bob] [edumsg] mute_player true");
		server.run("as bob hello", "[to bob] (muted) hello");
		server.run("as teach /eduuser togglemute bob false", "[to bob] [edumsg] mute_player false");
		// After unmuting, bob's chat reaches the teacher.
		server.run("as bob hello again", "[to teach] <bob> hello again");
	}

	@Test
	public void eduassignmentsAddedCompletedAndSaved() throws Exception
	{
		// A separate server keeps assignments out of the shared one.
		ServerRun own = new ServerRun();
		try
		{
			own.join("teach", true);
			own.join("bob", false);
			own.run("as teach /eduassignments addassignment Houses Build", "[to bob] EduAssignmentUtilMessage channel=VELTAVEL|assrefresh");
			own.run("as bob /eduassignments toggleassignmentcompleted 0", "[to bob] EduAssignmentUtilMessage channel=VELTAVEL|assignmentlist");
			// A student may complete an assignment but not add one.
			own.run("as bob /eduassignments addassignment Not Allowed", "[to bob] §cYou do not have permission to use this command.");
			own.send("leave bob");
		} finally
		{
			own.stop();
		}
		// Read after stop; it must hold the teacher's assignment with bob among its completors and
		// nothing from bob's refused add.
		String saved = own.file("worlds/tmpworld/VeltaVel/assignmentdata.ini");
		assertTrue(saved, saved.contains("0_title=Houses") && saved.contains("0_completors=bob,") && !saved.contains("Allowed"));
	}

	/** /ccedu switches the computer API's setting and the world keeps it; it gives the mod's remote and turtle. */
	@Test
	public void cceduTogglesTurtlesCanBuild() throws Exception
	{
		// The teacher turns building off and the world settings file shows it; the console turns
		// it back on.
		server.run("as teach /ccedu turtlescanbuild", "turtlesCanBuild=false");
		assertTrue(server.file("worlds/tmpworld/EduWorldSettings.ini").contains("turtles-can-build=false"));
		server.run("ccedu turtlescanbuild", "turtlesCanBuild=true");
		// The giveall commands reach the student too.
		server.run("as teach /ccedu giveallremote", "Given [remote] * 1 to bob");
		server.run("as teach /ccedu giveallturtle", "Given [turtle] * 1 to bob");
	}
}
