/*
 * Stores per-world options in a settings file and exposes each option through typed getters and
 * setters. The superclass is given the file and a fallback value, and this class supplies the
 * default values, the explanation text for each key and the "# " comment format. Boolean options
 * are kept as the strings "true" or "false". Game mode and difficulty are kept as names, which are
 * translated to and from integer indices through the EduEnums maps. The older single-line
 * assignment keys can be read and then removed so that assignments can move to the newer system.
 */
package veltavel.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import veltavel.Debug;
import veltavel.common.EduEnums;
import veltavel.global.tools.AbstractSettingsHandler;
import veltavel.global.tools.Datahandler;

public class EduMapSettingsHandler extends AbstractSettingsHandler {

    /**
     * Both arguments go to the superclass unchanged; the second one is what
     * getMissingSettingDefaultValue is compared against in the old-assignment getters below.
     */
    public EduMapSettingsHandler(File pathToSettingsFile, String missingSettingDefaultValue) {
        super(pathToSettingsFile, missingSettingDefaultValue);
    }

    @Override
    public void init() {
        // Only a missing file is created and stamped, so an existing world file keeps whatever
        // "edu-world-format" value it already has.
        if (!pathToSettingsFile.exists()) {
            Datahandler.createFile(pathToSettingsFile.getAbsolutePath());
            // The format marker is written only here and is not part of getDefaultSettings, so it
            // never comes from the defaults map.
            Datahandler.iniSet(pathToSettingsFile.getAbsolutePath(), "edu-world-format", "0.2");
        }
    }

    @Override
    public HashMap<String, String> getDefaultSettings() {
        // Every default is a string. Boolean keys use "true" or "false" so the
        // Boolean.parseBoolean getters below read them back. "gamemode" and "difficulty" hold
        // names that must appear as values in EduEnums.gameModes and EduEnums.difficulties.
        HashMap<String, String> defSettings = new HashMap<String, String>();
        // The description default is a single space, while welcome and motd below default to the
        // empty string.
        defSettings.put("description", " ");
        defSettings.put("fire-and-tnt", "false");
        defSettings.put("desertification", "false");
        defSettings.put("disable-night", "false");
        defSettings.put("disable-weather", "false");
        defSettings.put("tropification", "false");
        defSettings.put("disable-student-build", "false");
        defSettings.put("spawn-monsters", "false");
        defSettings.put("spawn-animals", "false");
        defSettings.put("spawn-villagers", "false");
        defSettings.put("welcome", "");
        defSettings.put("motd", "");
        defSettings.put("gamemode", "gamemode_edu");
        defSettings.put("difficulty", "difficulty_normal");
        defSettings.put("students-freezed", "false");
        defSettings.put("students-muted", "false");
        defSettings.put("students-can-teleport-to-spawn", "false");
        defSettings.put("students-can-teleport-to-surface", "false");
        defSettings.put("allow-other-dimensions", "false");
        defSettings.put("pvp", "false");
        defSettings.put("generate-structures", "true");
        defSettings.put("students-can-fly", "false");
        defSettings.put("always-show-xpbar", "false");
        
        // These five keys control the programmable turtles and their code view, read and written
        // by the last group of getters and setters.
        defSettings.put("ccedu-enabled", "true");
        defSettings.put("force-code-view", "false");
        defSettings.put("disable-ide", "false");
        defSettings.put("stop-all-turtles", "false");
        defSettings.put("turtles-can-build", "true");

        return defSettings;
    }

    @Override
    public HashMap<String, String> getSettingComments() {
        // Keyed by the same setting names as getDefaultSettings. Each text ends with "Default:
        // ..." and should be kept in step when a default value changes.
        HashMap<String, String> defSettings = new HashMap<String, String>();
        defSettings
                .put("description",
                        "Saved world description for this world. Will be shown in the Server Launcher when you view this saved world.");
        defSettings.put("fire-and-tnt", "Is it allowed to use fire and tnt in this world? Default: false");
        defSettings
                .put("desertification",
                        "Is desertification enabled in this world? This means that sand spreads to neighbour blocks. Experimental setting and should not be enabled. Default: false");
        defSettings.put("disable-night", "Is night disabled in this world? Default: false");
        defSettings.put("disable-weather", "Are weather changes disabled in this world? Default: false");
        defSettings
                .put("tropification",
                        "Is tropification enabled in this world? This means that blocks under trees start turning into grass. Experimental setting and should not be enabled. Default: false");
        defSettings.put("disable-student-build", "Are students not allowed to build in this world? Default: false");
        defSettings.put("spawn-monsters", "Are monsters enabled and can spawn in this world? Default: false");
        defSettings.put("spawn-animals", "Are animals enabled and can spawn in this world? Default: false");
        defSettings.put("spawn-villagers", "Are villagers enabled and can spawn in this world? Default: false");
        defSettings
                .put("welcome",
                        "Welcome message shown for players as a chat message when they join the world. Default: empty");
        defSettings
                .put("motd",
                        "Message of the day for this world. Will be shown in the MinecraftEdu Client's server list for this server. Default: empty");
        defSettings
                .put("gamemode",
                        "Default gamemode for players. Can be gamemode_edu, gamemode_creative or gamemode_survival. Default: gamemode_edu");
        defSettings
                .put("difficulty",
                        "World's difficulty. Can be difficulty_peaceful, difficulty_easy, difficulty_normal or difficulty_hard. Default: difficulty_normal");
        defSettings.put("students-freezed", "Are all students freezed? Default: false");
        defSettings.put("students-muted", "Are all students muted (cannot send chat messages)? Default: false");
        defSettings.put("students-can-teleport-to-spawn",
                "Can students use the 'teleport back to spawn location' button in student menu? Default: false");
        defSettings.put("students-can-teleport-to-surface",
                "Can students use the 'teleport back to surface' button in student menu? Default: false");
        defSettings.put("allow-other-dimensions", "Can players traverse to other dimensions? Default: false");
        defSettings.put("pvp", "Is PVP (player versus player) enabled? Default: false");
        defSettings.put("generate-structures", "Can structures and buildings be generated in new areas? Default: true");
        defSettings.put("students-can-fly",
                "Can students fly even without being in creative mode? Default: false");
        defSettings.put("always-show-xpbar", "Should we always show xp (experience) bar even when in minecraftedu and creative gamemodes? Default: false");

        return defSettings;
    }

    @Override
    public String getFormattedComment(String comment) {
        // Every comment line gets the same "# " prefix that getCommentStartFormat reports, so the
        // two methods must change together.
        return "# " + comment;
    }

    /**
     * returns the beginning characters of a comment. All the content added after this is marked as comment.
     */
    @Override
    public String getCommentStartFormat() {
        // Must equal the prefix added by getFormattedComment, otherwise the written comment lines
        // would not be recognised as comments.
        return "# ";
    }

    @Override
    public String getFileComment() {
        // The header comment goes through getFormattedComment, so it carries the same "# " prefix
        // as the per-setting comments.
        return getFormattedComment("MinecraftEdu settings for this world. Most of these can be changed from the MinecraftEdu Server settings menu.");
    }

    public boolean getWorldSpeedFast() {
        // Reads the "disable-night" key. Boolean.parseBoolean returns true only for a
        // case-insensitive "true", so any other stored text counts as false.
        return Boolean.parseBoolean(getValueForSetting("disable-night"));
    }

    public boolean getWorldWeatherDisabled() {
        return Boolean.parseBoolean(getValueForSetting("disable-weather"));
    }

    public boolean getWorldFireAndTntEnabled() {
        return Boolean.parseBoolean(getValueForSetting("fire-and-tnt"));
    }

    public boolean getWorldDesertificationEnabled() {
        return Boolean.parseBoolean(getValueForSetting("desertification"));
    }

    public boolean getWorldTropificationEnabled() {
        return Boolean.parseBoolean(getValueForSetting("tropification"));
    }

    public boolean getWorldStudentBuildDisabled() {
        return Boolean.parseBoolean(getValueForSetting("disable-student-build"));
    }

    public boolean getWorldMonstersEnabled() {
        return Boolean.parseBoolean(getValueForSetting("spawn-monsters"));
    }

    public boolean getWorldAnimalsEnabled() {
        return Boolean.parseBoolean(getValueForSetting("spawn-animals"));
    }

    public boolean getWorldVillagersEnabled() {
        return Boolean.parseBoolean(getValueForSetting("spawn-villagers"));
    }

    public boolean getSettingGenerateStructures() {
        return Boolean.parseBoolean(getValueForSetting("generate-structures"));
    }

    public void setWorldSpeedFast(boolean val) {
        // Writes the same "disable-night" key that getWorldSpeedFast reads. Boolean.toString
        // already yields lowercase "true" or "false".
        saveSetting("disable-night", Boolean.toString(val).toLowerCase());
    }

    public void setWorldWeatherDisabled(boolean val) {
        saveSetting("disable-weather", Boolean.toString(val).toLowerCase());
    }

    public void setWorldFireAndTntEnabled(boolean val) {
        saveSetting("fire-and-tnt", Boolean.toString(val).toLowerCase());
    }

    public void setWorldDesertificationEnabled(boolean val) {
        saveSetting("desertification", Boolean.toString(val).toLowerCase());
    }

    public void setWorldTropificationEnabled(boolean val) {
        saveSetting("tropification", Boolean.toString(val).toLowerCase());
    }

    public void setWorldStudentBuildDisabled(boolean val) {
        saveSetting("disable-student-build", Boolean.toString(val).toLowerCase());
    }

    public void setWorldMonstersEnabled(boolean val) {
        saveSetting("spawn-monsters", Boolean.toString(val).toLowerCase());
    }

    public void setWorldAnimalsEnabled(boolean val) {
        saveSetting("spawn-animals", Boolean.toString(val).toLowerCase());
    }

    public void setWorldVillagersEnabled(boolean val) {
        saveSetting("spawn-villagers", Boolean.toString(val).toLowerCase());
    }

    public void setSettingGenerateStructures(boolean state) {
        saveSetting("generate-structures", Boolean.toString(state).toLowerCase());
    }

    public int getGameMode() {
        String setting = getValueForSetting("gamemode");
        // Reverse lookup: the stored name is compared against each map value and the matching
        // integer key is returned. For example, a stored "gamemode_creative" returns whichever
        // index maps to that name.
        for (Map.Entry<Integer, String> entry : EduEnums.gameModes.entrySet()) {
            if (setting.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        // No entry matched, for instance after a hand-edited value like "gamemode_hardcore". The
        // value is only logged and the file is left as it is, so the same message repeats on every
        // call.
        Debug.printDebug("Trying to pull invalid gamemode from eduworldsettings file: " + setting);
        return EduEnums.GAMEMODE_EDU_INDEX;
    }

    public int getDifficulty() {
        String setting = getValueForSetting("difficulty");
        // The same value-to-key lookup as getGameMode, run against the difficulty names.
        for (Map.Entry<Integer, String> entry : EduEnums.difficulties.entrySet()) {
            if (setting.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        Debug.printDebug("Trying to pull invalid difficulty from eduworldsettings file: " + setting);
        // Falls back to normal difficulty, which is also the default written by
        // getDefaultSettings.
        return EduEnums.DIFFICULTY_NORMAL_INDEX;
    }

    public boolean getGameStudentsFreezed() {
        return Boolean.parseBoolean(getValueForSetting("students-freezed"));
    }

    public boolean getGameStudentsMuted() {
        return Boolean.parseBoolean(getValueForSetting("students-muted"));
    }

    public boolean getGameStudentsCanTeleportToSpawn() {
        return Boolean.parseBoolean(getValueForSetting("students-can-teleport-to-spawn"));
    }

    public boolean getGameStudentsCanTeleportToSurface() {
        return Boolean.parseBoolean(getValueForSetting("students-can-teleport-to-surface"));
    }

    public boolean getGameAllowOtherDimensions() {
        return Boolean.parseBoolean(getValueForSetting("allow-other-dimensions"));
    }

    public boolean getGamePVPEnabled() {
        return Boolean.parseBoolean(getValueForSetting("pvp"));
    }

    public String getWelcomeMessage() {
        return getValueForSetting("welcome");
    }

    public String getMOTD() {
        return getValueForSetting("motd");
    }

    public boolean getGameAlwaysShowXPBar() {
        return Boolean.parseBoolean(getValueForSetting("always-show-xpbar"));
    }

    public boolean getGameStudentsCanFly() {
        return Boolean.parseBoolean(getValueForSetting("students-can-fly"));
    }

    public void setGameMode(int val) {
        // Only integers that are keys of EduEnums.gameModes are accepted. For any other value an
        // error is printed and nothing is saved, so the previous game mode stays in the file.
        if (!EduEnums.gameModes.containsKey(val)) {
            System.out.println("Error: User tried to set invalid value for gamemode: " + val);
            return;
        }
        // The name is stored rather than the integer, and getGameMode maps it back to the index.
        saveSetting("gamemode", EduEnums.gameModes.get(val));
    }

    public void setDifficulty(int val) {
        // Same guard as setGameMode: an unknown difficulty index is reported and the stored value
        // is kept.
        if (!EduEnums.difficulties.containsKey(val)) {
            System.out.println("Error: User tried to set invalid value for difficulty: " + val);
            return;
        }
        saveSetting("difficulty", EduEnums.difficulties.get(val));
    }

    public void setGameStudentsFreezed(boolean val) {
        saveSetting("students-freezed", Boolean.toString(val).toLowerCase());
    }

    public void setGameStudentsMuted(boolean val) {
        saveSetting("students-muted", Boolean.toString(val).toLowerCase());
    }

    public void setGameStudentsCanTeleportToSpawn(boolean val) {
        saveSetting("students-can-teleport-to-spawn", Boolean.toString(val).toLowerCase());
    }

    public void setGameStudentsCanTeleportToSurface(boolean val) {
        saveSetting("students-can-teleport-to-surface", Boolean.toString(val).toLowerCase());
    }

    public void setGameAllowOtherDimensions(boolean val) {
        saveSetting("allow-other-dimensions", Boolean.toString(val).toLowerCase());
    }

    public void setGamePVPEnabled(boolean val) {
        saveSetting("pvp", Boolean.toString(val).toLowerCase());
    }

    public void setWelcomeMessage(String message) {
        // The message is saved exactly as given, with no conversion, and getWelcomeMessage returns
        // it in the same form.
        saveSetting("welcome", message);
    }

    public void setMOTD(String message) {
        saveSetting("motd", message);
    }

    public void setGameStudentsCanFly(boolean val) {
        saveSetting("students-can-fly", Boolean.toString(val).toLowerCase());
    }
    
    
    public boolean getCCEduEnabled() {
        // Defaults to "true", so the first of these turtle-related flags is on unless the file
        // says otherwise.
        return Boolean.parseBoolean(getValueForSetting("ccedu-enabled"));
    }
    
    public boolean getForceCodeView() {
        return Boolean.parseBoolean(getValueForSetting("force-code-view"));
    }

    public boolean getDisableIDE() {
        return Boolean.parseBoolean(getValueForSetting("disable-ide"));
    }
    
    public boolean getStopAllTurtles() {
        return Boolean.parseBoolean(getValueForSetting("stop-all-turtles"));
    }

    public boolean getTurtlesCanBuild() {
        // Defaults to "true". Like every boolean getter here, any value other than "true" reads as
        // false.
        return Boolean.parseBoolean(getValueForSetting("turtles-can-build"));
    }

    public void setCCEduEnabled(boolean val) {
        saveSetting("ccedu-enabled", Boolean.toString(val).toLowerCase());
    }
    
    public void setForceCodeView(boolean val) {
        saveSetting("force-code-view", Boolean.toString(val).toLowerCase());
    }

    public void setDisableIDE(boolean val) {
        saveSetting("disable-ide", Boolean.toString(val).toLowerCase());
    }

    public void setStopAllTurtles(boolean val) {
        saveSetting("stop-all-turtles", Boolean.toString(val).toLowerCase());
    }

    public void setTurtlesCanBuild(boolean val) {
        saveSetting("turtles-can-build", Boolean.toString(val).toLowerCase());
    }

    /**
     * Returns the old single assignment title. This is used to move single assignment to new assignment system.
     */
    public String getOldSingleAssignmentTitle() {
        // "assignment-title" has no entry in getDefaultSettings, so the value read here comes only
        // from files that still carry the old single-line assignment.
        String setting = getValueForSetting("assignment-title");
        // Both an empty value and the fallback given to the constructor mean that no old title
        // exists. Either case is mapped to "" so callers only have to check for the empty string.
        if ((setting.isEmpty()) || (setting.equals(getMissingSettingDefaultValue()))) {
            return "";
        }
        return setting;
    }

    /**
     * Returns the old single line description. This is used to move old single line assignment system to the new assignment system.
     */
    public String getOldSingleAssignmentDescription() {
        String setting = getValueForSetting("assignment-description");
        // The same rule as the title: an empty value or the missing-setting fallback is returned
        // as "".
        if ((setting.isEmpty()) || (setting.equals(getMissingSettingDefaultValue()))) {
            return "";
        }
        return setting;
    }

    /**
     * Removes old single-line entries for assignment. This is used when individual assignments are used instead of this single line assignment.
     */
    public void removeOldSingleLineAssignment() {
        // Works on the file at EduServerSettings.getS().pathMapEduSettings rather than on
        // pathToSettingsFile. Each call drops the line whose text starts with the key followed by
        // "=", and the description line is removed the same way in the next call.
        Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathMapEduSettings, "assignment-title=");
        Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathMapEduSettings, "assignment-description=");
    }
}
