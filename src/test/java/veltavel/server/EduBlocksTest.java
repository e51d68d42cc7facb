package veltavel.server;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The mod's blocks and items placed, used and broken by players of a running server: the
 * teleport, dialog, home, spawn and marker blocks with their files, number blocks, the inspector.
 */
public class EduBlocksTest
{
	private static final String FILES = "worlds/tmpworld/VeltaVel/";

	@Test
	public void blocksKeepTheirFilesAndActAsTheModSays() throws Exception
	{
		ServerRun server = new ServerRun();
		try
		{
			server.join("teach", true);
			server.join("bob", false);
			server.join("anna", false);
			server.run("gamemode 1 teach", "Set teach's game mode to creative");

			// teleport block: stations in the files, its window on placing and using, gone when broken
			server.run("place teach 10 4 10 blockTeleport", "[to teach] EduRandomServerMessage isEduTeleportLocations=true currentLocationName=Station.0 currentLocationCoordinates=10.4.10");
			assertTrue(server.file(FILES + "teleportlocations.ini").contains("10.4.10=Station.0"));
			assertTrue(server.file(FILES + "allowedteleports.ini").contains("10.4.10="));
			server.run("use bob 10 4 10", "[to bob] EduRandomServerMessage isEduTeleportLocations=true currentLocationName=Station.0 currentLocationCoordinates=10.4.10");
			server.run("dig bob 10 4 10", "[to bob] NetServerHandler.CannotDig");
			server.send("dig teach 10 4 10");
			server.run("place teach 10 4 10 stone", "[to teach] block 10 4 10 = stone:0");
			assertFalse(server.file(FILES + "teleportlocations.ini").contains("10.4.10"));
			assertFalse(server.file(FILES + "allowedteleports.ini").contains("10.4.10"));

			// dialog block placed by a student: a wiki block with no teleport distance
			server.run("place bob 15 4 15 blockDialogMessage", "[to bob] EduDialogMessage message= location=15.4.15");
			assertTrue(server.file(FILES + "infoLocations_en.ini").contains("15.4.15="));
			assertTrue(server.file(FILES + "infoSettings.ini").contains("15.4.15_distance=0"));
			assertTrue(server.file(FILES + "infoSettings.ini").contains("15.4.15_wiki=true"));
			server.run("use teach 15 4 15", "[to teach] EduDialogMessage message= location=15.4.15");
			server.send("dig teach 15 4 15");
			server.run("place teach 15 4 15 stone", "[to teach] block 15 4 15 = stone:0");
			assertFalse(server.file(FILES + "infoLocations_en.ini").contains("15.4.15"));

			// home block: one per player, kept from other students, removable by a teacher
			server.run("place bob 18 4 18 blockHome", "[to bob] [edumsg] clienthomeblocklocation 18 4 18 0");
			server.send("place bob 19 4 19 blockHome");
			server.expect("[to bob] MinecraftEdu.EduBlockHome.removingHomeLocation");
			server.expect("[to bob] [edumsg] clienthomeblocklocation 19 4 19 0");
			assertTrue(server.file(FILES + "home_locations.ini").contains("bob=19.4.19.0"));
			server.run("dig anna 19 4 19", "[to anna] MinecraftEdu.EduBlockHome.notYourHome");
			server.send("dig teach 19 4 19");
			server.expect("[to bob] [edumsg] clienthomeblocklocation NO_HOME");
			server.expect("[to bob] MinecraftEdu.EduBlockHome.yourHomeWasRemovedBy teach");
			assertFalse(server.file(FILES + "home_locations.ini").contains("bob="));

			// spawn block: new players start there
			server.run("place teach 2 4 2 blockSpawnMP", "[to teach] EduBlockSpawnMP.newSpawnBlockPlaced: 2.4.2");
			String login = server.run("join carl", "carl logged in");
			assertTrue(login, login.endsWith("at (2.5, 4.0, 2.5)"));

			// number blocks are plain blocks; the block inspector is an item to hold
			server.run("place bob 3 4 3 edunumber_5", "[to bob] block 3 4 3 = edunumber_5:0");
			server.send("dig bob 3 4 3");
			server.run("place bob 3 4 3 edunumber_pi", "[to bob] block 3 4 3 = edunumber_pi:0");
			server.run("give bob itemBlockInspector 1", "Given [itemBlockInspector] * 1 to bob");
			// marker blocks hold no files and stay for students
			server.run("place teach 5 4 5 blockFoundation", "[to teach] block 5 4 5 = blockFoundation:0");
			server.run("dig bob 5 4 5", "[to bob] NetServerHandler.CannotDig");
		} finally
		{
			server.stop();
		}
	}
}
