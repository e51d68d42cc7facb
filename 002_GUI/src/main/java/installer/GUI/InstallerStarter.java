package installer.GUI;

import java.io.File;

import veltavel.global.Application;
import veltavel.global.localization.Localization;

/**
 * Opens the installer window; queued on the event dispatch thread by GUIInstaller.main. The shared
 * application setup (name, translations of the "installer" folder, English to start with) runs
 * first, since the window takes its title, language list and texts from it.
 */
class InstallerStarter implements Runnable {

    public void run() {
        Application.init();
        Application.start("Veltavel Installer", "installer", "installer", new File("translations"),
                Localization.getS().getDefaultLanguage(), 1.6);
        new GUIInstaller().setVisible(true);
    }
}
