/*
 * Drives one shared server process through a student's moves, digs, places and entity actions, and
 * checks the lines the server prints for each. The class starts the server once, makes teach a
 * creative teacher and places a border block at 40 4 0, which the first and last tests rely on.
 * Each test then joins its own student and works at its own coordinates, so the tests share the
 * world but not their players.
 */
package veltavel.server;

import static org.junit.Assert.assertFalse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Students' moves, digs, places and entity actions through the mod's hooks, where the server
 * stand-in calls them: border push-back, teleport and dialog block triggers, dig permissions, undo
 * lists and vein dig, spawn egg, minecart, mount and pearl checks, the EDU game type's capabilities.
 */
public class PlayerActionsTest
{
	/**
	 * Shared by every test in the class and stopped only after all of them, so a block or setting
	 * one test leaves behind stays in the world for the tests that run later.
	 */
	private static ServerRun server;

	@BeforeClass
	public static void start() throws Exception
	{
		server = new ServerRun();
		server.join("teach", true);
		server.run("gamemode 1 teach", "Set teach's game mode to creative");
		// The border block at 40 4 0 lies between x 35.5 and x 45, where the moves, pearls and
		// minecarts below are placed; the reply confirms it is there before any test runs.
		server.run("place teach 40 4 0 blockBorder", "[to teach] block 40 4 0 = blockBorder:0");
	}

	@AfterClass
	public static void stop() throws Exception
	{
		server.stop();
	}

	@Test
	public void movesArePushedBackAtBordersAndSentOnByTeleportAndDialogBlocks() throws Exception
	{
		server.join("bob", false);
		server.send("move bob 35.5 4 0.5");
		server.send("move bob 40.5 4 0.5");
		// The step from 35.5 to 40.5 enters the border block, so bob is sent back to 35.5, the
		// position he last held, together with the refusal message.
		server.expect("[to bob] position 35.5 4.0 0.5");
		server.expect("[to bob] NetServerHandler.YouCantGoThere");

		server.send("place teach 10 4 10 blockTeleport");
		server.send("place teach 30 4 30 blockTeleport");
		// Links the block at 10 4 10 to the target written as 30.4.30 with one more field, so
		// stepping onto the first block moves bob near the second; the run waits for that move.
		server.run("as teach /eduteleportblock addtoallowedteleports 10.4.10 30.4.30.0", "addtoallowedteleports");
		server.run("move bob 10.5 5 10.5", "[to bob] position 30.5 6.0 27.5");

		server.send("place teach 15 4 15 blockDialogMessage");
		// Sets the dialog block's sendDistance to 2; bob stepping onto it ends at z 17.5, two
		// blocks on from 15.5, and is shown the block's message.
		server.run("as teach /edudialogblock toggledialogboxsettings sendDistance 15 4 15 2", "[to teach] [edumsg] clientOpenDialogGuiSettings");
		server.send("move bob 15.5 5 15.5");
		server.expect("[to bob] position 15.5 5.0 17.5");
		server.expect("[to bob] EduDialogMessage message= location=15.4.15");
	}

	@Test
	public void digPermissionsFollowMarkersBuildFlagFreezeAndOps() throws Exception
	{
		server.join("eve", false);
		// eve, a student, is refused at 40 3 0, right below the border block.
		server.run("dig eve 40 3 0", "[to eve] NetServerHandler.CannotDig");
		server.send("dig teach 22 1 22");
		// The spot is dug first so the disallow marker goes into an empty place at y 1, two blocks
		// below the y 3 that eve then tries.
		server.send("place teach 22 1 22 blockBuildDisallow");
		server.run("dig eve 22 3 22", "[to eve] NetServerHandler.CannotDig");
		// The teacher is not bound by the marker: the same spot can be dug and filled again.
		server.send("dig teach 22 3 22");
		server.run("place teach 22 3 22 stone", "[to teach] block 22 3 22 = stone:0");

		// Each educommand studentbuild flips students' building; this call turns it off and the
		// later one turns it back on.
		server.run("educommand studentbuild", "[to eve] §ceduCommandHandler.studentBuildDisabled");
		server.run("dig eve 23 3 23", "[to eve] NetServerHandler.CannotDig");
		server.send("dig teach 24 1 24");
		// With building off, an allow marker two blocks below still lets eve dig and place at 24 3
		// 24.
		server.send("place teach 24 1 24 blockBuildAllow");
		server.send("dig eve 24 3 24");
		server.run("place eve 24 3 24 stone", "[to eve] block 24 3 24 = stone:0");
		// a marker itself is an admin block
		server.run("dig eve 24 1 24", "[to eve] NetServerHandler.CannotDig");
		server.run("educommand studentbuild", "[to eve] §2eduCommandHandler.studentBuildEnabled");

		// A frozen student may not dig even at 25 3 25 with building on; once unfrozen, the same
		// dig and place go through.
		server.run("as teach /eduuser togglefreeze eve true", "[to eve] [edumsg] freeze_player true");
		server.run("dig eve 25 3 25", "[to eve] NetServerHandler.CannotDig");
		server.run("as teach /eduuser togglefreeze eve false", "[to eve] [edumsg] freeze_player false");
		server.send("dig eve 25 3 25");
		server.run("place eve 25 3 25 stone", "[to eve] block 25 3 25 = stone:0");
	}

	@Test
	public void digsAndPlacesGoIntoTheirUndoListsAndVeinDigGoesDown() throws Exception
	{
		server.join("carl", false);
		// Build mode must be on before carl's /edubuild lines work; digamount 3 then makes one dig
		// reach three blocks.
		server.run("as teach /eduuser togglebuildmode carl true", "[to carl] [edumsg] build_mode true");
		server.run("as carl /edubuild digamount 3", "[to carl] EduPlayerAbilities.digAmountSet 3");
		// The dig at 20 3 20 clears the column down to 20 1, which is why a stone can then be
		// placed at 20 1 20.
		server.send("dig carl 20 3 20");
		server.run("place carl 20 1 20 stone", "[to carl] block 20 1 20 = stone:0");
		// The place is undone first so that 20 1 20 is empty again when undodig puts the dug
		// blocks back.
		server.run("as carl /edubuild undoplace", "[to carl] §2EduCommandHandler.undoPlaceCompleted 0");
		server.run("as carl /edubuild undodig", "[to carl] §2EduCommandHandler.undoDigCompleted 0");
		// After undodig, each place attempt reports the block already there, grass at y 3 and dirt
		// at y 1, and the dig list is then empty.
		server.run("place carl 20 3 20 stone", "[to carl] block 20 3 20 = grass:0");
		server.run("place carl 20 1 20 stone", "[to carl] block 20 1 20 = dirt:0");
		server.run("as carl /edubuild undodig", "[to carl] §cEduCommandHandler.undoDigListEmpty");

		// With a place amount of 2 one place fills more than one block; the undoplace 2 that
		// follows takes them back, after which 21 4 21 is reported as air.
		server.run("as carl /edubuild place 2", "[to carl] EduPlayerAbilities.placeAmountSet 2");
		server.send("place carl 21 4 21 stone");
		server.run("place carl 21 6 21 stone", "[to carl] block 21 5 21 = stone:0");
		server.run("as carl /edubuild undoplace 2", "[to carl] §2EduCommandHandler.undoPlaceCompleted 0");
		server.run("place carl 21 5 21 stone", "[to carl] block 21 4 21 = air:0");
	}

	@Test
	public void entityActionsStopAtBorders() throws Exception
	{
		server.join("dan", false);
		// dan stands at x 35.5, on his side of the border at 40, for the entity checks.
		server.send("move dan 35.5 4 0.5");
		// animals are off: the spawn egg makes nothing
		server.send("give dan spawn_egg 1 93");
		server.run("use dan 35 3 0", "[to dan] EduEntitySpawnEvents.AnimalsDisabled");
		// an ender pearl does not carry a student over a border
		server.send("pearl dan 45 4 0.5");
		server.run("pearl dan 38 4 0.5", "[to dan] position 38.0 4.0 0.5");
		// Three minecarts: at x 45 beyond the border, at 39 on dan's side, and at 40.5 in the
		// border block's column; id takes each cart's number from the reply.
		String far = id(server.run("entity minecart 45 4 0.5", "Entity minecart"));
		String near = id(server.run("entity minecart 39 4 0.5", "Entity minecart"));
		String onBorder = id(server.run("entity minecart 40.5 4 0.5", "Entity minecart"));
		// Hitting the cart in the border column is refused with the dig message, while the one at
		// 39 is removed; the cart past the border can't be ridden, so a fresh cart at 37 shows
		// that riding works at all.
		server.run("hit dan " + onBorder, "[to dan] NetServerHandler.CannotDig");
		server.run("hit dan " + near, "[to dan] remove entities [" + near + "]");
		server.send("interact dan " + far);
		String next = id(server.run("entity minecart 37 4 0.5", "Entity minecart"));
		server.run("interact dan " + next, "[to dan] riding xl#" + next);
		// These read the whole output, so they also catch replies that come late: no animal
		// joined, no pearl move to 45, no ride on the far cart, no removal of the border cart.
		assertFalse(server.output().contains("Entity animal"));
		assertFalse(server.output().contains("[to dan] position 45.0"));
		assertFalse(server.output().contains("riding xl#" + far));
		assertFalse(server.output().contains("remove entities [" + onBorder + "]"));
		// the EDU game type's capabilities replace the game's own
		server.run("gamemode 1 dan", "[to dan] abilities invulnerable=true flying=false mayfly=true creative=true");
		server.run("gamemode 3 dan", "[to dan] abilities invulnerable=true flying=false mayfly=false creative=false");
	}

	private static String id(String entityLine)
	{
		// Takes the text from "Entity " on and returns its third word; for a line ending in
		// "Entity minecart 7 joined" the words are Entity, minecart, 7, so it returns 7.
		return entityLine.substring(entityLine.indexOf("Entity ")).split(" ")[2];
	}
}
