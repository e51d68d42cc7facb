/*
 * Hooks that the game client calls at fixed points in its startup, input, rendering,
 * player-movement and networking code; most return a boolean where true means the hook fully
 * handled that step and false lets the caller's own code continue. Shared state lives in the
 * EduClientSettings and EduClientTemp singletons: build mode (0, 1 or 2), build distance, place
 * amount, first fill block, the foundation-laser list and the teleport timer. Keyboard and mouse
 * hooks change that state, and the render hooks read it again on every frame. The one instance
 * comes from getS. preApplicationStarted needs only system properties and files, but init must
 * store the game object before any hook that dereferences mc runs.
 */
package veltavel.client;

import java.io.File;
import java.util.Random;

import javax.swing.JFrame;

import veltavel.Debug;
import veltavel.EduAccessHelperClient;
import veltavel.RuntimeSettings;
import veltavel.blocks.EduBlockContainer;
import veltavel.blocks.EduBlockStore;
import veltavel.blocks.EduBlocks;
import veltavel.common.EduEnums;
import veltavel.common.ServerResourcePackHandler;
import veltavel.global.Paths;
import veltavel.global.localization.Localization;
import veltavel.global.tools.Datahandler;
import veltavel.server.EduServerSettings;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import unnamed.add;
import unnamed.ade;
import unnamed.ahb;
import unnamed.ahk;
import unnamed.aji;
import unnamed.ajn;
import unnamed.azu;
import unnamed.azw;
import unnamed.bao;
import unnamed.bbu;
import unnamed.bbw;
import unnamed.bfu;
import unnamed.bjk;
import unnamed.bll;
import unnamed.bqx;
import unnamed.de;
import unnamed.gb;
import unnamed.qh;
import unnamed.sa;
import unnamed.yw;
import unnamed.yz;

/**
 * 
 * Contains all client hooks, mainly to handle resources and rendering.
 * 
 */
public class EduClientHooks {

    /**
     * Null until init stores the game object; every hook that touches mc depends on init having
     * run first.
     */
    private bao mc;
    /**
     * Created on the first call to getS and then reused for the rest of the run.
     */
    private static EduClientHooks singleton;

    /**
     * Private so that getS is the only way to get an instance.
     */
    private EduClientHooks() {
    }
    
    /***
     * Call before minecraft is even started. 
     */
    public boolean preApplicationStarted(String workingDir) {
        // A null or empty workingDir leaves user.dir unchanged. The literal "applicationdata"
        // selects the per-user application data folder for "minecraft". Any other value is used
        // only if that path exists on disk; otherwise it is silently ignored.
        if (workingDir != null && !workingDir.equals("")) {
            if (workingDir.equals("applicationdata")) {
                System.setProperty("user.dir", Paths.getAppDataDirectory("minecraft").getAbsolutePath());
            } else if(new File(workingDir).exists()) {
                System.setProperty("user.dir", new File(workingDir).getAbsolutePath());
            }
        }
        
        // Both the user.dir property and the canonical form of "./" are logged, so the log shows
        // whether relative file paths actually follow the property change above.
        Debug.printDebug("Working directory (user.dir) is: " + System.getProperty("user.dir"));
        
        try {
        	// getCanonicalPath can throw an IOException; it is printed and swallowed so startup
        	// goes on.
        	Debug.printDebug("Working directory for files is: " + new File("./").getCanonicalPath());
        } catch (Exception e) {
        	e.printStackTrace();
        }
        
        // Both paths come from client settings and are built only after user.dir may have changed.
        File options = new File(EduClientSettings.getS().pathOptionsFile);
        File options_orig = new File(EduClientSettings.getS().pathOrigOptionsFile);
        
        // The options file is seeded from the original copy only when it is missing and the
        // original exists, so an existing options file is never overwritten.
        if(!options.exists() && options_orig.exists()){
        	Datahandler.copyfile(EduClientSettings.getS().pathOrigOptionsFile, EduClientSettings.getS().pathOptionsFile);
        }   
    	
        
        // Always false, so the caller's normal startup always follows.
        return false;
    }

    /**
     * Call in early stage when minecraft gets initalized with a instance
     * of the current minecraft running.
     */
    public void init(bao mc) {
        // Stored first because the rest of this method and almost every other hook read it.
        this.mc = mc;
        // Starts the client in the non-multiplayer state; this method sets nothing else about the
        // connection type.
        RuntimeSettings.setIsMP(false);

        // Both values come from the launcher's ini file; iniGet may return null, and each value is
        // checked before use.
        String alias = Datahandler.iniGet(EduClientSettings.getS().pathLauncherSettingsFile, "alias");
        String gender = Datahandler.iniGet(EduClientSettings.getS().pathLauncherSettingsFile, "gender");

        // A blank alias keeps the current setting. Only the trim test uses trimmed text, so
        // leading spaces are kept and count toward the length limit.
        if (alias != null && ! alias.trim().equals("")) {
        	// Aliases longer than 15 characters are cut to their first 15; a 20-character alias
        	// keeps the characters at indices 0 to 14.
        	if(alias.length() > 15){
        		alias = alias.substring(0, 15);
        	}
        	EduClientSettings.getS().clientPlayerSettings.setPlayerAlias(alias);
            // The same shortened alias is also written into mc.S.a, so both places hold the same
            // name.
            mc.S.a = alias;
        }

        // Only the exact, case-sensitive strings "male" and "female" are accepted; "Male" or any
        // other value leaves the stored gender unchanged.
        if (gender != null && ! gender.trim().equals("")
                && (gender.equals("male")
                    || gender.equals("female"))) {
            EduClientSettings.getS().clientPlayerSettings.setGender(gender);
        }

        // Randomises the title screen: a panorama start time from 0 to 4999 and a folder index
        // from 0 to 3; an index of 2 gives "veltavel_textures/title/bg/2/panorama".
        Random random = new Random();
        EduClientTemp.getS().lastPanoramaTime = random.nextInt(5000);
        EduClientTemp.getS().pathPanoramaPicture =
                "veltavel_textures/title/bg/"
                + random.nextInt(4)
                + "/panorama";

        // Each init starts the admin GUI with a new EduAdminGuiUserSettings tab instead of one
        // left from before.
        EduClientSettings.getS().currentEduAdminGuiTab =
                new EduAdminGuiUserSettings();
    }

    /**
     * Returns null if init has not run yet.
     */
    public bao getMC() {
        return mc;
    }

    /**
     * Call when the last code of minecraft.postHandleKeyboardPresses is called
     * @return True if the key is done, false to further process your key
     */
    public boolean minecraft_postHandleKeyboardPresses() {
        // An event key of 0 carries no key, so nothing below runs for it.
        if (Keyboard.getEventKey() != 0) {
            if (Keyboard.getEventKey() != 0) {
                // The bind handler sees every non-zero key before the build-mode logic, and its
                // result does not stop the steps below.
                EduClientFunctions.handleEduBindKeyPresses(mc, Keyboard.getEventKey(), true);

                // Key code 23 opens a new bfu screen built from mc.h and true; the keys below are
                // still checked for the same event.
                if (Keyboard.getEventKey() == 23) {
                    mc.a(new bfu(mc.h, true));
                }

                // Left Control cycles build modes only while the player's build-mode flag is set.
                if (EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode()) {
                    if (Keyboard.getEventKey() == Keyboard.KEY_LCONTROL) {
                    	int bMode = EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode();
                    	// With advanced build mode the cycle is 0 to 1 to 2 and back to 0. Without
                    	// it the key toggles between 0 and 2 and skips mode 1, and any other value
                    	// returns to 0.
                    	if (EduClientSettings.getS().clientSettingsFile.getAdvancedBuildModeEnabled()) {
                    		if (bMode == 0) {
	                    		EduClientSettings.getS().clientBuildSettings.setCurrentBuildMode(1);
	                    		// On each mode change the three position fields s, t and u are
	                    		// re-derived through qh.c plus 0.5 before the chat command goes
	                    		// out, so the new position is set before the server is told.
	                    		mc.h.s = qh.c(mc.h.s) + 0.5;
	                            mc.h.t = qh.c(mc.h.t) + 0.5;
	                            mc.h.u = qh.c(mc.h.u) + 0.5;
	                    		// The server is told through a chat command: "true" on entering
	                    		// mode 1 or 2, and "false" on returning to mode 0.
	                    		mc.h.a("/edubuild newbuildmodeactivated true");
	                    	} else if (bMode == 1) {
	                    		EduClientSettings.getS().clientBuildSettings.setCurrentBuildMode(2);
	                    		mc.h.s = qh.c(mc.h.s) + 0.5;
	                            mc.h.t = qh.c(mc.h.t) + 0.5;
	                            mc.h.u = qh.c(mc.h.u) + 0.5;
	                    		mc.h.a("/edubuild newbuildmodeactivated true");
	                    	} else {
	                    		// Tell the server we are now out of build mode
	                    		EduClientSettings.getS().clientBuildSettings.setCurrentBuildMode(0);
	                    		mc.h.s = qh.c(mc.h.s) + 0.5;
	                            mc.h.t = qh.c(mc.h.t) + 0.5;
	                            mc.h.u = qh.c(mc.h.u) + 0.5;
	                            mc.h.a("/edubuild newbuildmodeactivated false");
	                    	}
                    	} else {
                    		// Basic build mode goes straight from 0 to move mode 2.
                    		if (bMode == 0) {
                    			EduClientSettings.getS().clientBuildSettings.setCurrentBuildMode(2);
                    			mc.h.s = qh.c(mc.h.s) + 0.5;
	                            mc.h.t = qh.c(mc.h.t) + 0.5;
	                            mc.h.u = qh.c(mc.h.u) + 0.5;
	                            mc.h.a("/edubuild newbuildmodeactivated true");
                    		} else {
                    			// Tell the server we are now out of build mode
                    			EduClientSettings.getS().clientBuildSettings.setCurrentBuildMode(0);
	                            // Going back to mode 0 in basic build mode sends only the command
	                            // and leaves s, t and u as they are.
	                            mc.h.a("/edubuild newbuildmodeactivated false");
                    		}
                    	}
                    }
                }

                // Special movement behaviour for move mode
                if (EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2) {
                	// In move mode each of the six movement bindings, mc.u.U to mc.u.Z, sends a
                	// fixed code (200, 208, 203, 205, 42 or 57) with step 1.0F to
                	// movePlayerToBlockPosition. These are separate ifs, so a key bound to two
                	// bindings triggers both moves.
                	if (Keyboard.getEventKey() == mc.u.U.i()) {
                		EduClientFunctions.getS().movePlayerToBlockPosition( mc.h, 1.0F, 200);
                	}
                	if (Keyboard.getEventKey() == mc.u.W.i()) {
                		EduClientFunctions.getS().movePlayerToBlockPosition( mc.h, 1.0F, 208);
                	}
                	if (Keyboard.getEventKey() == mc.u.V.i()) {
                		EduClientFunctions.getS().movePlayerToBlockPosition( mc.h, 1.0F, 203);
                	}
                	if (Keyboard.getEventKey() == mc.u.X.i()) {
                		EduClientFunctions.getS().movePlayerToBlockPosition( mc.h, 1.0F, 205);
                	}
                	if (Keyboard.getEventKey() == mc.u.Z.i()) {
                		EduClientFunctions.getS().movePlayerToBlockPosition( mc.h, 1.0F, 42);
                	}
                	if (Keyboard.getEventKey() == mc.u.Y.i()) {
                		EduClientFunctions.getS().movePlayerToBlockPosition( mc.h, 1.0F, 57);
                	}
                }
                
                // In modes 1 and 2 the plus or equals keys raise the build distance by 1 and the
                // minus keys lower it by 1. Current value, step, minimum and maximum all go to
                // getNextIncrementValueWithRange, which keeps the range.
                if (EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 1 || EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2) {
                    if (Keyboard.getEventKey() == Keyboard.KEY_ADD
                            || Keyboard.getEventKey() == Keyboard.KEY_EQUALS) {
                        EduClientSettings.getS().clientBuildSettings.setPlayerBuildModeDistanceZ(
                                EduClientFunctions.getS().getNextIncrementValueWithRange(
                                    EduClientSettings
                                        .getS()
                                        .clientBuildSettings
                                        .getPlayerBuildModeDistanceZ(),
                                    1,
                                    EduClientSettings
                                        .getS()
                                        .clientBuildSettings
                                        .getPlayerBuildModeDistanceZMin(),
                                    EduClientSettings
                                        .getS()
                                        .clientBuildSettings
                                        .getPlayerBuildModeDistanceZMax()));
                        // Returns false even after changing the distance, so the caller still
                        // processes the key.
                        return false;
                    } else if (Keyboard.getEventKey() == Keyboard.KEY_MINUS
                            || Keyboard.getEventKey() == Keyboard.KEY_SUBTRACT) {
                        EduClientSettings.getS().clientBuildSettings.setPlayerBuildModeDistanceZ(
                                EduClientFunctions.getS().getNextIncrementValueWithRange(
                                    EduClientSettings
                                        .getS()
                                        .clientBuildSettings
                                        .getPlayerBuildModeDistanceZ(),
                                    -1,
                                    EduClientSettings
                                        .getS()
                                        .clientBuildSettings
                                        .getPlayerBuildModeDistanceZMin(),
                                    EduClientSettings
                                        .getS()
                                        .clientBuildSettings
                                        .getPlayerBuildModeDistanceZMax()));
                        return false;
                    }
                }
            }
        }
        // Every path in this method returns false; the hook changes state but never consumes a
        // key.
        return false;
    }

    /**
     * Call when the last code of minecraft.handleClickLeftMouseButton is called
     * @return True if the key is done, false to further process your key
     */
    public boolean minecraft_handleClickLeftMouseButton() {
        // Takes over the left click only in modes 1 or 2, for mouse button 0, and only while
        // mc.h.o.E is true.
        if ((EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 1
                || EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2)
                && Mouse.getEventButton() == 0
                && (mc.h.o.E)
                ) {
            // The target is found along the camera direction at the current build distance, with
            // code 200. The returned doubles are x, y, z and are turned into integers by qh.c.
            double coords[] = EduClientFunctions.getS().getBlockInCameraDirection(
                    mc.h,
                    EduClientSettings.getS().clientBuildSettings.getPlayerBuildModeDistanceZ(),
                    200);

            // The side value passed on is always 1, whichever face the camera is looking at.
            int sendSide = 1;

            mc.c.c(qh.c(coords[0]),
                    qh.c(coords[1]),
                    qh.c(coords[2]),
                    sendSide);
            // True consumes the click, so the caller's own left-click handling does not run.
            return true;
        }
        return false;
    }

    /**
     * Call when the last code of minecraft.handleClickRightMouseButton is called
     * @return True if the key is done, false to further process your key
     */
    public boolean minecraft_handleClickRightMouseButton() {
    	// The place amount is stored as text. Empty or non-numeric text fails to parse, the
    	// exception is swallowed and the amount stays 1.
    	int placeAmount = 1;
    	try {
    		placeAmount = Integer.parseInt(EduClientSettings.getS().clientBuildSettings.getPlayerBuildPlaceAmount());
    	} catch(Exception e) {
    		
    	}
    	// This check runs whatever the build mode is. When more than one block would be placed,
    	// the held item is tested, and an empty hand counts as a new add(ade.ao).
    	if (placeAmount > 1) {
    		add sendItem;
    		if(mc.h.bm.h() == null) {
    			sendItem = new add(ade.ao);
    		} else {
    			sendItem = mc.h.bm.h();
    		}
    		// Teleport, dialog message, multiplayer spawn and home blocks cannot be multi-placed.
    		// The "§c" prefix shows the localized refusal in red, and returning true consumes the
    		// click.
    		if (EduBlocks.isBlockEqualToAny(aji.a(sendItem.b()), 
					EduBlocks.blockTeleport, 
					EduBlocks.blockDialogMessage, 
					EduBlocks.blockSpawnMP,
					EduBlocks.blockHome)) {
    			EduAccessHelperClient.printChatMessageForPlayer("§c" + de.a().a("MinecraftEdu.CannotMultiplace"));
    			return true;
    		}
    	}
    	
        // The right-click override, like the left-click one, needs mode 1 or 2, mouse button 1 and
        // mc.h.o.E set.
        if ((EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 1
                || EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2)
                && Mouse.getEventButton() == 1
                && (mc.h.o.E)
                ) {
            add sendItem;

            if(mc.h.bm.h() == null) {
                sendItem = new add(ade.ao);
            } else {
                sendItem = mc.h.bm.h();
            }

            // mc.h.aD works as a throttle. Starting from 0 it becomes 1, then 0.5, which is still
            // above 0, so the click is consumed without placing. On the next call 0.5 drops to 0
            // and placement goes ahead. From a zero start, every second call places a block,
            // unless other code also changes aD.
            if (mc.h.aD == 0) {
                mc.h.aD = 1F;
            }

            mc.h.aD -= 0.5F;

            if (mc.h.aD > 0) {
                return true;
            }

            // Uses the same target computation as the left-click hook, so both mouse buttons act
            // on the same cell.
            double coords[] = EduClientFunctions
                    .getS()
                    .getBlockInCameraDirection(
                            mc.h,
                            EduClientSettings.getS().clientBuildSettings.getPlayerBuildModeDistanceZ(),
                            200);

            int sendSide = 1;

            try {
                // Passes the integer cell, side 1, and the value azw.a builds from the raw double
                // coordinates, which keep the sub-block position.
                mc.c.a(mc.h,
                        mc.h.o,
                        mc.h.bF(),
                        qh.c(coords[0]),
                        qh.c(coords[1]),
                        qh.c(coords[2]),
                        sendSide,
                        azw.a(coords[0], coords[1], coords[2]));
                // True consumes the click once placement has been attempted.
                return true;
            } catch (NullPointerException e) {
                // The block could not be placed; skip it instead of failing.
                System.out.println("Could not add block.");
            }

            return false;
        }
        // Other buttons, modes 0, and cases where mc.h.o.E is false fall through to the normal
        // right-click handling.
        return false;
    }

    /**
     * Call when the last code of minecraft.handleClickMiddleMouseButton is called
     * @return True if the key is done, false to further process your key
     */
    public boolean minecraft_handleClickMiddleMouseButton(azu target, ahb world) {
        // Admins keep normal middle-click behaviour for every block.
        if (EduClientSettings.getS().isAdmin) {
            return false;
        }

        aji block;

        // Reads the block at the target's b, c and d coordinates from the given world.
        block = world.a(target.b, target.c, target.d);

        // For non-admins, true blocks the middle click on ajn.bI and on any block whose a() name
        // appears in EDU_ADMIN_BLOCKS. Any other block returns false.
        if (EduBlocks.areBlocksEqualByName(block, ajn.bI)) {
            return true;
        }
        for (String blockName : EduEnums.EDU_ADMIN_BLOCKS) {
        	if (blockName.equals(block.a())) {
        		return true;
        	}
        }
        return false;
    }

    /**
     * Call when the last code of minecraft.handleMouseWheel is called
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean minecraft_HandleMouseWheel() {
        // The wheel adjusts build distance only in modes 1 and 2; otherwise the caller handles it.
        if (!(EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 1
                || EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2)) {
            return false;
        }

        // While key 42 is held, the wheel event is passed back to the caller unchanged.
        if (Keyboard.isKeyDown(42)){
                return false;
        }

        int incr = 0;

        // Any positive wheel delta counts as +1; zero and negative deltas both count as -1.
        if (Mouse.getEventDWheel() > 0) {
            incr = 1;
        } else {
            incr = -1;
        }

        EduClientSettings
                .getS()
                .clientBuildSettings
                .setPlayerBuildModeDistanceZ(
                        EduClientFunctions.getS().getNextIncrementValueWithRange(
                            EduClientSettings
                                .getS()
                                .clientBuildSettings
                                .getPlayerBuildModeDistanceZ(),
                            incr,
                            EduClientSettings.getS().clientBuildSettings.getPlayerBuildModeDistanceZMin(),
                            EduClientSettings.getS().clientBuildSettings.getPlayerBuildModeDistanceZMax()));

        // True consumes the wheel event once the distance has changed.
        return true;
    }

    /**
     * Call when the last code of minecraft.StartSPWorld() is called
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean minecraft_StartSPWorld(String worldFolderName) {
        // Sets server paths for the single-player world from the short code of the current
        // language, false, and the world folder name before the caller continues.
        EduServerSettings.getS().initPaths(
                Localization.getS().getCurrentLanguage().getLangShort(),
                false,
                worldFolderName);

        return false;
    }

    /**
     * Call when the last code of minecraft.RespawnPlayer() is called
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean minecraft_RespawnPlayer() {
        // After respawn, mc.h gets the configured alias and the skin from EduClientFunctions
        // again.
        mc.h.username = EduClientSettings.getS().clientPlayerSettings.getPlayerAlias();
        mc.h.playerSkin = EduClientFunctions.getPlayerSkin();
        return false;
    }

    /**
     * Call when the last code of minecraft.StartMainThread() is called
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean minecraft_StartMainThread(JFrame frame) {
        // With debugWindowSize set, the frame goes to the configured point; otherwise
        // setLocationRelativeTo(null) centres it on the screen.
        if (EduClientSettings.getS().debugWindowSize) {
            frame.setLocation(EduClientSettings.getS().debugWindowPointPos);
        } else {
            frame.setLocationRelativeTo(null);
        }

        return false;
    }
    
    /**
     * Draws the centered string itself for the handled colors.
     * @return True if we handled this function
     */
    public boolean gui_preDrawCenteredString(bbu fontrenderer, String s, int x, int y, int color) {
        // Only colours 0 and 0x212121 are drawn here. x is moved left by half of
        // fontrenderer.a(s), so with a(s) = 40 and x = 100 the text starts at 80. For other
        // colours the caller draws the text itself.
        if (color == 0 || color == 0x212121) {
            fontrenderer.b(s, x - fontrenderer.a(s) / 2, y, color);
            return true;
        }
        return false;
    }

    /**
     * Draws the string itself for the handled colors.
     * @return True if we handled this function
     */
    public boolean gui_preDrawString(bbu fontrenderer, String s, int i, int j, int k) {
        // Colours 0, 0x212121 and 0xffffa0 are drawn unchanged at (i, j); any other colour goes
        // back to the caller.
        if (k == 0 || k == 0x212121 || k == 0xffffa0) {
            fontrenderer.b(s,i,j,k);
            return true;
        }

        return false;
    }

    /**
     * While a teleport runs this hook replaces the whole overlay with a loading animation.
     * Otherwise it draws the completed-assignment counter and lets the normal overlay follow.
     */
    public boolean guiingame_preRenderGameOverlay(int updateCounter, int screenWidth, int screenHeight, bbw gui) {

        if (EduClientTemp.getS().isTeleporting) {
            // A start time of 0 means none has been recorded yet, so the first frame of a teleport
            // stores the current update counter.
            if (EduClientTemp.getS().teleportStartTime == 0) {
                EduClientTemp.getS().teleportStartTime = updateCounter;
            }
            // The animation lasts 50 counter ticks: with a start of 100 it draws on counters 100
            // to 149 and ends at 150.
            if (EduClientTemp.getS().teleportStartTime + 50 > updateCounter) {
                // The colour buffer is cleared to black so the loading image covers the world
                // view.
                GL11.glClearColor(0, 0, 0, 0);
                GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
                mc.L.a(
                        new bqx(
                            "veltavel_textures/gui/EduLoadingScreen.png"));
                // Bar width is elapsed ticks times 4 minus 30: 10 ticks give 10 pixels and 40
                // ticks give 130. It is drawn from the texture origin, 30 pixels high, left of
                // centre.
                gui.b(screenWidth / 2 - 100,
                        screenHeight / 2 - 35,
                        0,
                        0,
                        (updateCounter - EduClientTemp.getS().teleportStartTime) * 4 - 30,
                        30);
                // The number of dots grows with elapsed ticks: more than 30 gives three, more than
                // 15 gives two, and more than 0 gives one. The very first frame draws no text.
                if (EduClientTemp.getS().teleportStartTime + 30 < updateCounter) {
                    mc.l.b(de.a().a("MinecraftEdu.Random.Teleporting") + "...",
                            screenWidth / 2 - 100,
                            screenHeight / 2 - 50,
                            0xFFFFFF);
                } else if (EduClientTemp.getS().teleportStartTime + 15 < updateCounter) {
                    mc.l.b(de.a().a("MinecraftEdu.Random.Teleporting") + "..",
                            screenWidth / 2 - 100,
                            screenHeight / 2 - 50,
                            0xFFFFFF);
                } else if (EduClientTemp.getS().teleportStartTime < updateCounter) {
                    mc.l.b(de.a().a("MinecraftEdu.Random.Teleporting")  + ".",
                            screenWidth / 2 - 100,
                            screenHeight / 2 - 50,
                            0xFFFFFF);
                }
                // True skips the normal overlay while the animation runs.
                return true;
            } else {
                // The teleport state is reset when the animation ends, spectate mode is applied
                // again if enabled, and while mc.h.F is false a command asks the server to free a
                // player stuck in the ground.
                EduClientTemp.getS().isTeleporting = false;
                EduClientTemp.getS().teleportStartTime = 0;
                if (EduClientSettings.getS().clientPlayerSettings.isPlayerSpectateEnabled()) {
                    EduAdminGuiUserSettings.commandToggleSpectateMode(mc.h, mc, true);
                }
                if (!mc.h.F) {
                	mc.h.a("/eduteleport fixplayerstuckinground");
                }

                // Returns false on the closing frame, so the normal overlay is drawn again right
                // away.
                return false;
            }
        }

        String completedAssignmentAmount = "0/0";
        completedAssignmentAmount = EduClientSettings.getS().clientPlayerSettings.getCompletedAssignmentAmount();
        // An empty count is treated as "0/0", and a "0/0" count hides the counter.
        if (completedAssignmentAmount.isEmpty()) completedAssignmentAmount = "0/0";
        // The counter shows only to non-admins with the edu GUI hidden, outside a single-player
        // server, and only when the count is not "0/0".
        if (!completedAssignmentAmount.equals("0/0") && !EduClientSettings.getS().eduGuiVisible &&! EduClientSettings.getS().isAdmin && !RuntimeSettings.isSinglePlayerServer()) {

            mc.L.a(
                    new bqx(
                        "veltavel_textures/gui/EduInGameGui.png"));
            // The colour is reset to opaque white so the texture strip is not tinted by earlier GL
            // state.
            GL11.glColor4f(1F, 1F, 1F, 1F);

            // Draws a 256 by 30 strip from the texture origin at the top-left corner of the
            // screen.
            gui.b(0,
                    0,
                    0,
                    0,
                    256,
                    30);

            // Small font is switched on only for this string and restored right after, so later
            // text keeps the normal size.
            mc.l.setSmallFont();
            mc.l.b(
                    completedAssignmentAmount + " " + de.a().a("EduHooks.assignmentsCompleted"),
                    22,
                    5,
                    0xFFFFFF);
            mc.l.restoreFontSize();

            // init is called with the current mc and gui before renderIcon each time this class
            // draws icons; icon 58 goes at (3, 1).
            EduIconFactory.init(mc, gui);
            EduIconFactory.renderIcon(58,
                    3,
                    1);

        }

        // Always false, so the normal overlay still draws after the counter.
        return false;
    }
    
    /**
     * Draws the language, hotbar, build mode and status icons of the in-game overlay.
     */
    public boolean guiingame_preRenderGameOverlay2(int screenWidth, int screenHeight, bbw gui) {
        // The second overlay draws only while the edu GUI is hidden and mc.G() is false.
        if (!EduClientSettings.getS().eduGuiVisible && ! mc.G()) {
    		try {
                	// Shows the part of the server language before the first underscore, so
                	// "en_US" shows "en". Any exception, for example from a null language, is
                	// printed and the rest of the overlay still draws.
                	mc.l.b(EduClientSettings.getS().serverSettings.getServerLanguage().split("\\_")[0], 11, screenHeight - 22 + 14, 0xFFFFFF);
                } catch(Exception e){
                	e.printStackTrace();
                }

            // Draw Hotbar
            mc.L.a(
                    new bqx(
                        "veltavel_textures/gui/EduInGameGui.png"));
            GL11.glColor4f(1F, 1F, 1F, 1F);
            
            // The hotbar backdrop is an 85 by 24 region taken from texture position (0, 231),
            // placed one pixel left of the screen edge at the bottom.
            gui.b(-1,
                    screenHeight - 22,
                    0,
                    231,
                    85,
                    24);
 
            // The build-mode panel appears only in build mode. Advanced mode uses the panel at
            // source y 238 and three marker slots, 81, 54 and 25 pixels from the right, for modes
            // 0, 1 and 2. Basic mode uses source y 202 and only two slots: 81 for mode 0 and 54
            // for mode 2.
            if (EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode()) {
            	if (EduClientSettings.getS().clientSettingsFile.getAdvancedBuildModeEnabled()) {
            		gui.b(screenWidth - 85,
                            screenHeight - 19,
                            86,
                            238,
                            85,
                            20);
					
            		if(EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 0) {
		                gui.b(screenWidth - 81,
		                        screenHeight - 31,
		                        86,
		                        225,
		                        20,
		                        14);
            		} else if (EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 1) { 
            			gui.b(screenWidth - 54,
		                        screenHeight - 31,
		                        86,
		                        225,
		                        20,
		                        14);
            		} else if (EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2) {
            			gui.b(screenWidth - 25,
		                        screenHeight - 31,
		                        86,
		                        225,
		                        20,
		                        14);
            		} 
            	} else {
            		gui.b(screenWidth - 85,
                            screenHeight - 20,
                            86,
                            202,
                            85,
                            20);
					
            		if(EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 0) {
		                gui.b(screenWidth - 81,
		                        screenHeight - 31,
		                        86,
		                        225,
		                        20,
		                        14);
            		} else if (EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2) {
            			gui.b(screenWidth - 54,
		                        screenHeight - 31,
		                        86,
		                        225,
		                        20,
		                        14);
            		} 
            	}
            }
            
            //Foundationselection
        	if (mc.h.bm.h() != null) {

    			// When a foundation block is held and mc.h.o.E is set, a 65 by 65 panel is drawn
    			// above the bottom-right corner and filled with laser values.
    			if (EduBlocks.areBlocksEqualByName(mc.h.bm.h().b(), EduBlocks.blockFoundation)) {
					if (mc.h.o.E) {
						int SLWD = screenWidth;
						int SLHE = screenHeight;

						gui.b(SLWD - 90,
								SLHE - 95,
	                            10,
	                            153,
								65,
								65);

						// Each entry's dimension field is printed at one of four fixed spots
						// picked by its block: ajn.a, ajn.b, ajn.g or ajn.h. The list is built in
						// entityrenderer_centerRenderWorld.
						for (int laserIndex = 0; laserIndex < EduClientTemp.getS().foundationLaser.size(); laserIndex++) {
							String dimmi = Integer.toString(EduClientTemp.getS().foundationLaser.get(laserIndex).dimension);

							if (EduBlocks.areBlocksEqualByName(EduClientTemp.getS().foundationLaser.get(laserIndex).block, ajn.a)) {
								mc.l.b(dimmi, 
										SLWD - 43,
										SLHE - 68,
										0xFFFFFF);
							}

							if (EduBlocks.areBlocksEqualByName(EduClientTemp.getS().foundationLaser.get(laserIndex).block, ajn.b)) {
								mc.l.b(dimmi, 
										SLWD -81,
										SLHE - 68,
										0xFFFFFF);
							}
							
							if (EduBlocks.areBlocksEqualByName(EduClientTemp.getS().foundationLaser.get(laserIndex).block, ajn.g)) {
								mc.l.b(dimmi, 
										SLWD -60,
										SLHE - 86,
										0xFFFFFF);
							}
							
							if (EduBlocks.areBlocksEqualByName(EduClientTemp.getS().foundationLaser.get(laserIndex).block, ajn.h)) {
								mc.l.b(dimmi, 
										SLWD -60,
										SLHE - 47,
										0xFFFFFF);
							}
				 
						}
					}
				}
        	}

            // Icon 16 is always drawn. Icons 23 and 33 are drawn for non-admins who are frozen or
            // muted, either server-wide or one by one.
            EduIconFactory.init(mc, gui);
            EduIconFactory.renderIcon(16,
                    9,
                    screenHeight - 17);
            if ((EduClientSettings.getS().serverSettings.getStudentsFreezed()
                    || EduClientSettings.getS().clientPlayerSettings.isFreezed())
                    && !EduClientSettings.getS().isAdmin) {
            	 EduIconFactory.renderIcon(23,
                         10,
                         screenHeight - 37);
            }
            if ((EduClientSettings.getS().serverSettings.getStudentsMuted()
                    || EduClientSettings.getS().clientPlayerSettings.isMuted())
                    && !EduClientSettings.getS().isAdmin) {
	           	 EduIconFactory.renderIcon(33,
	                        32,
	                        screenHeight - 37);
            }
            
            // Admins in spectate mode get icon 19, every non-admin gets 17, and admins outside
            // spectate mode get 18.
            if (EduClientSettings.getS().clientPlayerSettings.isPlayerSpectateEnabled() 
                    && EduClientSettings.getS().isAdmin) {
              	 
 	           	EduIconFactory.renderIcon(19,
	                        32,
	                        screenHeight - 16);
            } else if (!EduClientSettings.getS().isAdmin) {
                EduIconFactory.renderIcon(17,
                        32,
                        screenHeight - 16);
            } else {
              	EduIconFactory.renderIcon(18,
                         32,
                         screenHeight - 16);
            }
            // Icon 20 or 21 shows the value of d() on the current game type.
            if (!EduAccessHelperClient.getCurrentGametype().d()) {
            	EduIconFactory.renderIcon(20,
	                        55,
	                        screenHeight - 17);
            } else {
            	 EduIconFactory.renderIcon(21,
	                        55,
	                        screenHeight - 17);
            }
            
        	// Icon 9 shows only for non-admins who are allowed to use build mode.
        	if (!EduClientSettings.getS().isAdmin && EduClientSettings.getS().clientBuildSettings.isPlayerAllowedToUseBuildMode()) {
            	 	EduIconFactory.renderIcon(9,
	                        55,
	                        screenHeight - 38);
            }
        }
    	// Always false, so the normal overlay still draws on top.
    	return false;
    }

    /**
     * Call when the last code of entityrenderer.centerRenderWorld() is called
     * @return True if the block is done, false if entity renderer deselect will
     *              be called otherwise before.
     */
    public boolean entityrenderer_centerRenderWorld(float partialTicks) {
    	// With an empty hand the method returns before any clearing, so the laser list keeps its
    	// last contents.
    	if (mc.h.bm.h() == null) {
    		return false;
    	}

    	// Outside modes 1 and 2 the laser list is emptied, so the overlay panel has nothing left
    	// to show.
    	if (!(EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 1
                || EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2)) {
			if (!EduClientTemp.getS().foundationLaser.isEmpty()) { 
                EduClientTemp.getS().foundationLaser.clear();
            }
			return false;
        }

    	if (EduBlocks.areBlocksEqualByName(mc.h.bm.h(), EduBlocks.blockFoundation)) {
    		if (mc.h.o.E) {
    			// The player direction only decides which of ajn.a and ajn.b marks the two x
    			// entries (when side is 0) and the two z entries (when side is 1).
    			int side = EduClientFunctions.getS().getPlayerDirection(mc.h);
	
				double coords[] = EduClientFunctions
						.getS()
						.getBlockInCameraDirection(
								mc.h,
								EduClientSettings.getS().clientBuildSettings.getPlayerBuildModeDistanceZ(),
								200);
	
				// PLC is the target cell with y raised by one, so PLC[1] - 1 is the target's own
				// height in every world lookup below.
				int[] PLC = new int[3];
	
				PLC[0] = qh.c(coords[0]);
				PLC[1] = qh.c(coords[1])+1;
				PLC[2] = qh.c(coords[2]);
	
				// When the target cell already holds a foundation block, the list is emptied and
				// no lasers are computed.
				if (EduBlocks.areBlocksEqualByName(mc.h.o.a(PLC[0], PLC[1] - 1, PLC[2]), EduBlocks.blockFoundation)) {
					if (!EduClientTemp.getS().foundationLaser.isEmpty()) {
						EduClientTemp.getS().foundationLaser.clear();
					}
				} else {
					// Otherwise the list is rebuilt from nothing on every frame, so entries never
					// pile up across frames.
					if (!EduClientTemp.getS().foundationLaser.isEmpty()) {
						EduClientTemp.getS().foundationLaser.clear();
					}
					
					aji foundationBlock = EduBlocks.blockFoundation;
	
					boolean fZM = false;
					boolean fZ = false;
					boolean fYM = false;
					boolean fY = false;
					boolean fXM = false;
					boolean fX = false;
					
					// Find the nearest foundation block along each axis direction
					for (int distance = 0; distance < 70; distance++) {
                        aji curBLX = mc.h.o.a(PLC[0] + distance, PLC[1] - 1, PLC[2]);
                        aji curBLXM = mc.h.o.a(PLC[0] - distance, PLC[1] - 1, PLC[2]);
                        aji curBLY = mc.h.o.a(PLC[0], PLC[1] + distance - 1, PLC[2]);
                        aji curBLYM = mc.h.o.a(PLC[0], PLC[1] - distance - 1, PLC[2]);
                        aji curBLZ = mc.h.o.a(PLC[0], PLC[1] - 1, PLC[2] + distance);
                        aji curBLZM = mc.h.o.a(PLC[0], PLC[1] - 1, PLC[2] - distance);

                        if (EduBlocks.areBlocksEqualByName(curBLX, foundationBlock) && !fX) {    
                            // Each entry sits one block from the target toward the hit and carries
                            // the axis number (0, 1 or 2) and the distance. A foundation 3 blocks
                            // along +x gives an entry at PLC[0] + 1 with distance 3.
                            EduClientTemp.getS().foundationLaser.add(
                                    new EduBlockStore(PLC[0] + 1, PLC[1], PLC[2], side == 0 ? ajn.b : ajn.a, 0, distance));
                            fX = true;
                        }

                        if (EduBlocks.areBlocksEqualByName(curBLXM, foundationBlock) && !fXM) {                      	
                            EduClientTemp.getS().foundationLaser.add(
                                    new EduBlockStore(PLC[0] - 1, PLC[1], PLC[2], side == 0 ? ajn.a : ajn.b, 0, distance));
                            fXM = true;
                        }

                        if (EduBlocks.areBlocksEqualByName(curBLY, foundationBlock) && !fY) {
                        	EduClientTemp.getS().foundationLaser.add(
                                    new EduBlockStore(PLC[0], PLC[1] + 1, PLC[2], ajn.g, 1, distance));
                            fY = true;
                        }

                        if (EduBlocks.areBlocksEqualByName(curBLYM, foundationBlock) && !fYM) {
                        	EduClientTemp.getS().foundationLaser.add(
                                    new EduBlockStore(PLC[0], PLC[1] - 1, PLC[2], ajn.h, 1, distance));
                            fYM = true;
                        }

                        if (EduBlocks.areBlocksEqualByName(curBLZ, foundationBlock) && !fZ) {
                            EduClientTemp.getS().foundationLaser.add(
                                    new EduBlockStore(PLC[0], PLC[1], PLC[2] + 1,
                                            side == 1 ? ajn.b : ajn.a, 2, distance));
                            fZ = true;
                        }

                        if (EduBlocks.areBlocksEqualByName(curBLZM, foundationBlock) && !fZM) {
                            EduClientTemp.getS().foundationLaser.add(
                                    new EduBlockStore(PLC[0], PLC[1], PLC[2] -1,
                                            side == 1 ? ajn.a : ajn.b, 2, distance));
                            fZM = true;
                        }
                    }
				}
	
				// Every entry gets a black box at its y minus 1. The x and z entries are stored at
				// PLC[1], so their boxes land at the target's height.
				for (int laserIndex = 0; laserIndex < EduClientTemp
						.getS().foundationLaser.size(); laserIndex++) {
					
					mc.g
							.drawBlackSelectionBoxAt(mc.h,
									EduClientTemp
											.getS().foundationLaser.get(laserIndex).x,
									EduClientTemp
											.getS().foundationLaser.get(laserIndex).y-1,
									EduClientTemp
											.getS().foundationLaser.get(laserIndex).z,
									partialTicks);
				}
			}
    	}
    	
    	// Always false, so the caller's own rendering still runs.
    	return false;
    }
    
    /**
     * Call when the last code of entityrenderer.centerRenderWorld() is called
     * @return True if the block is done, false if entity renderer deselect will
     *              be called otherwise before.
     */
    public boolean entityrenderer_centerRenderWorld2(float partialTicks) {
    	// The world-edit selection is outlined in every mode when visual fill is on and a
    	// selection exists, before the build-mode check below.
    	if (EduClientSettings.getS().clientSettingsFile.getVisualFillEnabled()) {
    		if (EduClientTemp.getS().worldeditSelectedBlocks != null) {
	    		GL11.glColor4f(1F, 1F, 1F, 1F);
	    		mc.g.drawSelectionBoxes(mc.h, EduClientTemp.getS().worldeditSelectedBlocks, 100, partialTicks);
    		}
        } 
    	
    	// Outside modes 1 and 2 nothing else is drawn.
    	if (!(EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 1
                || EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2)) {
            return false;
        }
    	double blockCoords[] = EduClientFunctions
                .getS()
                .getBlockInCameraDirection(
                mc.h,
                EduClientSettings.getS().clientBuildSettings.getPlayerBuildModeDistanceZ(),
                200);
        
    	// The push and pop around the selection box keep any matrix change made inside
    	// drawSelectionBoxAt from reaching later rendering.
    	GL11.glPushMatrix();
        
        mc.g.drawSelectionBoxAt(mc.h, 
                qh.c(blockCoords[0]), 
                qh.c(blockCoords[1]), 
                qh.c(blockCoords[2]), 
                partialTicks);
        
        GL11.glPopMatrix();        

        // The fill preview needs visual fill, fill mode and a first fill block that is not at (0,
        // 0, 0); those coordinates mean no first block is set, so a real block at the origin
        // counts as unset.
        if (EduClientSettings.getS().clientSettingsFile.getVisualFillEnabled()
                && EduClientSettings.getS().clientBuildSettings.isPlayerBuildFillEnabled()
                && (EduClientTemp.getS().firstFillBlock.x != 0
                    || EduClientTemp.getS().firstFillBlock.y != 0
                    || EduClientTemp.getS().firstFillBlock.z != 0)) {

            double endBl[] = EduClientFunctions.getS().getBlockInCameraDirection(
                    mc.h,
                    EduClientSettings.getS().clientBuildSettings.getPlayerBuildModeDistanceZ(),
                    200);

            // The preview area runs from the first fill block to the current target, and the end
            // block copies the first block's type, meta and dimension.
            EduBlockContainer blockArea = EduClientFunctions.getS().getAreaOfBlocks(
                    mc.h,
                    EduClientTemp.getS().firstFillBlock,
                    new EduBlockStore(
                        qh.c(endBl[0]),
                        qh.c(endBl[1]),
                        qh.c(endBl[2]),
                        EduClientTemp.getS().firstFillBlock.block,
                        EduClientTemp.getS().firstFillBlock.meta,
                        EduClientTemp.getS().firstFillBlock.dimension));

            GL11.glColor4f(1F, 1F, 1F, 1F);

            // The whole area is drawn with the first block's type, showing what the fill would
            // place.
            mc.g.drawBlocks(mc.h, blockArea, EduClientTemp.getS().firstFillBlock.block, partialTicks);
        }

        return false;
    }

    /**
     * Call when the last code of EntityClientPlayer.getFOVMultiplayer() is called
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean entityplayersp_preGetFovMultiplayer() {
        // True, which skips the caller's FOV calculation, in spectate mode, in build mode, or when
        // player speed is above 0; a speed of 0 or less gives false.
        if ((EduClientSettings.getS().clientPlayerSettings.isPlayerSpectateEnabled()
                || EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode())) {
            return true;
        }

        if (EduClientSettings.getS().clientPlayerSettings.getPlayerSpeed() > 0F) {
            return true;
        }

        return false;
    }

    /** Call at the end of the entity player constructor
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean entityplayer_postentityplayer(yz entityplayer, ahb world) {
    	// Skin fields are set only when world.E is true; for other worlds the constructor's values
    	// stay.
    	if (world.E) {
    		entityplayer.playerSkin = EduClientFunctions.getPlayerSkin();
    		entityplayer.playerUseCustomSkinFromURL = EduClientSettings.getS().clientPlayerSettings.isPlayerCustomSkin();
    		entityplayer.setTexture(EduClientFunctions.getPlayerSkin());
    	}

        return false;
    }

    /** Call when the last code of EntityClientPlayer.fall() is called
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean entityplayer_fall() {
        // In build mode fall handling is skipped completely.
        if (EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode()) {
            return true;
        }

        return false;
    }

    /** Call when the last code of EntityClientPlayer.moveEntity() is called
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean entityplayer_moveEntity(double x, double y, double z) {
        // Checks run in order: freezing comes first, then move mode, then general build mode. A
        // frozen non-admin does not move at all, even in build mode.
        if ((EduClientSettings.getS().clientPlayerSettings.isFreezed()
                || EduClientSettings.getS().serverSettings.getStudentsFreezed())
                && !EduClientSettings.getS().isAdmin) {
            return true;
        }

        // In move mode normal movement is skipped and only the bounding box is moved to the
        // current position; movement comes from the key hooks instead.
        if (EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2) {
            // This sets the bounding box for the player in move mode
            setBoundingBoxForPlayer(mc.h);
            return true;
        }

        // In other build modes the custom movement runs first, then the box is rebuilt at the new
        // position.
        if (EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode()) {
            entityplayer_moveEntity_buildMode(x,y,z);
            // This sets the bounding box for the player
            setBoundingBoxForPlayer(mc.h);
            return true;
        }

        return false;
    }

    /**
     * Rebuilds player.C from mc.h's coordinates, not the argument's. The box is 0.3 wide on each
     * side of s and u, from t - 1.62 up to t + 0.18; with t = 65 it spans 63.38 to 65.18.
     */
    private void setBoundingBoxForPlayer(bjk player) {
        player.C.a = mc.h.s - 0.30000001192092896D;
        player.C.d = mc.h.s + 0.30000001192092896D;
        player.C.b = mc.h.t - 1.6200000047683716D;
        player.C.e = mc.h.t + 0.1799999475479126D;
        player.C.c = mc.h.u - 0.30000001192092896D;
        player.C.f = mc.h.u + 0.30000001192092896D;
    }

    private void entityplayer_moveEntity_buildMode(double x, double y, double z) {
        if (EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode()) {
            // Speed is 0.5 plus the player's speed setting, so a setting of 0.3 gives 0.8.
            float speed =
                    0.5F + EduClientSettings.getS().clientPlayerSettings.getPlayerSpeed();
            boolean freeMovement = false;
            // Free movement is passed on only when advanced build mode is enabled.
            if (EduClientSettings.getS().clientSettingsFile.getAdvancedBuildModeEnabled()) {
            	freeMovement = true;
            }
            // Forward, back and the two strafe directions each need an input beyond 0.2. They are
            // separate ifs, so a diagonal input makes two camera-relative moves in one call.
            if (mc.h.getMoveForward() > 0.2F) {
                EduClientFunctions.getS().movePlayerToCameraDirection(
                        mc.h,
                        speed,
                        200,
                        freeMovement);
            } 
            if (mc.h.getMoveForward() < -0.2F) {
                EduClientFunctions.getS().movePlayerToCameraDirection(
                        mc.h,
                        speed,
                        208,
                        freeMovement);
            }
            if (mc.h.getMoveStrafing() < -0.2F) {
                EduClientFunctions.getS().movePlayerToCameraDirection(
                        mc.h,
                        speed,
                        205,
                        freeMovement);
            }
            if (mc.h.getMoveStrafing() > 0.2F) {
                EduClientFunctions.getS().movePlayerToCameraDirection(
                        mc.h,
                        speed,
                        203,
                        freeMovement);
            }
            // The rise and sink steps are capped at one block: speed 0.8 moves 0.8, and speed 1.4
            // moves 1.0.
            if (mc.h.bc) {
            	mc.h.t += (speed > 1F ? 1F : speed);
            }
            if(mc.h.an()) {
        		mc.h.t -= (speed > 1F ? 1F : speed);        		
        	}
        }
    }

    /** Call when the last code of EntityClientPlayer.j_() is called
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean entityplayer_isEntityInsideOpaqueBlock() {
        // True in build mode, so the caller's check is skipped there.
        return EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode();
    }

    /** Call when the last code of movementinput.preUpdatePlayerMoveState() is called
     * @return True if the block is done, false to otherwise process your block
     */
    public boolean movementinput_preUpdatePlayerMoveState() {
        // In move mode the normal update of the movement state is skipped; the key hooks move the
        // player block by block instead.
        if (EduClientSettings.getS().clientBuildSettings.getCurrentBuildMode() == 2) {
            return true;
        } else {
            return false;
        }
    }

    public boolean guimainmenu_initGui() {
        // Any error while removing the server texture pack is printed, so the main menu still
        // opens.
        try {
            ServerResourcePackHandler.removeCustomServerTexturePackInClient(mc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    	// Server settings are reset every time the main menu opens, before the autoconnect
    	// decision.
    	EduClientSettings.getS().resetServerSettings();
        String address = Datahandler.iniGet(
                EduClientSettings.getS().pathLauncherSettingsFile,
                "autoconnect-address");
        // Missing ini keys become empty strings, so the equals checks below cannot hit null.
        if (address == null) {
            address = "";
        }
        String name = Datahandler.iniGet(
                EduClientSettings.getS().pathLauncherSettingsFile,
                "alias");
        if (name == null) {
            name = "";
        }
        String gender = Datahandler.iniGet(
                EduClientSettings.getS().pathLauncherSettingsFile,
                "gender");
        if (gender == null) {
            gender = "";
        }

        //Auto mplogin with alias and autoconnect-adress
        if (!address.equals("") && !name.equals("") && EduClientTemp.getS().firstConnect) {
            int autoConPort = 25565;
            // The port is the part after the first colon: "host:25570" gives 25570. With no colon
            // or a non-numeric port the parse fails and 25565 is used.
            try {
                autoConPort = Integer.parseInt(address.split(":")[1]);
            } catch(Exception e) {
                autoConPort = 25565;
            }
            // The full address string, port part included, goes to the connect screen together
            // with the parsed port.
            mc.a(
                    new EduGuiConnectToServer(
                            address,
                            autoConPort,
                            true,
                            "",
                            false));
            EduClientTemp.getS().firstConnect = false;
            
            // True tells the caller this hook has already set the screen.
            return true;
        } else if (EduClientSettings.getS().isLoggedInUsingWorldsAccount() && !EduClientSettings.getS().getSelectedHostingServer().getProxyAddress().equals("") 
    		&& !EduClientSettings.getS().clientPlayerSettings.getPlayerAlias().isEmpty() && EduClientTemp.getS().firstConnect) {
    		// Second choice: a logged-in worlds account with a non-empty proxy address and an
    		// alias connects to the selected hosting server, once per run.
    		Debug.printDebug("EDU ACCOUNT!!");
    		
    		int autoConPort = 25565;
    		try {
                autoConPort = Integer.parseInt(EduClientSettings.getS().getSelectedHostingServer().getProxyPort());
            } catch(Exception e) {
                autoConPort = 25565;
            }
    		
    		mc.a(new EduGuiConnectToHostingServer(EduClientSettings.getS().getSelectedHostingServer().getProxyAddress(), autoConPort, true, "", false));
    		EduClientTemp.getS().firstConnect = false;
    		
    		return true;
        } else if (EduClientSettings.getS().clientPlayerSettings.getPlayerAlias().equals("")) {
            mc.a(new EduStartGui());
            return true;
        }
        return false;
    }

    /**
     * Greets with the teacher or the student welcome text, shown in the "§6" colour, and always
     * lets the caller continue.
     */
    public boolean netclienthandler_postHandleLogin() {
        if (EduClientSettings.getS().isAdmin) {
            EduAccessHelperClient.printChatMessageForPlayer("§6"
                    + de.a().a("EduHooks.welcomeTeacher"));
        } else {
            EduAccessHelperClient.printChatMessageForPlayer("§6"
                    + de.a().a("EduHooks.welcome"));
        }

        return false;
    }

    /**
     * On login in world. Needed to refresh spectate.
     * @param player 
     * @return false
     */
    public boolean netHandlerPlayClient_postHandleJoinWorld(bjk player) {
    	// On a single-player server neither refresh command is sent.
    	if (RuntimeSettings.isSinglePlayerServer()) {
    		return false;
    	}
    	
        // Asks the server to refresh spectate state, then to free the player if mc.h.F is false.
        player.a("/eduuser refreshspectate");

        if (! mc.h.F) {
        	mc.h.a("/eduteleport fixplayerstuckinground");
        }

        return false;
    }

    public boolean netclienthandler_centerHandleNamedEntitySpawn(
            bll entityotherplayermp,
            gb spawnPacket) {

        // The custom fields from the spawn packet are copied before setupCustomSkinForOtherPlayer,
        // so skin setup reads the new values.
        entityotherplayermp.playerSkin = spawnPacket.entitySkin;
        entityotherplayermp.playerOriginalUsername =
                spawnPacket.entityOriginalUsername;
        entityotherplayermp.playerUseCustomSkinFromURL =
                spawnPacket.entityCustomSkinFromURL;
        entityotherplayermp.playerIsAdmin =
                spawnPacket.entityIsAdmin;
        entityotherplayermp.setupCustomSkinForOtherPlayer(
                entityotherplayermp);

        return false;
    }

    /** This will handle edumsg command clientside
     * If it's an invalid edumsg chat packet, it'll return false
     * @param parsedChatMessage
     * @return True after executing command to bypass chat gui
     */
    public boolean netclienthandler_preHandleChat(String parsedChatMessage) {
        // Only messages starting with "[edumsg]" are handled here. Others return false and show as
        // normal chat.
        if (parsedChatMessage.startsWith("[edumsg]")) {
            try {
                EduClientCommandHandler cmdHandler =
                        new EduClientCommandHandler(parsedChatMessage, mc);
                // A command that reports failure, or that throws, returns false and is shown as
                // chat; only a successful command returns true and hides the message.
                if (!cmdHandler.handleCommand()) {
                    return false;
                }
            } catch(Exception e) {
                EduAccessHelperClient.printChatMessageForPlayer(
                        "Could not execute clientside command: "
                        + parsedChatMessage);
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    public boolean entityclientplayermp_preSendChatMessage(String message) {
        // One-shot flag: a set flag is cleared and the message goes out the caller's normal way.
        // Otherwise the message is sent through EduAccessHelperClient and the caller's send is
        // skipped.
        if (EduClientTemp.getS().isVanillaChatMessage) {
            EduClientTemp.getS().isVanillaChatMessage = false;
            return false;
        }

        EduAccessHelperClient.sendChatMessageToServer(message);
        return true;
    }

    public boolean enumGameType_preConfigurePlayerCapabilitiesInGamemode(
            ahk enumgametype,
            yw capabilities) {
        // Only the EDU game type gets these four capability values; every other type keeps the
        // caller's setup.
        if (enumgametype == ahk.EDU) {
            capabilities.c = false;
            capabilities.d = false;
            capabilities.a = true;
            capabilities.b = false;

            return true;
        }

        return false;
    }

    /**
     * Call before ingame gui tries to draw cross hair
     * @param gui
     * @param x Positions of cross hair
     * @param y
     * @return True if the cross hair was drawn here
     */
    public boolean preRenderCrossHair(bbw gui, int x, int y, bjk player) {
        // Halves the given position and adds 4: x = 854 becomes 431.
        x /= 2;
        x += 4;
        y /= 2;
        y += 4;

        EduIconFactory.init(mc, gui);
        // Build mode without fill uses icon 48. Fill mode, with or without build mode, uses 49 to
        // 52, depending on whether an item is held and whether firstFillBlock.x is 0; only x is
        // compared here.
        if (EduClientSettings.getS().clientBuildSettings.isPlayerBuildMode() && !EduClientSettings.getS().clientBuildSettings.isPlayerBuildFillEnabled()) {
            EduIconFactory.renderIcon(48, x, y);
            return true;
        } else if (EduClientSettings.getS().clientBuildSettings.isPlayerBuildFillEnabled()) {
            if (player.bm.h() != null) {
                if (EduClientTemp.getS().firstFillBlock.x == 0) {
                    EduIconFactory.renderIcon(50, x, y);
                } else {
                    EduIconFactory.renderIcon(52, x, y);
                }

            } else {
                if (EduClientTemp.getS().firstFillBlock.x == 0) {
                    EduIconFactory.renderIcon(49, x, y);
                } else {
                    EduIconFactory.renderIcon(51, x, y);
                }

            }
            return true;
        }

        return false;
    }

    public boolean preHandleMouseAngles(sa entity) {
        // The entity is cast to bjk through Object, so a non-bjk entity would throw
        // ClassCastException. A frozen player returns true, and the caller then does not apply the
        // mouse-angle change.
        if (((bjk)(Object)entity).playerabilities.isFreezed) {
            return true;
        }

        return false;
    }
    
    /**
     * Returns the lazily created singleton instance.
     */
    public static EduClientHooks getS() {
        // Created on the first call; later calls return the same object.
        if (singleton == null) {
            singleton = new EduClientHooks();
        }

        return singleton;
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Always throws, so clone cannot make a second instance.
        throw new CloneNotSupportedException();
    }
}
