// Stand-in for the game launcher library's profile and session store: one selected profile (player
// UUID, version of the custom game) and the sessions by player UUID, kept in
// minecraft/launcher_profiles.properties.
package net.minecraft.launcher.profile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import net.minecraft.launcher.authentication.AuthenticationService;
import net.minecraft.launcher.authentication.yggdrasil.YggdrasilAuthenticationService;

/**
 * Stores the selected player UUID and the sessions as "auth.UUID" entries in one properties file
 * loaded at construction, and each change saves the whole file at once; a failed read or write is
 * only printed. trimAuthDatabase keeps just the selected UUID's entry, so with no UUID set it
 * drops every session.
 */
public class ProfileManager {

    private final File file;
    private final Properties data = new Properties();
    private final Profile selectedProfile = new Profile();
    private final AuthenticationDatabase authDatabase = new AuthenticationDatabase();

    public ProfileManager(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                data.load(in);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public Profile getSelectedProfile() {
        return selectedProfile;
    }

    public AuthenticationDatabase getAuthDatabase() {
        return authDatabase;
    }

    /** Drops every session that the profile no longer refers to. */
    public void trimAuthDatabase() {
        for (String key : data.stringPropertyNames()) {
            if (key.startsWith("auth.") && !key.equals("auth." + selectedProfile.getPlayerUUID())) {
                data.remove(key);
            }
        }
        saveProfiles();
    }

    public void saveProfiles() {
        try (OutputStream out = new FileOutputStream(file)) {
            data.store(out, "Stand-in game launcher profiles");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public class Profile {

        public String getPlayerUUID() {
            return data.getProperty("playerUUID");
        }

        public void setPlayerUUID(String uuid) {
            if (uuid == null) {
                data.remove("playerUUID");
            } else {
                data.setProperty("playerUUID", uuid);
            }
            saveProfiles();
        }

        public String getLastVersionId() {
            return data.getProperty("lastVersionId", "mceduforge");
        }
    }

    public class AuthenticationDatabase {

        /** The stored session of a player ("auth.UUID=name token"), or null. */
        public AuthenticationService getByUUID(String uuid) {
            String[] entry = uuid == null ? null : data.getProperty("auth." + uuid, "").split(" ");
            return entry == null || entry.length < 2 ? null : new YggdrasilAuthenticationService(entry[0], uuid, entry[1]);
        }

        public void register(String uuid, AuthenticationService auth) {
            data.setProperty("auth." + uuid, auth.getUsername() + " " + auth.getAccessToken());
            saveProfiles();
        }
    }
}
