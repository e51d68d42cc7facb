/*
 * The launcher's start: a small window with one button per game type (0 the plain game, 1 the mod,
 * 2 custom). A button opens the launch window, GUIMCLauncher, next to it for that type. The launch
 * window reaches the game launcher library through gameLauncher and asks here whether the game
 * files are in the game folder.
 */
package launcher.GUI;

import java.awt.EventQueue;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import net.minecraft.launcher.GameLauncher;
import net.minecraft.launcher.Launcher;
import veltavel.global.Application;
import veltavel.global.Version;
import veltavel.global.localization.Localization;

public class LauncherGUI extends JFrame {

    public final GameLauncher gameLauncher = Launcher.getInstance().getGameLauncher();
    final JButton[] startButtons = new JButton[3];
    private GUIMCLauncher launchWindow;

    public LauncherGUI() {
        setTitle(Application.getApplicationTitle());
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        getContentPane().setLayout(new GridLayout(3, 1, 8, 8));
        String[] keys = {"StartMinecraft", "StartMinecraftEdu", "StartCustomMinecraft"};
        for (int i = 0; i < 3; i++) {
            final int type = i;
            startButtons[i] = new JButton(Localization.getS().tr(keys[i]));
            startButtons[i].addActionListener(evt -> start(type));
            getContentPane().add(startButtons[i]);
        }
        setSize(320, 200);
        setLocation(40, 40);
    }

    /** Opens the launch window for the game type. */
    void start(int type) {
        if (launchWindow == null) {
            launchWindow = new GUIMCLauncher();
            launchWindow.setLauncherGui(this);
        }
        launchWindow.setup(this, type);
    }

    /** The plain game's jar is in the game folder. */
    public static boolean hasMinecraftFiles() {
        return versionJar(Version.getMinecraftVersion()).exists();
    }

    /** The mod's game jar is in the game folder. */
    public static boolean hasMinecraftEduFiles() {
        return versionJar("mceduforge").exists();
    }

    private static File versionJar(String id) {
        return new File(Launcher.getInstance().getWorkingDirectory(), "versions/" + id + "/" + id + ".jar");
    }

    public void closeLauncher() {
        System.exit(0);
    }

    public static void main(String[] args) {
        Application.init();
        Application.start("veltavel launcher", "launcher", "launcher", new File("launcher_res/translations"),
                Localization.getS().getDefaultLanguage(), 1.6);
        EventQueue.invokeLater(() -> new LauncherGUI().setVisible(true));
    }
}
