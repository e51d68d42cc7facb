package launcher.GUI;

import javax.swing.SwingUtilities;

/**
 * Runs on the launcher's pool after setup: takes over the game launcher library's session
 * (checkLoginState), then leaves the loading card for the online card when a session is kept or
 * the plain game is started, else for the offline card.
 */
class LoginCheckTask implements Runnable {

    private final GUIMCLauncher gui;
    private final boolean onlineFirst;

    LoginCheckTask(GUIMCLauncher gui, boolean onlineFirst) {
        this.gui = gui;
        this.onlineFirst = onlineFirst;
    }

    @Override
    public void run() {
        gui.checkLoginState();
        SwingUtilities.invokeLater(() -> {
            if (onlineFirst || GUIMCLauncher.loggedIn) {
                gui.showOnlineLogin();
            } else {
                gui.showOfflineLogin();
            }
        });
    }
}
