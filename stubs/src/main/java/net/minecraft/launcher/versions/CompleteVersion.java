// Stand-in for the game launcher library's version description: its main class and the files it
// needs (description, game jar, libraries).
package net.minecraft.launcher.versions;

import java.io.File;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.minecraft.launcher.OperatingSystem;
import net.minecraft.launcher.updater.VersionManager;
import net.minecraft.launcher.updater.download.Downloadable;

public class CompleteVersion {

    private final String id;
    private final Properties description;
    private final VersionManager versionManager;

    public CompleteVersion(String id, Properties description, VersionManager versionManager) {
        this.id = id;
        this.description = description;
        this.versionManager = versionManager;
    }

    public String getMainClass() {
        return description.getProperty("mainClass", "net.minecraft.client.main.Main");
    }

    /**
     * The files of this version that the working directory lacks (all of them with
     * ignoreLocalFiles), each to be fetched from the download source.
     */
    public Set<Downloadable> getRequiredDownloadables(OperatingSystem os, Proxy proxy, File workingDirectory, boolean ignoreLocalFiles) throws MalformedURLException {
        List<String> paths = new ArrayList<>();
        paths.add("versions/" + id + "/" + id + ".properties");
        paths.add("versions/" + id + "/" + id + ".jar");
        for (String library : description.getProperty("libraries", "").split(",")) {
            if (!library.trim().isEmpty()) {
                paths.add(library.trim());
            }
        }
        Set<Downloadable> result = new HashSet<>();
        for (String path : paths) {
            File target = new File(workingDirectory, path);
            if (ignoreLocalFiles || !target.exists()) {
                URL source = versionManager.getDownloadSource();
                if (source == null) {
                    throw new MalformedURLException("No download source is set");
                }
                result.add(new Downloadable(proxy, new URL(source, path), target));
            }
        }
        return result;
    }
}
