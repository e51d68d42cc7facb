package setup;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import veltavel.global.Version;
import veltavel.global.files.FileHelper;
import veltavel.global.localization.Localization;
import veltavel.global.tools.GetOS;

/**
 * The file work of an install. Backups of an install folder (static part), and the copy of the
 * options from this build's output: the folder that holds the installer's own classes or jar, where
 * the build puts the launcher jar and the libraries it needs (lib/).
 */
public class BackupArchiver {

    /** The launcher jar, under the name the finish page starts. */
    static final String LAUNCHER_JAR = "startlauncher.jar";
    /** The server tool's jar, under the name the server window starts it (EduServerPaths). */
    static final String SERVER_TOOL_JAR = "ServerWizard.jar";
    static final String SETTINGS = "launcher_res" + File.separator + "settings" + File.separator;

    private final File buildDir;

    public BackupArchiver() {
        File code;
        try {
            code = new File(BackupArchiver.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            code = new File(".").getAbsoluteFile();
        }
        buildDir = code.getParentFile();
    }

    /** True when the folder already holds files other than its backups. */
    public static boolean shouldBackup(File dir) {
        String[] names = dir.list();
        if (names != null) {
            for (String name : names) {
                if (!name.equals("backups")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Zips the folder into the zip file, leaving out the backups folder. */
    public static void createBackup(File src, File zip) throws IOException {
        FileHelper.zipFolder(src, zip, Collections.singletonList(new File(src, "backups").getAbsolutePath()));
    }

    /** Writes the language the installer ran in into the launcher's settings. */
    public static void writeConfig(File dir, String language) {
        FileHelper.setPropertyValue(new File(dir, SETTINGS + "launchersettings.ini").getAbsolutePath(), "language", language);
    }

    /** The launcher: its jar and its libraries. */
    public void copyOption1(File dir, Installer installer) {
        installer.setStep(6);
        copy(new File(buildDir, LAUNCHER_JAR), new File(dir, LAUNCHER_JAR), installer);
        installer.setStep(7);
        File[] libs = new File(buildDir, "lib").listFiles();
        if (libs != null) {
            for (File lib : libs) {
                copy(lib, new File(dir, "lib" + File.separator + lib.getName()), installer);
            }
        }
    }

    /** The server tool: this build's jar, which holds the server side, under the server tool's name. */
    public void copyOption2(File dir, Installer installer) {
        installer.setStep(8);
        copy(new File(buildDir, LAUNCHER_JAR), new File(dir, SERVER_TOOL_JAR), installer);
    }

    /**
     * The shortcut that starts the launcher in the install folder: on the desktop, or on macOS in the
     * Applications folder of the user.
     */
    public void copyOption3(File dir, Installer installer) {
        installer.setStep(9);
        String home = System.getProperty("user.home");
        String folder = dir.getAbsolutePath();
        File link;
        String text;
        if (GetOS.getOS() == 1) {
            link = new File(home, "Desktop" + File.separator + "Veltavel Launcher.bat");
            text = "@echo off\r\ncd /d \"" + folder + "\"\r\nstart javaw -jar " + LAUNCHER_JAR + "\r\n";
        } else if (GetOS.getOS() == 2) {
            link = new File(home, "Applications" + File.separator + "Veltavel Launcher.command");
            text = "#!/bin/sh\ncd \"" + folder + "\" && exec java -jar " + LAUNCHER_JAR + "\n";
        } else {
            link = new File(home, "Desktop" + File.separator + "veltavel-launcher.desktop");
            text = "[Desktop Entry]\nType=Application\nName=Veltavel Launcher\nPath=" + folder
                    + "\nExec=java -jar " + LAUNCHER_JAR + "\nTerminal=false\n";
        }
        try {
            link.getParentFile().mkdirs();
            Files.write(link.toPath(), text.getBytes(StandardCharsets.UTF_8));
            link.setExecutable(true);
            installer.addLog(link.getAbsolutePath());
        } catch (IOException e) {
            installer.showError(Localization.getS().tr("InstallProblemCopy") + " " + link + ": " + e);
        }
    }

    /** Writes the installed version and build number into the launcher's settings. */
    public void writeVersion(String path) {
        String file = new File(path, SETTINGS + "version.ini").getAbsolutePath();
        FileHelper.setPropertyValue(file, "version", Version.getFormattedVersion());
        FileHelper.setPropertyValue(file, "build", Integer.toString(Version.getBuildNumber()));
    }

    /** Size of an option's files in megabytes (the shortcut is a few bytes). */
    public double getSizeMb(int option) {
        long size = 0;
        if (option == 1 || option == 2) {
            size = new File(buildDir, LAUNCHER_JAR).length();
        }
        File[] libs = new File(buildDir, "lib").listFiles();
        if (option == 1 && libs != null) {
            for (File lib : libs) {
                size += lib.length();
            }
        }
        return size / 1024.0 / 1024.0;
    }

    private void copy(File from, File to, Installer installer) {
        try {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            installer.addLog(to.getAbsolutePath());
        } catch (IOException e) {
            installer.showError(Localization.getS().tr("InstallProblemCopy") + " " + from + ": " + e);
        }
    }
}
