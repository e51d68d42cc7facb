package launcher.threads;

import java.net.MalformedURLException;

import javax.swing.SwingUtilities;

import launcher.GUI.GUIMCLauncher;
import launcher.GUI.LauncherGUI;
import net.minecraft.launcher.Launcher;
import net.minecraft.launcher.OperatingSystem;
import net.minecraft.launcher.updater.download.DownloadJob;
import net.minecraft.launcher.versions.CompleteVersion;
import veltavel.global.Version;

/**
 * Started by launch when the user is logged in and game files are missing: fetches the missing
 * files of the plain game and of the mod through the game launcher library, with the launch window
 * showing the progress, then launches once both are in place. Either way launch works again after.
 */
public class LauncherThread extends Thread {

    private final GUIMCLauncher gui;

    public LauncherThread(GUIMCLauncher gui) {
        super("LauncherThread");
        this.gui = gui;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(gui::showDownloadingLibraries);
        Launcher launcher = Launcher.getInstance();
        DownloadJob job = new DownloadJob("Game files", gui);
        for (String id : new String[]{Version.getMinecraftVersion(), "mceduforge"}) {
            CompleteVersion version = launcher.getVersionManager().getLocalVersionList().getVersion(id);
            try {
                if (version != null) {
                    job.addDownloadables(version.getRequiredDownloadables(OperatingSystem.getCurrentPlatform(), launcher.getProxy(), launcher.getWorkingDirectory(), false));
                }
            } catch (MalformedURLException ex) {
                System.out.println("Cannot fetch the files of " + id + ": " + ex.getMessage());
            }
        }
        job.startDownloading();
        gui.shouldLaunch = true;
        if (LauncherGUI.hasMinecraftFiles() && LauncherGUI.hasMinecraftEduFiles()) {
            SwingUtilities.invokeLater(gui::launch);
        }
    }
}
