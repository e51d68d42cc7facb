package launcher.GUI;

import javax.swing.SwingUtilities;

import net.minecraft.launcher.Launcher;
import net.minecraft.launcher.authentication.AuthenticationException;
import net.minecraft.launcher.authentication.yggdrasil.YggdrasilAuthenticationService;
import net.minecraft.launcher.profile.ProfileManager;
import veltavel.global.tools.MessageBox;

/**
 * Runs on the launcher's pool from the login button: signs in to the account service with the
 * online form, stores the session in the game launcher library's profile, and shows the online
 * card again, logged in or after an error message.
 */
class LoginTask implements Runnable {

    private final GUIMCLauncher gui;

    LoginTask(GUIMCLauncher gui) {
        this.gui = gui;
    }

    @Override
    public void run() {
        SwingUtilities.invokeLater(gui::showLoggingIn);
        YggdrasilAuthenticationService auth = new YggdrasilAuthenticationService();
        auth.setUsername(gui.onlineUsernameField.getText());
        auth.setPassword(new String(gui.onlinePasswordField.getPassword()));
        try {
            auth.logIn();
            ProfileManager profiles = Launcher.getInstance().getProfileManager();
            profiles.getAuthDatabase().register(auth.getUUID(), auth);
            profiles.getSelectedProfile().setPlayerUUID(auth.getUUID());
            gui.loggedInUsername = auth.getUsername();
            GUIMCLauncher.loggedIn = true;
        } catch (AuthenticationException ex) {
            MessageBox.notice("Error", ex.getMessage());
        }
        SwingUtilities.invokeLater(gui::showOnlineLogin);
    }
}
