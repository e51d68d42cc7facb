package veltavel.blocks;

import java.util.ArrayList;

import veltavel.EduAccessHelperServer;
import veltavel.forgemod.network.EduDialogMessage;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.global.tools.Datahandler;
import veltavel.server.EduServerSettings;

import unnamed.add;
import unnamed.ahb;
import unnamed.aji;
import unnamed.akw;
import unnamed.aor;
import unnamed.awt;
import unnamed.mw;
import unnamed.qh;
import unnamed.sv;
import unnamed.yz;

public class EduBlockDialogMessage extends EduBlock implements akw {

	public EduBlockDialogMessage() {
		super(awt.c);
	}

	/**
	 * Placement writes the facing, registers the location, sets the distance to 0 and opens the
	 * dialog for a player.
	 */
	public void a(ahb world, int x, int y, int z,
			sv entityliving, add itemstack) {

		// set default orientation and tell renderer
		int orientation = determineOrientation(world, x, y, z,
				(yz) entityliving);
		// The metadata set here (2 to 5) is also what getTeleportDirection later reads as the
		// teleport direction.
		world.a(x, y, z, orientation, 2);

		// add to the file dialog description
		String location = Integer.toString(x) + "." + Integer.toString(y)
				+ "." + Integer.toString(z);
		// Registers the block with an empty entry keyed "x.y.z" in the locations file, and page
		// lookups use that key.
		Datahandler.iniSet(EduServerSettings.getS().pathMapNoteLocationsFile,
				location, "");

		// teleport distance defaults to 0 (no teleport)
		setTeleportDistance(x, y, z, 0);

		// setIsWikiBlock toggles rather than sets, so the entry is first reset to false here,
		// since breaking the block does not clear the settings file.
		Datahandler.iniSet(EduServerSettings.getS().pathMapNoteSettingsFile,
				location + "_wiki", "false");
		if (entityliving instanceof mw) {
			// only if it's a STUDENT it must set isWikiBlock status for
			// the new block
			if (!EduAccessHelperServer.isPlayerOp(((mw) entityliving)
					.getName())) {
				setIsWikiBlock(x, y, z);
			}
		}

		// opens the placed block's GUI if it was placed by a player
		if (entityliving instanceof mw) {
			// Calls the activation handler directly, so the placer sees the dialog right away.
			a(world, x, y, z, (mw) entityliving, 0,
					0.0f, 0.0f, 0.0f);
		}
	}

	// determines the direction of the note block from the player's yaw
	private static int determineOrientation(ahb world, int x,
			int y, int z, yz player) {
		// The &3 wraps the result into 0 to 3 for any yaw, and quadrants 0, 1, 2, 3 map to
		// metadata 2, 5, 3, 4. The final return 0 is never reached.
		int orientation = qh
				.c((player.y * 4F) / 360F + 0.5D) & 3;
		if (orientation == 0) {
			return 2;
		}
		if (orientation == 1) {
			return 5;
		}
		if (orientation == 2) {
			return 3;
		}
		if (orientation == 3) {
			return 4;
		}
		return 0;
	}

	// removes dialog message/page data from text file OnBlockBreak
	@Override
	public void a(ahb world, int x, int y, int z,
			aji blockID, int metadata) {
		// don't interfere with client world
		if (world.E) {
			return;
		}
		// remove from file dialog description
		String location = Integer.toString(x) + "." + Integer.toString(y)
				+ "." + Integer.toString(z);
		// Only the locations entries are removed; the _wiki and _distance keys in the settings
		// file stay.
		Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathMapNoteLocationsFile, location + "=");
		Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathMapNoteLocationsFile, location + "_");

	}

	// opens dialog GUI OnBlockActivated for players
	public boolean a(ahb world, int x, int y,
			int z, yz player, int side, float Xsee,
			float Ysee, float Zsee) {

		// On the client this returns true without opening anything; the dialog is sent from the
		// server.
		if (world.E) {
			return true;
		}

		if (player instanceof mw) {
			openDialogGUI((mw) player, x, y, z);
			return true;
		} else {
			return false;
		}
	}

	public static boolean getIsWikiBlock(int x, int y, int z) {
		String isWiki = x + "." + y + "." + z + "_wiki";
		String wikiBlock = Datahandler.iniGet(EduServerSettings.getS().pathMapNoteSettingsFile, isWiki);
		boolean retval = false;
		// A missing or empty entry counts as false, and so does any value other than "true",
		// ignoring case.
		if (wikiBlock == null || wikiBlock.equals("")) {
			wikiBlock = "false";
		}
		if (wikiBlock.equalsIgnoreCase("true")) {
			retval = true;
		}
		return retval;
	}
	
	// toggles the isWikiBlock state in the dialog settings file
	public static void setIsWikiBlock(int x, int y, int z) {
		String coords = x + "." + y
				+ "." + z + "_wiki";
		String retval = Datahandler.iniGet(EduServerSettings.getS().pathMapNoteSettingsFile, coords);
		boolean state = false;
		if (retval == null || retval.equalsIgnoreCase("")) {
			retval = "false";
		}
		if (retval.equalsIgnoreCase("true")) {
			state = true;
		} else {
			state = false;
		}
		// Writes the opposite of the stored state, so two calls restore the original value.
		Datahandler.iniSet(EduServerSettings.getS().pathMapNoteSettingsFile, coords, state ? "false" : "true");
	}
	
	// gets teleport distance from dialog settings file
	public static int getTeleportDistance(
			int x, int y, int z) {
		String coordinates = x + "." + y + "."
				+ z + "_distance";
		String distance = Datahandler.iniGet(EduServerSettings.getS().pathMapNoteSettingsFile,
				coordinates);
		// A missing entry defaults to 3, but unparsable text becomes 0, which turns teleport off.
		if (distance == null || distance.equals("")) {
			return 3;
		} else {
			int numberDistance = 0;
			// get String value as Integer
			try {
				numberDistance = Integer.parseInt(distance);
			} catch (Exception ex) {
				numberDistance = 0;
			}
			// distances above 5 are clamped to 4
			if (numberDistance > 5) {
				// Values of 6 or more become 4 while 5 stays 5, and negatives become 0, so the
				// result is always between 0 and 5.
				numberDistance = 4;
			}
			// 0 means server ignores this one
			if (numberDistance <= 0) {
				numberDistance = 0;
			}
			return numberDistance;
		}
	}

	// writes teleport distance to dialog settings file
	public static void setTeleportDistance(int x, int y,
			int z, int distance) {
		String coordinates = x + "." + y + "."
				+ z + "_distance";
		Datahandler.iniSet(EduServerSettings.getS().pathMapNoteSettingsFile,
				coordinates + "", distance + "");
	}

	// stores the teleport direction as the block's metadata
	public static void setTeleportDirection(
			mw entity, int x, int y, int z, int direction) {
		// The direction lives in the block's metadata, in the same place as the facing written on
		// placement.
		entity.o.a(x, y, z, direction, 2);
	}

	// reads the teleport direction from the block's metadata
	public static int getTeleportDirection(
			mw entity, int x, int y, int z) {
		int teleportDirection = entity.o
				.e(x, y, z);
		return teleportDirection;
	}

	
	// teleports player serverside according to the block's direction and distance
	public static void teleportPlayerToDirection(
			mw playerEntity, int x, int y, int z) {

		// 2 orientation moves the player towards +Z
		// 3 orientation moves the player towards -Z
		// 4 orientation moves the player towards +X
		// 5 orientation moves the player towards -X

		// get orientation of placed dialog message block
		int orientation = getTeleportDirection(
				playerEntity, x, y, z);

		// get the distance to teleport the player, in blocks
		int distance = getTeleportDistance(x, y, z);

		// stop this method if distance value is 0
		if (distance == 0) {
			return;
		}

		// The half-block offsets land the player on the centre of the block that many blocks away.
		// For z=10 and distance 3, facing 2 gives 13.5 and facing 3 gives 7.5.
		double distance1 = distance + 0.5;
		double distance2 = distance - 0.5;

		// limit teleport orientation back into range if above was
		// invalid
		if (orientation < 2) {
			// Metadata outside 2 to 5 is forced to 2 or 5, so every such block still teleports.
			orientation = 2;
		}
		if (orientation > 5) {
			orientation = 5;
		}

		if (orientation == 2) {
			// Keeps the player's ap and passes its own y and z fields unchanged; the target is one
			// block above this block's level.
			EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(
					playerEntity, playerEntity.ap, x + 0.5D, y + 1, z + distance1, playerEntity.y, playerEntity.z);
		}
		if (orientation == 3) {
			EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(
					playerEntity, playerEntity.ap, x + 0.5D, y + 1, z - distance2, playerEntity.y, playerEntity.z);

		}
		if (orientation == 4) {
			EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(
					playerEntity, playerEntity.ap, x + distance1, y + 1, z + 0.5D, playerEntity.y, playerEntity.z);
		}
		if (orientation == 5) {
			EduAccessHelperServer.getServerConfigurationManager().sendPlayerToOtherDimensionXYZ(
					playerEntity, playerEntity.ap, x - distance2, y + 1, z + 0.5D, playerEntity.y, playerEntity.z);
		}
	}

	// opens dialog GUI serverside
	public static void openDialogGUI(mw playerEntity, int x, int y, int z) {
		String location = Integer.toString(x) + "." + Integer.toString(y)
				+ "." + Integer.toString(z);
		// A null result becomes empty, so the message never carries null.
		String data = Datahandler.iniGetAlternative(
				EduServerSettings.getS().pathMapNoteLocationsFile, location);
		if (data == null) {
			data = "";
		}
		ArrayList noteDatas= (ArrayList) Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathMapNoteLocationsFile);
		int pageAmount = 0;
		// The page count is the number of locations lines of "x.y.z" ("x.y.z=" and "x.y.z_N="), and
		// the dialog always opens at page 0.
		for (int lineIndex = 0; lineIndex < noteDatas.size(); lineIndex++) {
			if (((String)noteDatas.get(lineIndex)).startsWith(location + "=") || ((String)noteDatas.get(lineIndex)).startsWith(location + "_")) {
				pageAmount++;
			}
		}
		boolean isWikiBlock = getIsWikiBlock(x, y, z);
		EduNetworkUtils.sendToPlayer(new EduDialogMessage(data, location, 0, pageAmount, isWikiBlock), playerEntity);
	}

	// opens GUI for settings OnBlockActivated for Ops
	public static void openDialogSettingsGui(mw entity, int x, int y,
			int z) {
		String location = x + "." + y + "." + z;
		// get orientation value
		int direction = getTeleportDirection(
				entity, x, y, z);
		// get teleport distance value
		int distance = getTeleportDistance(x, y, z);
		// get isWikiBlock condition
		boolean isWikiBlock = getIsWikiBlock(x, y, z);

		// The fields are separated by spaces, e.g. "1.64.2 3 3 false" for location, direction,
		// distance and wiki flag.
		entity.sendEduServerMessage("clientOpenDialogGuiSettings " + location + " " + direction + " " + distance + " " + isWikiBlock);

	}

	// creates the dialog block's settings file
	public static boolean createDialogBlockSettingsFile() {
		return Datahandler.createFile(EduServerSettings.getS().pathMapNoteSettingsFile);
	}

	// this block has no tile entity
	public aor a(ahb world, int metadata) {
		return null;
	}

}
