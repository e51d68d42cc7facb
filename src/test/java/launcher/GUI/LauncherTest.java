/*
 * Starts the launcher once for the whole class through LauncherGUI.main, in the working directory,
 * then drives its game window through offline, online and hosted login. install() first lays out
 * version files, a library, an accounts file and a hosting list, starts a HostingService on a free
 * port, and writes settings that point the launcher at all of them. Before each test the stored
 * session, remember-me and the logged-in flag are cleared, and copied game files and args.txt are
 * deleted, so no test sees another's state. A launch is confirmed by reading minecraft/args.txt,
 * which the GameArgsRecorder main class writes when the game runs.
 */
package launcher.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import hostingservice.HostingService;
import launcher.config.LauncherConfig;
import net.minecraft.launcher.Launcher;

/**
 * The launcher from its start (LauncherGUI.main) in an install folder of its own (the working
 * directory), with the stand-ins: account service file, hosting service on 127.0.0.1, downloads from
 * a local folder, and a game version whose main class records its arguments.
 */
public class LauncherTest {

    /**
     * Started on port 0 so the system picks a free port; the URL is kept so hostedLoginErrors can
     * restore the setting after pointing it elsewhere.
     */
    private static HttpServer hosting;
    private static String hostingUrl;
    /**
     * The start window is found once; gui is the game window, which open() looks up again in each
     * test.
     */
    private static LauncherGUI launcherGui;
    private static GUIMCLauncher gui;

    @BeforeClass
    public static void install() throws Exception {
        // Clears what an earlier run left, so the files written below are the only ones present.
        for (String name : new String[]{"minecraft", "launcher_res", "downloads"}) {
            delete(name);
        }
        write("downloads/versions/1.7.10/1.7.10.properties", "libraries=libraries/demo/demo-1.0.jar");
        write("downloads/versions/1.7.10/1.7.10.jar", "jar");
        // The mod's version names GameArgsRecorder as its main class, so starting it writes the
        // game's arguments to a file.
        write("downloads/versions/mceduforge/mceduforge.properties", "mainClass=launcher.GUI.GameArgsRecorder\nlibraries=libraries/demo/demo-1.0.jar");
        write("downloads/versions/mceduforge/mceduforge.jar", "jar");
        write("downloads/libraries/demo/demo-1.0.jar", "lib");
        write("accounts.properties", "steve=secret");
        // Each line holds a user, a password and a token, then the account's servers as
        // id|address|port|name; the hosted test expects the second server's name to reach the game
        // as "Class B", and "nobody" has no servers at all.
        write("hosting.txt", "teacher secret tok1 7|127.0.0.1|25565|Class<space>A 8|127.0.0.1|25566|Class<space>B\nnobody secret tok2");
        // Downloads come from the local downloads folder, and logins are checked against the
        // accounts file.
        write("minecraft/launcher.properties", "download-source=" + new File("downloads").getAbsolutePath()
                + "\naccount-service=" + new File("accounts.properties").getAbsolutePath());
        // The service must be running before the launcher starts, since the hosting-url written
        // next points at it.
        hosting = HostingService.start(0, new File("hosting.txt"));
        hostingUrl = "http://127.0.0.1:" + hosting.getAddress().getPort() + "/";
        write("launcher_res/settings/launchersettings.ini", "hosting-url=" + hostingUrl);
        write("launcher_res/settings/veltavel_resourcepack.zip", "pack");
        LauncherGUI.main(new String[0]);
        launcherGui = waitFor(() -> frame(LauncherGUI.class));
    }

    @AfterClass
    public static void stop() {
        hosting.stop(0);
    }

    @Before
    public void signedOutWithoutGameFiles() throws IOException {
        // Clearing the profile's player UUID, remember-me and the static loggedIn flag makes each
        // test start signed out.
        Launcher.getInstance().getProfileManager().getSelectedProfile().setPlayerUUID(null);
        LauncherConfig.getInstance().settings.setRememberMe(false);
        GUIMCLauncher.loggedIn = false;
        // Only tests that call installGameFiles have game files;
        // missingFilesAreFetchedBeforeLaunch relies on their absence to trigger the download.
        for (String name : new String[]{"minecraft/versions", "minecraft/libraries", "minecraft/resourcepacks", "minecraft/args.txt"}) {
            delete(name);
        }
    }

    /** L1: the mod, offline: the game starts with the mod's version and no account. */
    @Test
    public void offlinePlayStartsTheChosenGame() throws Exception {
        installGameFiles();
        // open(1) lands on the offline panel here, as the next check asserts.
        open(1);
        assertTrue(visible("offlinePanel"));
        click(gui.launchButton);
        String args = gameArguments();
        // The arguments serve as the failure message, so a failing check shows the recorded line.
        assertTrue(args, args.contains("--username Player") && args.contains("--version mceduforge"));
        assertFalse(args, args.contains("--hosted"));
    }

    /** L2: login with remember me; the check at the next start keeps the session; logout ends it. */
    @Test
    public void onlineLoginIsRememberedUntilLogout() throws Exception {
        open(0);
        assertTrue(visible("onlinePanel"));
        // Remember-me is switched on before logging in, so the session is stored in the settings.
        SwingUtilities.invokeAndWait(() -> gui.rememberMeOnline.doClick());
        onlineLogin("steve", "secret");
        waitFor(() -> visible("loggedInPanel"));
        assertTrue(LauncherConfig.getInstance().settings.isRememberMe());

        // Clearing the flag and reopening the window acts like a new start: the stored session is
        // checked and the logged-in panel shows the user's name.
        GUIMCLauncher.loggedIn = false;
        open(1);
        assertTrue(visible("loggedInPanel"));
        assertEquals("steve", ((JTextField) get("loggedInUsernameField")).getText());

        click(get("logoutButton"));
        waitFor(() -> visible("onlinePanel"));
        assertFalse(GUIMCLauncher.loggedIn);
        assertNull(Launcher.getInstance().getProfileManager().getSelectedProfile().getPlayerUUID());
        assertFalse(LauncherConfig.getInstance().settings.isRememberMe());
    }

    /** L3: hosted login with two servers: the chosen one reaches the game as hosted arguments. */
    @Test
    public void hostedLoginStartsTheGameOnTheChosenServer() throws Exception {
        installGameFiles();
        open(1);
        hostedLogin("teacher", "secret");
        waitFor(() -> visible("selectServerPanel"));
        // Index 1 is the second server in hosting.txt (id 8, port 25566), and exactly those values
        // must reach the game's arguments.
        SwingUtilities.invokeAndWait(() -> ((JComboBox<?>) get("serverComboBox")).setSelectedIndex(1));
        click(gui.launchButton);
        String args = gameArguments();
        assertTrue(args, args.contains("--hostedUsername teacher --hostedToken tok1 --hostedServerId 8 --hostedServerAddress 127.0.0.1"
                + " --hostedServerPort 25566 --hostedServerName Class B"));
    }

    /** L4: logged in without game files: they are fetched, the resource pack copied, then the game starts. */
    @Test
    public void missingFilesAreFetchedBeforeLaunch() throws Exception {
        open(1);
        onlineLogin("steve", "secret");
        waitFor(() -> visible("loggedInPanel"));
        click(gui.launchButton);
        // Each answer(0) waits for the next message dialog and presses its first option; the three
        // messages must come in this order.
        assertTrue(answer(0).contains("required libraries"));
        assertTrue(answer(0).contains("download"));
        assertTrue(answer(0).contains("Finished downloading"));
        String args = gameArguments();
        assertTrue(args, args.contains("--username steve") && args.contains("--version mceduforge"));
        for (String file : new String[]{"versions/1.7.10/1.7.10.jar", "versions/mceduforge/mceduforge.jar", "libraries/demo/demo-1.0.jar", "resourcepacks/veltavel_resourcepack.zip"}) {
            assertTrue(file, new File("minecraft", file).exists());
        }
    }

    /** Online login: a wrong password and an unreachable account service end in a message on the form. */
    @Test
    public void onlineLoginErrors() throws Exception {
        open(0);
        onlineLogin("steve", "wrong");
        assertTrue(answer(0).contains("Invalid username or password"));
        File accounts = new File("accounts.properties");
        File away = new File("accounts.away");
        // With the accounts file renamed away the account service cannot be reached; the finally
        // block puts it back for later tests.
        assertTrue(accounts.renameTo(away));
        try {
            onlineLogin("steve", "secret");
            assertTrue(answer(0).contains("Cannot contact"));
        } finally {
            away.renameTo(accounts);
        }
        waitFor(() -> visible("onlinePanel"));
        assertFalse(GUIMCLauncher.loggedIn);
    }

    /** Hosted login: wrong password, no server on the account, service unreachable: a message, no game. */
    @Test
    public void hostedLoginErrors() throws Exception {
        installGameFiles();
        open(1);
        hostedLogin("teacher", "wrong");
        assertEquals("Wrong username or password.", answer(0));
        hostedLogin("nobody", "secret");
        assertTrue(answer(0).contains("no servers available"));
        // The socket is bound to a free port and then closed, leaving a port with nothing
        // listening, so the hosting request fails with a ConnectException.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        LauncherConfig.getInstance().settings.saveSetting("hosting-url", "http://127.0.0.1:" + closedPort + "/");
        try {
            hostedLogin("teacher", "secret");
            assertTrue(answer(0).contains("ConnectException"));
        } finally {
            LauncherConfig.getInstance().settings.saveSetting("hosting-url", hostingUrl);
        }
        // Once the launch button is enabled again the last error has been handled, and the missing
        // args.txt shows that no game ran.
        waitFor(() -> gui.launchButton.isEnabled());
        assertFalse(new File("minecraft/args.txt").exists());
    }

    /**
     * The start button is clicked synchronously; then the test waits for the game window, and for
     * the logging-in panel to hide, so any session check made on opening is already done.
     */
    private static void open(int type) throws Exception {
        SwingUtilities.invokeAndWait(() -> launcherGui.startButtons[type].doClick());
        gui = waitFor(() -> frame(GUIMCLauncher.class));
        waitFor(() -> !visible("loggingInPanel"));
    }

    private static void onlineLogin(String user, String password) throws Exception {
        // The fields are set in one event-thread task before the click; in these tests mode 0 is
        // online and mode 2 is hosted.
        SwingUtilities.invokeAndWait(() -> {
            gui.loginModeComboBox.setSelectedIndex(0);
            gui.onlineUsernameField.setText(user);
            gui.onlinePasswordField.setText(password);
        });
        click(get("loginButton"));
    }

    private static void hostedLogin(String user, String password) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The hosted fields are private, so get() reads them by reflection.
            gui.loginModeComboBox.setSelectedIndex(2);
            ((JTextField) get("hostedUsernameField")).setText(user);
            ((JTextField) get("hostedPasswordField")).setText(password);
        });
        click(gui.launchButton);
    }

    /** Clicks later on the event thread, which may then wait in a dialog. */
    private static void click(AbstractButton button) {
        // invokeLater keeps the test thread free when the click opens a modal dialog that must be
        // answered.
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Waits for a message dialog, presses its option and returns its text. */
    private static String answer(int option) throws Exception {
        // Looks for an option pane in the content pane of any showing dialog.
        JOptionPane pane = waitFor(() -> {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    for (Component c : ((JDialog) window).getContentPane().getComponents()) {
                        if (c instanceof JOptionPane) {
                            return (JOptionPane) c;
                        }
                    }
                }
            }
            return null;
        });
        Object[] options = pane.getOptions();
        // Setting the value closes the dialog; with default buttons the answer is the option's
        // index as an Integer, otherwise the option object at that index.
        SwingUtilities.invokeLater(() -> pane.setValue(options == null ? Integer.valueOf(option) : options[option]));
        // Waiting for the pane to close keeps the next answer() from finding the same dialog
        // again.
        waitFor(() -> !pane.isShowing());
        return text(pane.getMessage());
    }

    private static String text(Object message) {
        if (message instanceof JEditorPane) {
            return ((JEditorPane) message).getText();
        }
        if (message instanceof JLabel) {
            return ((JLabel) message).getText();
        }
        // A container is flattened by recursing into its children; any other object goes through
        // String.valueOf.
        StringBuilder text = new StringBuilder(message instanceof Container ? "" : String.valueOf(message));
        if (message instanceof Container) {
            for (Component c : ((Container) message).getComponents()) {
                text.append(text(c));
            }
        }
        return text.toString();
    }

    private static String gameArguments() throws Exception {
        Path file = Paths.get("minecraft/args.txt");
        // The game writes args.tmp and then moves it atomically to args.txt, so once the file
        // exists its content is complete.
        waitFor(() -> Files.exists(file));
        // Lines are joined with spaces, so a check can match an argument together with its value,
        // such as "--username steve".
        return String.join(" ", Files.readAllLines(file, StandardCharsets.UTF_8));
    }

    private static boolean visible(String panel) {
        return ((JComponent) get(panel)).isVisible();
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String name) {
        try {
            Field field = GUIMCLauncher.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(gui);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    /**
     * Returns null until a frame of that class is showing, which waitFor treats as not yet.
     */
    private static <T extends Frame> T frame(Class<T> type) {
        for (Frame frame : Frame.getFrames()) {
            if (type.isInstance(frame) && frame.isShowing()) {
                return type.cast(frame);
            }
        }
        return null;
    }

    /** Polls until the value is neither null nor false (20 s at most). */
    private static <T> T waitFor(Callable<T> value) throws Exception {
        // 400 tries 50 ms apart make 20 s; fail() throws, so the return after it is never reached.
        for (int i = 0; i < 400; i++) {
            T result = value.call();
            if (result != null && !Boolean.FALSE.equals(result)) {
                return result;
            }
            Thread.sleep(50);
        }
        fail("timed out");
        return null;
    }

    /**
     * Copies downloads into minecraft, keeping relative paths, so versions and libraries are in
     * place without a download; Files.copy without options fails on an existing target, which the
     * deletion before each test prevents.
     */
    private static void installGameFiles() throws IOException {
        Path source = Paths.get("downloads");
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path target = Paths.get("minecraft").resolve(source.relativize(file));
                Files.createDirectories(target.getParent());
                Files.copy(file, target);
            }
        }
    }

    private static void write(String path, String text) throws IOException {
        Path file = Paths.get(path);
        // A bare file name has no parent, so no folder is created for it.
        if (file.getParent() != null) {
            Files.createDirectories(file.getParent());
        }
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void delete(String path) throws IOException {
        if (Files.exists(Paths.get(path))) {
            try (Stream<Path> files = Files.walk(Paths.get(path))) {
                // In reverse order a directory's entries sort before the directory itself, so
                // contents are deleted before their folders; failed deletions are ignored.
                files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }
}
