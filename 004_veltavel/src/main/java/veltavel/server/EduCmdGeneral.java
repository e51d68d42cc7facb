package veltavel.server;

import java.util.List;
import java.util.Random;

import veltavel.EduAccessHelperServer;
import veltavel.common.EduCommandEnums;
import veltavel.common.EduEnums;
import veltavel.common.EduUserStateEntry;
import veltavel.common.EduUserStates;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.forgemod.network.EduUserStateMessage;
import veltavel.global.tools.Debug;

import net.minecraft.server.MinecraftServer;

import unnamed.ahk;
import unnamed.cd;
import unnamed.de;
import unnamed.lt;
import unnamed.mw;
import unnamed.oi;
import unnamed.rd;
import unnamed.sa;
import unnamed.wf;
import unnamed.xk;
import unnamed.yb;
import unnamed.yv;

/**
 * This class provides general algorithms of the class EduCommandBase.
 * @see EduCommandBase
 */
public class EduCmdGeneral extends EduCommandBase {

    /**
     * {@inheritDoc }
     * @return command name
     */
    @Override
    public String c() {
        return "educommand";
    }

    /**
     * Is executed if a command gets executed by the server (local).
     * @throws veltavel.server.EduExceptionParameterOutOfRange is thrown if an parameter was not found, but required
     */
    @Override
    public void handleEduCommand() throws EduExceptionParameterOutOfRange {
        handleCommandExecution();
    }

    /**
     * Is executed if a command gets executed by a player (local).
     * @param caller caller of function
     * @throws veltavel.server.EduExceptionParameterOutOfRange is thrown if an parameter was not found, but required
     */
    @Override
    public void handleEduCommand(mw caller) throws EduExceptionParameterOutOfRange {
        handleCommandExecution();
    }

    /**
     * Does nothing for general commands.
     * @param caller caller of function
     * @param value unused
     * @throws veltavel.server.EduExceptionParameterOutOfRange is thrown if an parameter was not found, but required
     */
    @Override
    public void handleEduCommand(mw caller, boolean value) throws EduExceptionParameterOutOfRange {
    }

    /**
     * This method manages all general commands for the server. It checks which one was executed and handles it.
     *
     * @throws EduExceptionParameterOutOfRange is thrown if an parameter was not found, but required
     */
    public void handleCommandExecution() throws EduExceptionParameterOutOfRange {
        // The subcommand name is read before the try block, so a failure here reaches the caller;
        // everything after it is caught and only printed.
        String par0 = getArgStr(0);
        try {
            if (par0.equals("removeallitems")) {
                // The dimension defaults to 0 when no second argument is given.
                cmd_removeAllItems(getMcServer(), getArgIntDef(1, 0));
            } else if (par0.equals("timespeed")) {
                // Each toggle passes the negation of the stored setting, so every call flips it,
                // e.g. fast time stored as false makes this call turn it on.
                cmd_timeSpeed(!EduServerSettings.getS().settingsWorldHandler.getWorldSpeedFast());
            } else if (par0.equals("muteallstudents")) {
                cmd_muteAllStudents(getMcServer().ah(), !EduServerSettings.getS().settingsWorldHandler.getGameStudentsMuted());
            } else if (par0.equals("muteallstudentsnogui")) {
                cmd_muteAllStudentsNoGui(getMcServer().ah(), !EduServerSettings.getS().settingsWorldHandler.getGameStudentsMuted());
            } else if (par0.equals("studentscanteleport")) {
                cmd_studentsCanTeleportBackToSpawn(!EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanTeleportToSpawn());
            } else if (par0.equals("studentscanunstuck")) {
                cmd_studentsCanTeleportBackToSurface(!EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanTeleportToSurface());
            } else if (par0.equals("weathereffects")) {
                cmd_weatherEffects(!EduServerSettings.getS().settingsWorldHandler.getWorldWeatherDisabled());
            } else if (par0.equals("firetnt")) {
                cmd_fireAndTnt(!EduServerSettings.getS().settingsWorldHandler.getWorldFireAndTntEnabled());
            } else if (par0.equals("desertification")) {
                cmd_desertification(!EduServerSettings.getS().settingsWorldHandler.getWorldDesertificationEnabled());
            } else if (par0.equals("tropification")) {
                cmd_tropification(!EduServerSettings.getS().settingsWorldHandler.getWorldTropificationEnabled());
            } else if (par0.equals("studentbuild")) {
                cmd_studentsCanBuild(!EduServerSettings.getS().settingsWorldHandler.getWorldStudentBuildDisabled());
            } else if (par0.equals("monsters")) {
                cmd_monsters(getMcServer(), !EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled());
            } else if (par0.equals("animals")) {
                cmd_animals(getMcServer(), !EduServerSettings.getS().settingsWorldHandler.getWorldAnimalsEnabled());
            } else if (par0.equals("villagers")) {
                cmd_villagers(getMcServer(),!EduServerSettings.getS().settingsWorldHandler.getWorldVillagersEnabled());
            } else if (par0.equals("whois")) {
                cmd_whois(getMcServer().ah(), getArgStr(1));
            } else if (par0.equals("random")) {
                cmd_randomNumber(getArgInt(1), getArgInt(2));
            } else if (par0.equals("nether")) {
                cmd_nether(!EduServerSettings.getS().settingsWorldHandler.getGameAllowOtherDimensions());
            } else if (par0.equals("pvp")) {
                cmd_pvp(!EduServerSettings.getS().settingsWorldHandler.getGamePVPEnabled());
            } else if (par0.equals("freezeallstudents")) {
                cmd_freezeAllStudents(getMcServer().ah(), !EduServerSettings.getS().settingsWorldHandler.getGameStudentsFreezed());
            } else if (par0.equals("freezeallstudentsnogui")) {
                cmd_freezeAllStudentsNoGui(getMcServer().ah(), !EduServerSettings.getS().settingsWorldHandler.getGameStudentsFreezed());
            } else if (par0.equals("keepinventory")) {
                cmd_keepInventory();
            } else if (par0.equals("studentscanfly")) {
                cmd_studentsCanFly(!EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly());
            } else if (par0.equals("give-all")) {
                // Arguments are itemID then amount, e.g. "give-all 1 64" gives every listed player
                // 64 of item 1.
                cmd_giveItemToEveryone(getArgInt(1), getArgInt(2));
            } else if (par0.equals("give-all-subitem")) {
                // Arguments arrive as itemID, amount, subItemId, the same order the give command
                // is built with.
                cmd_giveSubItemToEveryone(getArgInt(1), getArgInt(2), getArgInt(3));
            } else if (par0.equals("gamemode")) {
                cmd_changeGamemode(getArgInt(1));
            } else if (par0.equals("difficulty")) {
                cmd_changeDifficulty(getArgInt(1));
            } else if (par0.equals("generatestructures")) {
                cmd_changeGenerateStructures(!EduServerSettings.getS().settingsWorldHandler.getSettingGenerateStructures());
            } else if (par0.equals("reloadconfigurations")) {
                cmd_reloadConfigurationFiles(getMcServer().ah(), getCallerEntity());
            } else {
                // The handler below prints it and passes it on to the caller.
                throw new cd("Passed EDU general command was not found.", new Object[0]);
            }
            
            
        } catch (Exception e) {
            // Every exception from a subcommand ends here, including the unknown-command one and
            // any argument parsing error raised inside the try; it is printed and passed on.
            e.printStackTrace();
            if (e instanceof RuntimeException) throw (RuntimeException) e;
        }
    }

    /**
     * Remove all items from the world.
     * @param minecraftServer Minecraft server instance
     * @param dimension dimension to remove the items in
     */
    private void cmd_removeAllItems(MinecraftServer minecraftServer, int dimension) {
        // Only the world for the given dimension is scanned, and the entity list is fetched again
        // on each iteration.
        if (!minecraftServer.getWorldManager(dimension).e.isEmpty()) {
            for (int i = 0; i < minecraftServer.getWorldManager(dimension).e.size(); i++) {
                if (minecraftServer.getWorldManager(dimension).e.get(i) instanceof xk) {
                    ((xk) minecraftServer.getWorldManager(dimension).e.get(i)).K = true;
                }
            }
        }
    }

    /**
     * Change the time speed.
     * @param state is true if time to be fast pace to activate
     */
    private void cmd_timeSpeed(boolean state) {

        // Fast time maps to doDaylightCycle "false" and normal time to "true", and each notice is
        // chosen to match.
        if (state == false) {
            EduServerSettings.getS().settingsWorldHandler.setWorldSpeedFast(false);
            commandSender.d().O().b("doDaylightCycle", "true");
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.nightEnabled"));
        } else {
            EduServerSettings.getS().settingsWorldHandler.setWorldSpeedFast(true);
            commandSender.d().O().b("doDaylightCycle", "false");
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.nightDisabled"));
        }
    }

    /**
     * Mute/unmute all students.
     * @param serverconfigurationmanager Player manager instance
     * @param state is true if students should be muted
     */
    private void cmd_muteAllStudents(oi serverconfigurationmanager, boolean state) {
        if (state == false) {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsMuted(false);
            sendChatMessageToAllPlayers("§2" + tr("eduCommandHandler.allStudentsUnmuted"));
        } else {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsMuted(true);
            sendChatMessageToAllPlayers("§c" + tr("eduCommandHandler.allStudentsMuted"));
        }
        cmd_openAdminGuiUsers(getCallerEntity(), serverconfigurationmanager);

    }

    /**
     * Mute/unmute all students without the admin GUI.
     * @param serverconfigurationmanager Player manager instance
     * @param state is true if students should be muted
     */
    private void cmd_muteAllStudentsNoGui(oi serverconfigurationmanager, boolean state) {
        if (state == false) {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsMuted(false);
            sendChatMessageToAllPlayers("§2" + tr("eduCommandHandler.allStudentsUnmuted"));
        } else {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsMuted(true);
            sendChatMessageToAllPlayers("§c" + tr("eduCommandHandler.allStudentsMuted"));
        }
    }

    /**
     * Allow or disallow students to teleport back to the spawn
     * @param state is true if feature should be active
     */
    private void cmd_studentsCanTeleportBackToSpawn(boolean state) {
        if (state == false) {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsCanTeleportToSpawn(false);
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.studentTeleportDisabled"));
        } else {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsCanTeleportToSpawn(true);
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.studentTeleportEnabled"));
        }
    }

    /**
     * Allow or disallow students to teleport back to the surface
     * @param state is true if feature should be active
     */
    private void cmd_studentsCanTeleportBackToSurface(boolean state) {
        if (state == false) {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsCanTeleportToSurface(false);
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.studentUnstuckDisabled"));
        } else {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsCanTeleportToSurface(true);
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.studentUnstuckEnabled"));
        }
    }

    /**
     * Change weather effects. Disable it if enabled or enable it if disabled.
     * @param state is true to disable
     */
    private void cmd_weatherEffects(boolean state) {
        if (state == false) {
            EduServerSettings.getS().settingsWorldHandler.setWorldWeatherDisabled(false);
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.weatherEnabled"));
        } else {
            EduServerSettings.getS().settingsWorldHandler.setWorldWeatherDisabled(true);
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.weatherDisabled"));
        }
    }

    /**
     * Allow use of fire and TNT.
     * @param state is true to enable
     */
    private void cmd_fireAndTnt(boolean state) {
        if (!state) {
            // The game rule and the stored flag are both set from state, so the next toggle reads
            // the flag back and flips it.
            commandSender.d().O().b("doFireTick", "false");
            EduServerSettings.getS().settingsWorldHandler.setWorldFireAndTntEnabled(false);
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.fireTntDisabled"));
        } else {
            commandSender.d().O().b("doFireTick", "true");
            EduServerSettings.getS().settingsWorldHandler.setWorldFireAndTntEnabled(true);
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.fireTntEnabled"));

        }
    }

    /**
     * Desertification enabled/disabled.
     *
     * @param state desertification enabled/disabled
     */
    private void cmd_desertification(boolean state) {
        if (!state) {
            EduServerSettings.getS().settingsWorldHandler.setWorldDesertificationEnabled(false);
             sendNoticeToOps("", "§c" + tr("eduCommandHandler.desertificationDisabled"));
        } else {
            EduServerSettings.getS().settingsWorldHandler.setWorldDesertificationEnabled(true);
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.desertificationEnabled"));
            
        }
    }

    /**
     * Toggles tropification based on its current setting.
     *
     * @param state activates/deactivates tropification
     */
    private void cmd_tropification(boolean state) {
        // The state argument is ignored; the stored value is read and inverted here. Since the
        // caller passes the negated value, the result is the same as for the other toggles.
        if (EduServerSettings.getS().settingsWorldHandler.getWorldTropificationEnabled()) {
            EduServerSettings.getS().settingsWorldHandler.setWorldTropificationEnabled(false);
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.tropificationDisabled"));
        } else {
            EduServerSettings.getS().settingsWorldHandler.setWorldTropificationEnabled(true);
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.tropificationEnabled"));
        }
    }

    /**
     * Allow or disallow students to have build permissions.
     * @param state is true to disallow student build
     */
    private void cmd_studentsCanBuild(boolean state) {
        if (!state) {
            EduServerSettings.getS().settingsWorldHandler.setWorldStudentBuildDisabled(false);
            sendChatMessageToAllPlayers("§2" + tr("eduCommandHandler.studentBuildEnabled"));


        } else {
            EduServerSettings.getS().settingsWorldHandler.setWorldStudentBuildDisabled(true);
            sendChatMessageToAllPlayers("§c" + tr("eduCommandHandler.studentBuildDisabled"));
        }
    }

    /**
     * Allow or disallow monsters to spawn. Disabling kills all existing monsters in the first world.
     * @param state is true to allow monsters to spawn
     */
    private void cmd_monsters(MinecraftServer minecraftServer, boolean state) {
        if (!state) {
            EduServerSettings.getS().settingsWorldHandler.setWorldMonstersEnabled(false);
            // Only world 0 is cleared; monsters in other dimensions stay.
            if (!minecraftServer.getWorldManager(0).e.isEmpty()) {
                for (int i = 0; i < minecraftServer.getWorldManager(0).e.size(); i++) {
                    if (minecraftServer.getWorldManager(0).e.get(i) instanceof yb) {
                        ((sa) minecraftServer.getWorldManager(0).e.get(i)).K = true;
                    }
                }
            }
            // On disable the first argument is false, and on enable it is true. The animal and
            // villager toggles pass the stored monster setting in that place, so they leave it
            // unchanged.
            minecraftServer.getWorldManager(0).a(false, true);
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.monstersDisabled"));

        } else {
            EduServerSettings.getS().settingsWorldHandler.setWorldMonstersEnabled(true);
            minecraftServer.getWorldManager(0).a(true, true);
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.monstersEnabled"));

        }
    }

    /**
     * Allow or disallow animals to spawn. Disabling kills all existing animals in the first world.
     * @param state is true to allow animals to spawn
     */
    private void cmd_animals(MinecraftServer minecraftServer, boolean state) {
        if (!state) {
            EduServerSettings.getS().settingsWorldHandler.setWorldAnimalsEnabled(false);
            if (!minecraftServer.getWorldManager(0).e.isEmpty()) {
                for (int i = 0; i < minecraftServer.getWorldManager(0).e.size(); i++) {
                    Object curEntity = minecraftServer.getWorldManager(0).e.get(i);
                    if (curEntity instanceof wf) {
                        ((sa) curEntity).K = true;
                    }
                }
            }
            // The stored monster setting is passed so that toggling animals keeps the monster
            // state unchanged.
            minecraftServer.getWorldManager(0).a(EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled(), true);
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.animalsDisabled"));
            minecraftServer.eduSetCanSpawnAnimals(false);
        } else {
            EduServerSettings.getS().settingsWorldHandler.setWorldAnimalsEnabled(true);
            minecraftServer.getWorldManager(0).a(EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled(), true);
             sendNoticeToOps("", "§2" + tr("eduCommandHandler.animalsEnabled"));
            minecraftServer.eduSetCanSpawnAnimals(true);
        }
    }

    /**
     * Allow or disallow villagers to spawn. Disabling kills all existing villagers in the first world.
     * @param state is true to allow villagers to spawn
     */
    private void cmd_villagers(MinecraftServer minecraftServer, boolean state) {
        if (!state) {
            EduServerSettings.getS().settingsWorldHandler.setWorldVillagersEnabled(false);
            if (!minecraftServer.getWorldManager(0).e.isEmpty()) {
                for (int i = 0; i < minecraftServer.getWorldManager(0).e.size(); i++) {
                    Object curEntity = minecraftServer.getWorldManager(0).e.get(i);
                    if (curEntity instanceof yv) {
                        ((sa) curEntity).K = true;
                    }
                }
            }
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.villagersDisabled"));
            minecraftServer.eduSetCanSpawnPeacefulmobsNPC(false);
            // This is the same call as in the enable branch, with the monster setting kept as
            // stored.
            minecraftServer.getWorldManager(0).a(EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled(), true);

        } else {
            EduServerSettings.getS().settingsWorldHandler.setWorldVillagersEnabled(true);
             sendNoticeToOps("", "§2" +  tr("eduCommandHandler.villagersEnabled"));
            minecraftServer.eduSetCanSpawnPeacefulmobsNPC(true);
            minecraftServer.getWorldManager(0).a(EduServerSettings.getS().settingsWorldHandler.getWorldMonstersEnabled(), true);            
        }
    }

    /**
     * Tell the caller the username of a given alias.
     * @param serverconfigurationmanager Player manager instance
     */
    private void cmd_whois(oi serverconfigurationmanager, String alias) {
        boolean found = false;
        // Names are matched exactly and case-sensitively. Every match is reported, so two players
        // with the same alias give two replies.
        for (int i = 0; i < getPlayerEntities().size(); i++) {
            if (getPlayerEntities().get(i).getName().equals(alias)) {
                found = true;
                sendMsgToCaller(tr("consoleCommandHandler.usernameForAlias") +
                        " " + alias +
                        " " + tr("consoleCommandHandler.is") +
                        " " + getPlayerEntities().get(i).playerOriginalUsername);
            }
        }
        // The caller gets a reply only when no player matched.
        if (!found) {
            sendMsgToCaller(tr("consoleCommandHandler.couldNotFindPlayerAlias") +
                    " " + alias);
        }
    }

    /**
     * Generate a random number in a given range.
     * @param minRange is the minimum possible value
     * @param maxRange is the upper bound of the range
     */
    private void cmd_randomNumber(int minRange, int maxRange) {
        // A new generator is seeded from nanoTime on every call.
        Random RANDOM = new Random(System.nanoTime());
        // nextFloat is in [0,1), so the result lies from minRange up to but not including
        // maxRange. Example: 1 and 6 give 1 + f*5, which is 1.0 to 5.99 and truncates to 1..5. The
        // cast truncates toward zero, so -5 + 0.5*5 = -2.5 becomes -2.
        int rand = (int) (minRange + RANDOM.nextFloat() * (maxRange - minRange));
        sendChatMessageToAllPlayers(this.getCallerEntity().getName() + ": "
                + tr("EduCommandHandler.RandomGeneratingNumber") + " " + minRange + "-" + maxRange + "... "
                + tr("EduCommandHandler.RandomResult") + ": " + rand);
    }

    /**
     * Activate or deactivate player vs. player.
     * @param state is true to active PvP
     */
    private void cmd_pvp(boolean state) {
        if (!state) {
            EduServerSettings.getS().settingsWorldHandler.setGamePVPEnabled(false);
            // The setting always changes; players are only told when the command did not come from
            // the server.
            if (!serverCalledCommand()) {
                sendChatMessageToAllPlayers("§c" + tr("EduCommandHandler.PvpDisabled"));
            }
        } else {
            EduServerSettings.getS().settingsWorldHandler.setGamePVPEnabled(true);
            if (!serverCalledCommand()) {
                sendChatMessageToAllPlayers("§2" + tr("EduCommandHandler.PvpEnabled"));
            }
        }
    }

    /**
     * Allow/disallow the players to go to the nether.
     */
    private void cmd_nether(boolean state) {
        if (!state) {
            EduServerSettings.getS().settingsWorldHandler.setGameAllowOtherDimensions(false);

            if (!serverCalledCommand()) {
                  sendChatMessageToAllPlayers("§c" + tr("EduCommandHandler.NetherDisabled"));
            }
        } else {
            EduServerSettings.getS().settingsWorldHandler.setGameAllowOtherDimensions(true);
            if (!serverCalledCommand()) {
                 sendChatMessageToAllPlayers("§2" + tr("EduCommandHandler.NetherEnabled"));
            }
        }
    }

    /**
     * Freeze or unfreeze all student players.
     * @param serverconfigurationmanager player manager instance
     * @param state is true to freeze players
     */
    private void cmd_freezeAllStudents(oi serverconfigurationmanager, boolean state) {
        if (state) {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsFreezed(true);
        } else {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsFreezed(false);
        }

        // The freeze is applied to every non-op player from getPlayerEntities, using the same state that
        // was just stored.
        for (mw player : getPlayerEntities()) {
            if (!isOp(player.getName())) player.freezePlayer(state);
        }
        // This runs after the freeze loop, so the list sent to the caller shows the updated frozen
        // flags.
        cmd_openAdminGuiUsers(getCallerEntity(), serverconfigurationmanager);
    }

    
    /**
     * Freeze or unfreeze all student players without the admin GUI
     * @param serverconfigurationmanager player manager instance
     * @param state is true to freeze players
     */
    private void cmd_freezeAllStudentsNoGui(oi serverconfigurationmanager, boolean state) {
        if (state) {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsFreezed(true);
        } else {
            EduServerSettings.getS().settingsWorldHandler.setGameStudentsFreezed(false);
        }

        for (mw player : getPlayerEntities()) {
            if (!isOp(player.getName())) player.freezePlayer(state);
        }
    }
    
    /**
     * This function inverts players keep inventory state. It is only valid for the current game session, not stored into settings!
     */
    private void cmd_keepInventory() {
        // The value is read and written through the game rule as a string. It is not stored in the
        // settings, so it lasts only for the current session.
        boolean currentSetting = MinecraftServer.I().d().O().b("keepInventory");
        MinecraftServer.I().d().O().b("keepInventory", String.valueOf(!currentSetting));
        // The notice follows the old value: an old false means the rule is now enabled.
        if (currentSetting == false) {
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.keepInventoryEnabled"));
        } else {
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.keepInventoryDisabled"));
        }
    }

    private void cmd_studentsCanFly(boolean value) {
        // The value is stored first, then ops are notified, then it is applied to the students.
        EduServerSettings.getS().settingsWorldHandler.setGameStudentsCanFly(value);
        
        if (value == true) {
            sendNoticeToOps("", "§2" + tr("eduCommandHandler.studentFlyingEnabled"));
        } else {
            sendNoticeToOps("", "§c" + tr("eduCommandHandler.studentFlyingDisabled"));
        }
        EduServerFunctions.setFlyModeForAllStudents(value);
    }

    /**
     * Open the user administration GUI for the caller and generate an list of all users.
     * @param player caller of this function
     * @param serverConfigurationManager instance of the server configuration manager
     */
    private void cmd_openAdminGuiUsers(mw player, oi serverConfigurationManager) {
        // This builds a snapshot of every connected player's admin, mute, freeze, build and
        // creative state at call time. It is sent to the given player as one message.
        List playerList = serverConfigurationManager.eduGetPlayerEntityList();
        EduUserStates edustates = new EduUserStates();
        for (int i = 0; i < playerList.size(); i++) {
            mw curPlayer = (mw) playerList.get(i);
            String username = curPlayer.username;
            boolean isAdmin = EduAccessHelperServer.isPlayerOp(username);
            boolean isMuted = curPlayer.playerabilities.isMuted;
            boolean isFreezed = curPlayer.playerabilities.isFreezed;
            boolean isInBuildMode = curPlayer.playerabilities.isBuildModeAllowed;
            boolean isInCreativeMode = curPlayer.eduGetItemInWorldManager().b().d();

            EduUserStateEntry userState = new EduUserStateEntry(username, isAdmin, isMuted, isFreezed, isInBuildMode, isInCreativeMode);
            edustates.addUserToList(userState);
        }
        EduNetworkUtils.sendToPlayer(new EduUserStateMessage(edustates), player);

        Debug.printStackTrace();
    }

    /**
     * This function handles the giveItemToEveryone command. (Adds the same command to all players)
     *
     * @param itemID ID of the item
     * @param amount Amount of the item
     */
    private void cmd_giveItemToEveryone(int itemID, int amount) {
        // With no players, nothing is queued and the caller gets no confirmation.
        if (getPlayerEntities().size() < 1) {
            return;
        }

        for (int i = 0; i < getPlayerEntities().size(); i++) {
            // One vanilla give command is queued per player, addressed by name, e.g. "<give> Alex
            // 1 64".
            this.addServerCommand(EduCommandEnums.ORIG_CMD_GIVE + " " + getPlayerEntities().get(i).getName() + " " + itemID + " " + amount);
        }

        if (!(this.commandSender instanceof lt)) { // The console caller gets no confirmation message.
            EduAccessHelperServer.sendChatMessageToPlayer(getCallerEntity(), "eduCommandHandler.itemGivenToAll");
        }
    }

    /**
     * This function handles the give-all-subitem command. (Adds the same command to all players)
     *
     * @param itemID ID of the item
     * @param amount Amount of the item
     * @param subItemId Sub ID of the item
     */
    private void cmd_giveSubItemToEveryone(int itemID, int amount, int subItemId) {
        if (getPlayerEntities().size() < 1) {
            return;
        }

        for (int i = 0; i < getPlayerEntities().size(); i++) {
            // The sub-ID goes last, after amount, in each queued give command.
            this.addServerCommand(EduCommandEnums.ORIG_CMD_GIVE + " " + getPlayerEntities().get(i).getName() + " " + itemID + " " + amount + " " + subItemId);
        }

        if (!(this.commandSender instanceof lt)) EduAccessHelperServer.sendChatMessageToPlayer(getCallerEntity(), "eduCommandHandler.itemGivenToAll");
    }

    /**
     * This function handles the GameMode command. (Changes the game mode for all players)
     *
     * @param newGameMode index of the new game mode
     */
    private void cmd_changeGamemode(int newGameMode) {
        // An index outside gameModes falls back to 0 and does not raise an error.
        if (newGameMode >= EduEnums.gameModes.size() || newGameMode < 0) {
            newGameMode = 0;
        }
        // After the range check, index 2 is stored and applied as 3, so "gamemode 2" gives the
        // same result as 3.
        if (newGameMode == 2) {
            newGameMode = 3;
        }

        // Players are switched first, then the setting is stored, then everyone is told.
        EduServerFunctions.changeGamemodeForEveryone(getMcServer(), ahk.a(newGameMode));
        EduServerSettings.getS().settingsWorldHandler.setGameMode(newGameMode);

        // Creative mode additionally gets usage tips
        if (newGameMode == 1) {
            sendChatMessageToAllPlayers("§2" + tr("GamemodeChangedTo") + " " + de.a().a(EduEnums.gameModes.get(newGameMode)) + ". " + "§f" + tr("CreativeModeTips"));
        } else {
            sendChatMessageToAllPlayers("§2" + tr("GamemodeChangedTo") + " " + de.a().a(EduEnums.gameModes.get(newGameMode)) + ".");
        }

        // restore student flying if it is allowed
        if (newGameMode != 1) {
            // For any mode other than 1, student flying is turned back on after the mode change,
            // but only if the stored setting allows it.
            if (EduServerSettings.getS().settingsWorldHandler.getGameStudentsCanFly()) {
                EduServerFunctions.setFlyModeForAllStudents(true);
            }
        }

        // restore the personal creative mode of teachers
        if (newGameMode != 1) {
            EduServerFunctions.setCorrectPersonalCreativeForTeachers();
        }
    }

    /**
     * This function handles the difficulty command. (Changes the difficulty of the server)
     *
     * @param newDifficulty index of the new difficulty
     */
    private void cmd_changeDifficulty(int newDifficulty) {
        // An out-of-range index falls back to 0. The containsKey check below can still reject an
        // in-range index when the keys of difficulties are not exactly 0..size-1.
        if (newDifficulty >= EduEnums.difficulties.size() || newDifficulty < 0) {
            newDifficulty = 0;
        }

        // if the difficulty index is invalid
        if (!EduEnums.difficulties.containsKey(newDifficulty)) {
            sendMsgToCaller("§cUnknown difficulty: " + newDifficulty + ".");
            return;
        }

        // The server difficulty is applied before the setting is stored and players are told.
        getMcServer().a(rd.a(newDifficulty));
        EduServerSettings.getS().settingsWorldHandler.setDifficulty((newDifficulty));
        sendChatMessageToAllPlayers(tr("DifficultyChangedTo") + " " + de.a().a(EduEnums.difficulties.get(newDifficulty)) + ".");
    }

    private void cmd_changeGenerateStructures(boolean val) {
        // Players are told before the setting is stored. Only the stored value changes here.
        if (val) {
            sendChatMessageToAllPlayers("§2" + tr("EduCommandHandler.generateStructuresOn"));
        } else {
            sendChatMessageToAllPlayers("§c" + tr("EduCommandHandler.generateStructuresOff"));
        }
        EduServerSettings.getS().settingsWorldHandler.setSettingGenerateStructures(val);
    }

    private void cmd_reloadConfigurationFiles(oi serverConfigManager, mw callerPlayer) {
        // Both settings handlers are reloaded from their files.
        EduServerSettings.getS().settingsWorldHandler.loadSettings();
        EduServerSettings.getS().settingsServerHandler.loadSettings();
        // A command without a player caller gets no confirmation.
        if (callerPlayer != null) {
            EduAccessHelperServer.sendChatMessageToPlayer(callerPlayer, "Configurations for serverwizardsettings.ini and EduMapSettings.ini have been reloaded.");
        }
    }
}
