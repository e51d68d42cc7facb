/*
 * Static and singleton helper routines for the education client, all of which read or update the
 * shared EduClientSettings.getS() and EduKeyBindings.getS() objects rather than keeping state of
 * their own. The static side re-logs into the hosting service and reconnects, adds jar files to
 * the system classpath, routes key presses to menus and commands, and turns a skin index into a
 * texture name. The instance side, reached through getS(), does movement and facing maths on
 * player angles that are stored in degrees and converted with π/180. It also builds box areas of
 * blocks and copies console output into a debug file.
 */
package veltavel.client;

import cpw.mods.fml.client.FMLClientHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import veltavel.EduAccessHelperClient;
import veltavel.blocks.EduBlockContainer;
import veltavel.blocks.EduBlockStore;
import veltavel.common.EduLoginData;
import veltavel.forgemod.EduKeyBindings;
import veltavel.global.Version;
import veltavel.global.hosting.HostingApiLogin;
import veltavel.global.tools.Security;

import net.minecraftforge.common.ForgeVersion;

import org.apache.commons.io.output.TeeOutputStream;
import org.lwjgl.input.Keyboard;

import unnamed.ajn;
import unnamed.bal;
import unnamed.bao;
import unnamed.blk;
import unnamed.de;
import unnamed.qh;
import unnamed.yz;

public class EduClientFunctions {

	/**
	 * Created lazily by getS(); the private instance methods below are reached only through it.
	 */
	private static EduClientFunctions singleton;

	/**
	 * Fetches a fresh hosting token from the stored username and hashed password and saves it
	 * before connecting, so the connection starts with the new token; a port that is not numeric
	 * makes parseInt throw before any connection is tried.
	 */
	public static void reconnectToHostingServer() {
		String username = EduClientSettings.getS().hostingUserData.getHostingUsername();
		String hashedPassword = EduClientSettings.getS().hostingUserData.getHostingPassword();
    	EduClientSettings.getS().hostingUserData.setHostingToken(
    			HostingApiLogin.getHostingAccessToken(username, hashedPassword, new File(EduClientSettings.getS().pathLauncherSettingsFile)));
		// Fresh login data, so the reconnect does not send the data of the last connection.
		EduClientTemp.getS().lastServerData = new EduLoginData(Version.getProtocolVersion(), getPlayerSkin(), EduClientSettings.getS().clientPlayerSettings.getPlayerAlias(), bao.B().S.a, EduClientSettings.getS().getSelectedHostingServer().getRole().equals("teacher"), EduClientSettings.getS().getSelectedHostingServer().getTeacher_password(), EduClientSettings.getS().clientPlayerSettings.isPlayerCustomSkin(), "", false);

		FMLClientHandler.instance().connectToServerAtStartup(EduClientSettings.getS().getSelectedHostingServer().getProxyAddress(),
				Integer.parseInt(EduClientSettings.getS().getSelectedHostingServer().getProxyPort()));
	}

	/**
	 * Handles each file/class pair on its own: a class that Class.forName already finds is only
	 * logged, otherwise its file is put on the system classpath; errors are printed per entry and
	 * never stop the loop or reach the caller.
	 */
	public static void loadExternalClassesToClasspath(HashMap<File, String> files) {
		String className = "";
		boolean loadOK = false;

		for (java.util.Map.Entry<File, String> entry : files.entrySet()) {

			// Reset on every pass so that one entry's success is not reported for the next; it
			// becomes true only when the class was already loadable, not after a manual load.
			loadOK = false;
			File file = entry.getKey();
			className = entry.getValue();

			// try to load class first to see if it already is
			// available
			try {
				Class.forName(className);
				loadOK = true;
			} catch (Exception e) {
				// cant load - will add to classpath
				try {
					if (!file.exists()) {
						throw new IOException("File does not exist: " + file.getAbsolutePath());
					}

					// The class is not looked up again after its file is added, so success here
					// means only that addURL ran without throwing.
					if (!addURLToClasspath(file.toURI().toURL()))
						throw new Exception("Could not load class!");
					else
						System.out.println("Loaded class " + entry.getKey().getAbsolutePath() + " manually.");

				} catch (Exception ex) {
					System.out.println("Error loading class " + entry.getKey().getAbsolutePath() + " to classpath. Error: " + ex.getMessage());
				}
			}
			if (loadOK) {
				System.out.println("Class " + entry.getValue() + " has already been loaded to classpath succesfully. Sweet!");
			}
		}
	}

	/**
	 * Calls the protected URLClassLoader.addURL on the system loader by reflection; if the system
	 * loader is not a URLClassLoader the cast throws, and the caller catches and logs that. It
	 * returns true or throws and never returns false.
	 */
	private static boolean addURLToClasspath(URL file) throws Exception {
		URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
		Class<URLClassLoader> sysclass = URLClassLoader.class;

		Method method = sysclass.getDeclaredMethod("addURL", new Class[] { URL.class });
		method.setAccessible(true);
		method.invoke(sysloader, new Object[] { file });
		return true;
	}

	/**
	 * Only the first matching branch runs: non-admin shortcut keys 50 and 48 first, then the admin
	 * menus and commands, then build commands for non-admins allowed to build; an admin whose
	 * mc.h.getInPortal() is true falls through to that last build branch.
	 */
	public static void handleEduBindKeyPresses(bao mc, int pressedEventKey, boolean handleCommandKeypresses) {
		// Nothing is handled while mc.G() is true.
		if (mc.G())
			return;

		switch(pressedEventKey) {
		// Key code 0 carries no key, so it is dropped before any binding comparison.
		case 0:
			return;
		}

		if (pressedEventKey == 50 && !EduClientSettings.getS().isAdmin) {
			EduAccessHelperClient.closeEduGui(mc);
			mc.a(new EduGuiAssignments(true));
			return;
		} else if (!EduClientSettings.getS().isAdmin && EduClientSettings.getS().clientBuildSettings.isPlayerAllowedToUseBuildMode() && pressedEventKey == 48) {
			EduAccessHelperClient.closeEduGui(mc);
			mc.a(new EduAdminGuiBuildTools());	
			return;
		} else if (EduClientSettings.getS().isAdmin && !mc.h.getInPortal()) {

			// Menu bindings are matched against the pressed key code and tested in this order, so
			// if two bindings share a key only the first one's menu opens.
			if (EduKeyBindings.getS().keyBindEduGuiPersonal.i() == pressedEventKey) {
				EduAccessHelperClient.closeEduGui(mc);
				mc.a(new EduAdminGuiUserSettings());
			} else if(EduKeyBindings.getS().keyBindEduGuiUsers.i() == pressedEventKey) {
				EduAccessHelperClient.closeEduGui(mc);
				mc.a(new EduAdminGuiUsers(true));
			} else if(EduKeyBindings.getS().keyBindEduGuiAssignment.i() == pressedEventKey) {
				EduAccessHelperClient.closeEduGui(mc);
				mc.a(new EduGuiAssignments(true));
			} else if(EduKeyBindings.getS().keyBindEduGuiGeneral.i() == pressedEventKey) {
				EduAccessHelperClient.closeEduGui(mc);
				mc.a(new EduAdminGuiGeneral());
			} else if (EduKeyBindings.getS().keyBindEduGuiBuildTools.i() == pressedEventKey) {
				EduAccessHelperClient.closeEduGui(mc);
				mc.a(new EduAdminGuiBuildTools());
			} else if(EduKeyBindings.getS().keyBindEduGuiGive.i() == pressedEventKey) {
				EduAccessHelperClient.closeEduGui(mc);
				mc.a(new EduAdminGuiGive());
			} else if (EduKeyBindings.getS().keyBindEduGuiStations.i() == pressedEventKey) {
				EduAccessHelperClient.closeEduGui(mc);
				mc.a(new EduAdminGuiTeleportStations(true));
			} else if (EduKeyBindings.getS().keyBindEduGuiWorld.i() == pressedEventKey) {
				EduAccessHelperClient.closeEduGui(mc);
				mc.a(new EduAdminGuiWorld());
			} else if(EduKeyBindings.getS().keyBindEduGuiLastAdminMenu.i() == pressedEventKey) {
				EduAccessHelperClient.closeEduGui(mc);
				// Reopens whichever admin tab was last stored in currentEduAdminGuiTab.
				mc.a(EduClientSettings.getS().currentEduAdminGuiTab);
			}
			// When key 25 is pressed but no command, menu or mc.u.as binding uses it anymore, the
			// player is told which key now opens the last teacher menu; if any binding still holds
			// 25 nothing is printed.
			if(pressedEventKey == 25) {
				//verify that the last teacher menu key binding is not assigned to something else and notify user of that
				boolean flag = false;
				
				List<bal> keybindings = new ArrayList<bal>(); 
				keybindings.addAll(Arrays.asList(EduKeyBindings.getS().eduCommandKeyBindings));
				keybindings.addAll(Arrays.asList(EduKeyBindings.getS().eduMenuKeyBindings));
				keybindings.addAll(Arrays.asList(mc.u.as));
				for (bal k : keybindings) {
					if ((k.i() == 25)) {
						flag = true;
					}
				}
				if(!flag) {
					EduAccessHelperClient.printChatMessageForPlayer(de.a().a("EduHooks.defaultTeacherMenuKeyChanged") + " " + Keyboard.getKeyName(EduKeyBindings.getS().keyBindEduGuiLastAdminMenu.i()) + ".");
				}
			}
			// Command bindings are tested with f() on each binding instead of against
			// pressedEventKey, so this can run during a press of another key; only the first
			// active command in this order is run.
			if (handleCommandKeypresses) {
				if (EduKeyBindings.getS().keyBindEduCommandFreezeStudents.f()) {
					EduAdminGuiUsers.commandFreezeStudentsNoGui(mc.h);
				} else if (EduKeyBindings.getS().keyBindEduCommandStudentsCanBuild.f()) {
					EduAdminGuiWorld.commandStudentsCanBuild(mc.h);
				} else if (EduKeyBindings.getS().keyBindEduCommandMoveSpeed.f()) {
					EduAdminGuiUserSettings.commandToggleMovementSpeed(mc.h);
				} else if (EduKeyBindings.getS().keyBindEduCommandBuildMode.f()) {
					EduAdminGuiBuildTools.commandToggleBuildMode(mc.h, mc);
				} else if (EduKeyBindings.getS().keyBindEduCommandFillTool.f()) {
					EduAdminGuiBuildTools.commandToggleFillTool(mc.h, true);
				} else if (EduKeyBindings.getS().keyBindEduCommandCreativeMode.f()) {
					EduAdminGuiUserSettings.commandToggleCreativeModeSelf(mc.h, mc, !EduClientSettings.getS().clientPlayerSettings.isPersonalCreativeModeEnabled());
				} else if (EduKeyBindings.getS().keyBindEduCommandLongBuild.f()) {
					EduAdminGuiBuildTools.commandToggleLongBuilding(mc.h);
				}
			}
		} else if(EduClientSettings.getS().clientBuildSettings.isPlayerAllowedToUseBuildMode()) {
			if (EduKeyBindings.getS().keyBindEduCommandBuildMode.f()) {
				EduAdminGuiBuildTools.commandToggleBuildMode(mc.h, mc);
			} else if (EduKeyBindings.getS().keyBindEduCommandFillTool.f()) {
				EduAdminGuiBuildTools.commandToggleFillTool(mc.h, true);
			} else if (EduKeyBindings.getS().keyBindEduCommandCreativeMode.f()) {
				EduAdminGuiUserSettings.commandToggleCreativeModeSelf(mc.h, mc, !EduClientSettings.getS().clientPlayerSettings.isPersonalCreativeModeEnabled());
			} else if (EduKeyBindings.getS().keyBindEduCommandLongBuild.f()) {
				EduAdminGuiBuildTools.commandToggleLongBuilding(mc.h);
			}
		}
	}

	/**
	 * Splits on a literal dot: "10.64.-5" gives {10, 64, -5}. Parts past the third are ignored;
	 * fewer than three parts, a non-integer part or a null string is caught, logged, and gives
	 * null, so callers must check for null.
	 */
	public static int[] getCoordsForLocationString(String location) {
		try {
			String[] loc = location.split("\\.");
			return new int[] { Integer.parseInt(loc[0]), Integer.parseInt(loc[1]), Integer.parseInt(loc[2]) };
		} catch (Exception e) {
			System.out.println("Could not split coordinates for location: " + location + ". Exception: " + e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	public static void setStudentSkinForPlayer(int currentSkin) {
		// Even indexes map to index/2 on the male prefix: 2 gives 1, 4 gives 2, 6 gives 3; 0 gives
		// 0.
		if (currentSkin % 2 == 0) {
			// even numbers are male body textures
			if (currentSkin == 2) {
				currentSkin = 1;
			} else {
				currentSkin = currentSkin / 2;
			}
			EduClientSettings.getS().clientPlayerSettings.setPlayerSkin(EduClientSettings.getS().skinStudentMale + currentSkin
					+ ".png");
		} else {
			// odd are female
			if (currentSkin != 1) {
				currentSkin++;
				currentSkin = currentSkin / 2;
			}
			EduClientSettings.getS().clientPlayerSettings.setPlayerSkin(EduClientSettings.getS().skinStudentFemale
					+ currentSkin + ".png");
		}
	}

	/**
	 * Same index-to-number mapping as setStudentSkinForPlayer, but with the teacher male and
	 * female prefixes.
	 */
	public static void setTeacherSkinForPlayer(int currentSkin) {
		if (currentSkin % 2 == 0) {
			if (currentSkin == 2) {
				currentSkin = 1;
			} else {
				currentSkin = currentSkin / 2;
			}
			EduClientSettings.getS().clientPlayerSettings.setPlayerSkin(EduClientSettings.getS().skinTeacherMale + currentSkin
					+ ".png");
		} else {
			if (currentSkin != 1) {
				currentSkin++;
				currentSkin = currentSkin / 2;
			}
			EduClientSettings.getS().clientPlayerSettings.setPlayerSkin(EduClientSettings.getS().skinTeacherFemale + currentSkin
					+ ".png");
		}
	}

	/**
	 * The custom-skin setting wins over the stored skin name, and the player's custom flag is
	 * rewritten on every call so that it matches the returned value.
	 */
	public static String getPlayerSkin() {
		String skin = EduClientSettings.getS().clientPlayerSettings.getPlayerSkin();
		if((EduClientSettings.getS().clientSettingsFile.getUseCustomSkin())) {
			skin = "custom";
			EduClientSettings.getS().clientPlayerSettings.setPlayerCustomSkin(true);
		} else {
			EduClientSettings.getS().clientPlayerSettings.setPlayerCustomSkin(false);
		}
		return skin;
	}

	/**
	 * Builds six characters, one per pass. Each pass reseeds Random from the clock after a sleep
	 * of 10 to 100 ms, so the seed moves between passes. Sleeps under 40 ms take the first base-36
	 * digit of a random long; longer ones take the first character of Security.getMd5 of a random
	 * int.
	 */
	public String generateRandomPlayerUsername(boolean includePlayer) {
		String returnString = "";
		Random r = new Random();
		for (int i = 0; i < 6; i++) {  
			r.setSeed(System.currentTimeMillis());
			// Math.random() * 91 truncated gives 0 to 90, so sleepTime is from 10 to 100.
			long sleepTime = 10 + (int)(Math.random() * ((100 - 10) + 1));
			try {
				Thread.sleep(sleepTime);
			} catch (Exception e) {
			}
			returnString += sleepTime < 40 ? Long.toString(Math.abs(r.nextLong()), 36).substring(0, 1) : Security.getMd5(Integer.toString(r.nextInt())).substring(0, 1);
		}
		return includePlayer ? "Player" + returnString : returnString;
	}

	/**
	 * Returns a target position and leaves the player as it is. The forward offset is (-step·cos
	 * z·sin y, -step·sin z, step·cos z·cos y), in radians, added to (s, t, u); with y = 0, z = 0
	 * and step 2 it is (s, t, u + 2). Backward negates the offset, up and down change only t, and
	 * any other direction returns {0, 0, 0}.
	 */
	public double[] getBlockInCameraDirection(blk player, float step, int direction) {
		double[] returnD = new double[3];
		// Holds π/180, the degrees-to-radians factor, despite its name.
		double pi = 0.017453292519943295;
		double cosPitch = Math.cos((player.z * pi));
		double sinPitch = Math.sin((player.z * pi));
		double sinYaw = Math.sin((player.y * pi));
		double cosYaw = Math.cos((player.y * pi));

		if (direction == 200) { // forward
			returnD = new double[] { player.s + (-step * (cosPitch * sinYaw)), player.t - (step * sinPitch), player.u + (step * (cosPitch * cosYaw)) };
		} else if (direction == 208) { // backward
			returnD = new double[] {
					player.s - (-step * (cosPitch * sinYaw)),
					player.t + (step * sinPitch),
					player.u - (step * (cosPitch * cosYaw)) };
		} else if (direction == 57) { // up
			returnD = new double[] { player.s, player.t + step, player.u };
		} else if (direction == 42) { // down
			returnD = new double[] { player.s, player.t - step, player.u };
		}
		return returnD;
	}

	/**
	 * Horizontal moves use only yaw, ignore pitch, and pass each new value through qh.c before
	 * adding 0.5. Vertical moves add or subtract step on t with no such step. An unknown direction
	 * leaves the player unchanged.
	 */
	public void movePlayerToBlockPosition(blk player, float step, int direction) {
		double pi = 0.017453292519943295;
		double sinYaw = Math.sin((player.y * pi));
		double cosYaw = Math.cos((player.y * pi));

		if (direction == 200) { // forward
			player.s = qh.c(player.s + (-step * sinYaw)) + 0.5f;
			player.u = qh.c(player.u + (step * cosYaw)) + 0.5f;
		} else if (direction == 208) { // backward
			player.s = qh.c(player.s - (-step * sinYaw)) + 0.5f;
			player.u = qh.c(player.u - (step * cosYaw)) + 0.5f;
		} else if (direction == 203) {
			player.s = qh.c(player.s - step
					* Math.sin(0.017453292519943295 * player.y - Math.PI / 2)) + 0.5f;
			player.u = qh.c(player.u + step
					* Math.cos(0.017453292519943295 * player.y - Math.PI / 2)) + 0.5f;
		} else if (direction == 205) {
			player.s = qh.c(player.s + step
					* Math.sin(0.017453292519943295 * player.y - Math.PI / 2)) + 0.5f;
			player.u = qh.c(player.u - step
					* Math.cos(0.017453292519943295 * player.y - Math.PI / 2)) + 0.5f;
		} else if (direction == 57) { // up
			player.t += step;
		} else if (direction == 42) { // down
			player.t -= step;
		}
	}

	/**
	 * returns the x, y and z distances of a step in camera direction
	 */
	@Deprecated
	public double[] getDistancesInCameraDirection(blk player, float step) {
		double[] returnD = new double[3];
		// The signs differ from the movement methods, which use −sin for the forward offset, and
		// tan grows without bound as player.z nears ±90 degrees.
		returnD[0] = step * Math.sin(0.017453292519943295 * player.y);
		returnD[1] = step * Math.tan(0.017453292519943295 * player.z);
		returnD[2] = step * Math.cos(0.017453292519943295 * player.y);
		return returnD;
	}

	/**
	 * Moves the player directly with no rounding. With moveInY the horizontal part is scaled by
	 * cos of the pitch and t follows the pitch; at 60 degrees the horizontal distance halves.
	 * Without it the full step goes horizontal and t is never changed.
	 */
	public void movePlayerToCameraDirection(blk player, float step, int direction, boolean moveInY) {
		double pi = 0.017453292519943295;
		double cosPitch = Math.cos((player.z * pi));
		double sinPitch = Math.sin((player.z * pi));
		double sinYaw = Math.sin((player.y * pi));
		double cosYaw = Math.cos((player.y * pi));

		double calcX = (-step * ((moveInY ? cosPitch : 1) * sinYaw));
		double calcZ = (step * ((moveInY ? cosPitch : 1) * cosYaw));

		double[] returnD = new double[3];

		if (direction == 200) { // forward
			returnD[0] = player.s + calcX;
			returnD[1] = player.t - (step * sinPitch);
			returnD[2] = player.u + calcZ;

			player.s = returnD[0];
			if (moveInY)
				player.t = returnD[1];
			player.u = returnD[2];
		}

		if (direction == 208) { // backward
			returnD[0] = player.s - calcX;
			returnD[1] = player.t + (step * sinPitch);
			returnD[2] = player.u - calcZ;

			player.s = returnD[0];
			if (moveInY)
				player.t = returnD[1];
			player.u = returnD[2];
		}

		if (direction == 203) {
			player.s -= step * Math.sin(0.017453292519943295 * player.y - Math.PI / 2);
			player.u += step * Math.cos(0.017453292519943295 * player.y - Math.PI / 2);
		}
		if (direction == 205) {
			player.s += step * Math.sin(0.017453292519943295 * player.y - Math.PI / 2);
			player.u -= step * Math.cos(0.017453292519943295 * player.y - Math.PI / 2);
		}
	}

	/**
	 * Rotates a local offset by the facing: zIncrement runs along the facing, the same axis as the
	 * two-argument overload, and xIncrement runs sideways. For face 1 with xIncrement 2 and
	 * zIncrement 3, x drops by 3 and z by 2 from the qh.c values of s and u.
	 */
	public int[] getIncreasedFacingDirectionCoordinates(yz player, int xIncrement, int yIncrement, int zIncrement) {
		int x = qh.c(player.s);
		int y = qh.c(player.t);
		int z = qh.c(player.u);

		int face = getPlayerDirection(player);
		int[] returnVal = new int[3];

		switch (face) {
		case 0:
			x -= xIncrement;
			y += yIncrement;
			z += zIncrement;
			break;
		case 1:
			x -= zIncrement;
			y += yIncrement;
			z -= xIncrement;
			break;
		case 2:
			x += xIncrement;
			y += yIncrement;
			z -= zIncrement;
			break;
		case 3:
			x += zIncrement;
			y += yIncrement;
			z += xIncrement;
			break;
		default:
			break;
		}

		returnVal[0] = x;
		returnVal[1] = y;
		returnVal[2] = z;
		return returnVal;
	}

	/**
	 * Steps increment blocks along the facing only: face 0 raises z, face 1 lowers x, face 2
	 * lowers z, face 3 raises x; y is never changed.
	 */
	public int[] getIncreasedFacingDirectionCoordinates(yz player, int increment) {
		int x = qh.c(player.s);
		int y = qh.c(player.t);
		int z = qh.c(player.u);

		int face = getPlayerDirection(player);
		int[] returnVal = new int[3];

		switch (face) {
		case 0:
			z += increment;
			break;
		case 1:
			x -= increment;
			break;
		case 2:
			z -= increment;
			break;
		case 3:
			x += increment;
			break;
		default:
			break;
		}

		returnVal[0] = x;
		returnVal[1] = y;
		returnVal[2] = z;
		return returnVal;
	}

	/**
	 * Only the sign of increment is used, so it always moves one step, and a zero increment counts
	 * as a decrease. The result is clamped to min..max; for val 5, increment 3, max 5 it stays 5.
	 */
	public int getNextIncrementValueWithRange(int val, int increment, int min, int max) {
		if (increment > 0) {
			val = (val + 1) > max ? max : (val + 1) < min ? min : val + 1;
		} else {
			val = (val - 1) < min ? min : (val - 1) > max ? max : val - 1;
		}
		return val;
	}

	public int getPlayerDirection(yz entityplayer) {
		// The & 3 keeps every result, including negative ones, in 0..3, which is the full range
		// the facing switches handle.
		return qh.c(entityplayer.y * 4F / 360F + 0.5D) & 3;
	}

	/**
	 * Returns both corner entries followed by every cell of the inclusive box between them, filled
	 * with blSecond's block and meta; blFirst's block is ignored. Corners (0,0,0) and (2,-1,0)
	 * give 3·2·1 = 6 cells plus 2 entries, so 8 in all.
	 */
	public EduBlockContainer getAreaOfBlocks(yz playerEntity, EduBlockStore blFirst, EduBlockStore blSecond) {
		int x1 = blFirst.x;
		int y1 = blFirst.y;
		int z1 = blFirst.z;
		int x2 = blSecond.x;
		int y2 = blSecond.y;
		int z2 = blSecond.z;

		int hx = x2 - x1;
		int hy = y2 - y1;
		int hz = z2 - z1;
		// Each axis steps toward the second corner, so the != tests end the loops whichever corner
		// is larger; x changes fastest, then y, then z.
		int xdir = 1, ydir = 1, zdir = 1;
		if (hz < 0)
			zdir = -1;
		if (hy < 0)
			ydir = -1;
		if (hx < 0)
			xdir = -1;
		// Every entry is tagged with the dimension read from playerEntity.ap.
		int dim = playerEntity.ap;
		EduBlockContainer returnContainer = new EduBlockContainer();

		// put the two corner positions as air in the first two entries
		returnContainer.addBlockToList(new EduBlockStore(blFirst.x, blFirst.y, blFirst.z, ajn.a, 0, dim));
		returnContainer
				.addBlockToList(new EduBlockStore(blSecond.x, blSecond.y, blSecond.z, ajn.a, 0, dim));

		// fill the area with the second block
		for (int z = z1; z != z2 + zdir; z += zdir) {
			for (int y = y1; y != y2 + ydir; y += ydir) {
				for (int x = x1; x != x2 + xdir; x += xdir) {
					returnContainer.addBlockToList(x, y, z, blSecond.block, blSecond.meta, dim);
				}
			}
		}
		return returnContainer;
	}

	/**
	 * Replaces any old file, then sends all later System.out output to both the console and the
	 * file for the rest of the process. If the file cannot be created the method returns false,
	 * and System.out is left as it was when the failure came before setOut.
	 */
	public boolean enableDebugFileWriting(File debugFileLocation, HashMap<String, String> paths) {

		try {
			if (!debugFileLocation.exists()) {
				// A location with no parent directory makes getParentFile return null; the
				// exception that follows is caught and the method returns false.
				debugFileLocation.getParentFile().mkdirs();
				debugFileLocation.createNewFile();
			} else {
				// delete existing file and create new file
				debugFileLocation.delete();
				debugFileLocation.getParentFile().mkdirs();
				debugFileLocation.createNewFile();
			}

			FileOutputStream fos = new FileOutputStream(debugFileLocation);

			TeeOutputStream out = new TeeOutputStream(System.out, fos);
			PrintStream printstream = new PrintStream(out);

			System.setOut(printstream);

			// logging start time
			DateFormat dateformat = new SimpleDateFormat("dd. MMMM. yyyy HH:mm");
			Date date = new Date();
			System.out.println("Debug logging for Minecraft Client started at: " + dateformat.format(date));
			System.out.println("###############################################");
			System.out.println("MinecraftEdu version: " + Version.getFormattedVersion() + " build " + Version.getBuildNumber() + " " + (Version.isClassroom() ? "Classroom" : "Premium"));
			System.out.println("Forge version: " + ForgeVersion.getVersion());
			System.out.println("PATHS:");
			// Paths print in HashMap iteration order, not in insertion order.
			for (java.util.Map.Entry<String, String> entry : paths.entrySet()) {
				System.out.println(entry.getKey() + " " + entry.getValue());
			}
			System.out.println("###############################################");

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Creates the instance on the first call; every later call returns that same object.
	 */
	public static EduClientFunctions getS() {
		if (EduClientFunctions.singleton != null) {
			return EduClientFunctions.singleton;
		}
		EduClientFunctions.singleton = new EduClientFunctions();
		return EduClientFunctions.singleton;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
