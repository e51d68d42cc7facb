/*
 * Declares the launcher's four setting keys, their default values and a comment text for each,
 * which the base settings handler asks for. It then offers typed getters and setters over those
 * keys. Boolean settings are stored as the strings "true" and "false" produced by
 * Boolean.toString.
 */
package launcher.config;

import java.io.File;
import java.util.HashMap;

import veltavel.global.tools.AbstractSettingsHandler;

public class LauncherSettings extends AbstractSettingsHandler {

    public LauncherSettings(File pathToSettingsFile, String missingSettingDefaultValue) {
        super(pathToSettingsFile, missingSettingDefaultValue);
    }

    @Override
    public HashMap<String, String> getDefaultSettings() {
        HashMap<String, String> defaultSettings = new HashMap<String, String>();
        defaultSettings.put("hosting-url", "");
        defaultSettings.put("close-on-launch", "false");
        defaultSettings.put("pending-launch", "false");
        defaultSettings.put("remember-me", "false");
        return defaultSettings;
    }

    @Override
    public HashMap<String, String> getSettingComments() {
        HashMap<String, String> settingsComments = new HashMap<String, String>();
        settingsComments.put("hosting-url", "Address of the hosting service that checks hosted logins. Empty: the built-in address.");
        settingsComments.put("close-on-launch", "Close the launcher when the game starts. Default: false");
        settingsComments.put("pending-launch", "A launch of the game is still to come. Set by the launcher.");
        settingsComments.put("remember-me", "Keep the game account signed in between starts. Default: false");
        return settingsComments;
    }

    @Override
    public String getFileComment() {
        return getFormattedComment("Launcher settings.");
    }

    public String getHostingUrl() {
        // Returns the stored text as read, which may be the empty default.
        return getValueForSetting("hosting-url");
    }

    public boolean isCloseOnLaunch() {
        // false is passed as the fallback for the boolean read, the same as the stored default.
        return getValueForSettingAsBoolean("close-on-launch", false);
    }

    public void setPendingLaunch(boolean state) {
        // Only a setter exists here; "true" or "false" is written through saveSetting.
        saveSetting("pending-launch", Boolean.toString(state));
    }

    public boolean isRememberMe() {
        return getValueForSettingAsBoolean("remember-me", false);
    }

    public void setRememberMe(boolean state) {
        saveSetting("remember-me", Boolean.toString(state));
    }
}
