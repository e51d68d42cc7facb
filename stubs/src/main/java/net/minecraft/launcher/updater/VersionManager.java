// Stand-in for the game launcher library's version manager. A version is described by
// versions/ID/ID.properties (mainClass; libraries: comma-separated paths under the working
// directory), read from the working directory or else from the download source, the folder or
// loopback URL that the download-source setting of minecraft/launcher.properties names.
package net.minecraft.launcher.updater;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import net.minecraft.launcher.Launcher;
import net.minecraft.launcher.versions.CompleteVersion;

public class VersionManager {

    private final Launcher launcher;
    private final LocalVersionList localVersionList = new LocalVersionList();

    public VersionManager(Launcher launcher) {
        this.launcher = launcher;
    }

    public LocalVersionList getLocalVersionList() {
        return localVersionList;
    }

    /** The download source as a folder URL, or null when none is set. */
    public URL getDownloadSource() throws MalformedURLException {
        String source = launcher.getSetting("download-source");
        if (source == null || source.isEmpty()) {
            return null;
        }
        URL url = source.contains(":/") ? new URL(source) : new File(source).getAbsoluteFile().toURI().toURL();
        return url.toString().endsWith("/") ? url : new URL(url + "/");
    }

    public class LocalVersionList {

        /** The version, or null when neither the working directory nor the source describes it. */
        public CompleteVersion getVersion(String id) {
            String path = "versions/" + id + "/" + id + ".properties";
            Properties description = new Properties();
            File local = new File(launcher.getWorkingDirectory(), path);
            try (InputStream in = local.exists() ? new FileInputStream(local)
                    : new URL(getDownloadSource(), path).openConnection(launcher.getProxy()).getInputStream()) {
                description.load(in);
            } catch (IOException ex) {
                return null;
            }
            return new CompleteVersion(id, description, VersionManager.this);
        }
    }
}
