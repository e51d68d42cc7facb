/*
 * Starts the installer window through GUIInstaller.main and drives it on the Swing event thread as
 * a user would, then checks its labels, card pages, written files and exit calls. Each test
 * reaches the window through open(), acts through click, later, mouseClick and clickOption, and
 * reads state back. A click that opens a modal dialog goes through later(), so the test thread
 * stays free to find that dialog with dialog() and press an option in it. After each test, close()
 * restores user.home and disposes every window, so the next open() finds only its own frame.
 */
package installer.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import installer.GUI.config.BuildFlags;
import veltavel.global.Urls;
import veltavel.global.Version;

/** Drives the installer window as a user would, from GUIInstaller.main on. */
public class GUIInstallerTest {

    /**
     * Gives each test fresh folders for install targets and a home folder; JUnit removes them
     * after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private GUIInstaller gui;
    /**
     * Read when the test instance is built, before any test changes user.home, so close() can put
     * it back.
     */
    private String home = System.getProperty("user.home");

    @After
    public void close() throws Exception {
        // installCopiesTheOptionsAfterABackup points user.home at a temporary folder, and later
        // tests must not inherit that.
        System.setProperty("user.home", home);
        // Disposes dialogs left open too, so a later dialog() or open() cannot pick up a window
        // from an earlier test.
        for (Window w : Window.getWindows()) {
            w.dispose();
        }
    }

    /** I1: choosing a language relabels the window. */
    @Test
    public void choosingALanguageRelabelsTheWindow() throws Exception {
        open();
        assertEquals("Continue", gui.continueButton.getText());
        assertTrue(gui.getTitle().startsWith("Veltavel Installer 1.7.10"));
        assertTrue(gui.languageInfoLabel.getText().contains("Classroom edition"));
        // select matches items by prefix, so "German" picks the entry whose text starts with that
        // word; the checks below cover buttons, a label and the card panel's titled border.
        select("German");
        assertEquals("Weiter", gui.continueButton.getText());
        assertEquals("Zurück", gui.backButton.getText());
        assertEquals("Ich stimme der Vereinbarung zu", gui.agreeButton.getText());
        assertEquals("Server-Werkzeug", gui.serverToolLabel.getText());
        assertEquals("Sprache wählen", ((TitledBorder) gui.cardPanel.getBorder()).getTitle());
        select("English");
        assertEquals("Continue", gui.continueButton.getText());
        assertEquals("Server tool", gui.serverToolLabel.getText());
    }

    /** I2: the help and licence pages; Agree and Disagree turn Continue on and off. */
    @Test
    public void licenceChoiceTurnsContinueOnAndOff() throws Exception {
        open();
        click(gui.continueButton);
        // The help page comes first, then the licence page, where Continue stays off until Agree
        // is pressed.
        assertEquals("cardHelp", shownCard());
        assertTrue(text(gui.helpPane).contains("Before you install"));
        click(gui.continueButton);
        assertEquals("cardLicense", shownCard());
        assertTrue(text(gui.licensePane).contains("Licence agreement"));
        assertFalse(gui.continueButton.isEnabled());
        click(gui.agreeButton);
        assertTrue(gui.continueButton.isEnabled());
        click(gui.disagreeButton);
        assertFalse(gui.continueButton.isEnabled());
        // Back to help turns Continue on; entering the licence page again turns it off, even
        // though Agree was pressed before, so the choice must be made again.
        click(gui.backButton);
        assertEquals("cardHelp", shownCard());
        assertTrue(gui.continueButton.isEnabled());
        click(gui.continueButton);
        assertFalse(gui.continueButton.isEnabled());
        click(gui.agreeButton);
        click(gui.continueButton);
        assertEquals("cardComponents", shownCard());
    }

    /** I3: the option rows and the install location. */
    @Test
    public void componentRowsAndInstallLocation() throws Exception {
        toComponentsPage();
        // On the components page the shortcut box is both checked and locked.
        assertTrue(gui.shortcutCheckBox.isSelected() && !gui.shortcutCheckBox.isEnabled());
        assertTrue(gui.fileSizeLabel1.getText().endsWith(" MB"));
        assertFalse(gui.serverToolCheckBox.isSelected());
        // mouseClick goes to the label rather than the box, so this checks that clicking a row's
        // label toggles its checkbox.
        mouseClick(gui.serverToolLabel);
        assertTrue(gui.serverToolCheckBox.isSelected());
        mouseClick(gui.shortcutLabel);
        assertFalse(gui.launcherCheckBox.isSelected());
        assertTrue(gui.locationField.getText().endsWith(File.separator + "minecraftedu"));

        // The location button opens a modal file chooser, so it is pressed with later(); the
        // chooser is then found inside the dialog and approved on the event thread.
        File folder = tmp.newFolder("chosen");
        later(gui.selectLocationButton);
        final JFileChooser chooser = find(dialog(), JFileChooser.class);
        onEdt(new Runnable() {
            public void run() {
                chooser.setSelectedFile(folder);
                chooser.approveSelection();
            }
        });
        // poll retries every 50 ms until the field shows the chosen folder's absolute path; the
        // callable returns null rather than false while the text differs.
        poll(new Callable<Boolean>() {
            public Boolean call() {
                return folder.getAbsolutePath().equals(gui.locationField.getText()) ? true : null;
            }
        });
    }

    /** I4: the install page runs the install to its end, with a backup of what the folder held. */
    @Test
    public void installCopiesTheOptionsAfterABackup() throws Exception {
        // The home folder is redirected so the desktop shortcut lands in a temporary folder, which
        // is checked near the end.
        File fakeHome = tmp.newFolder("home");
        System.setProperty("user.home", fakeHome.getAbsolutePath());
        File dir = tmp.newFolder("install");
        // A file already in the install folder makes the install ask about a backup, answered here
        // with "Write a backup".
        Files.write(new File(dir, "old.txt").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        toComponentsPage();
        mouseClick(gui.serverToolLabel);
        gui.locationField.setText(dir.getAbsolutePath());
        // later() is used because this click leads to the backup question, a modal dialog.
        later(gui.continueButton);
        clickOption("Write a backup");
        // Continue turns on only when the install ends, so the checks below see its finished
        // state.
        waitFor(gui.continueButton);

        assertEquals(11, gui.progressBar.getValue());
        String log = text(gui.unzipLogPane);
        assertTrue(log.contains("Writing a backup...") && log.contains("Copying the server tool..."));
        assertTrue(new File(dir, "startlauncher.jar").length() > 0);
        assertTrue(new File(dir, "lib/commons-io-2.20.0.jar").exists());
        assertTrue(new File(dir, "ServerWizard.jar").exists());
        assertTrue(new File(fakeHome, "Desktop/veltavel-launcher.desktop").exists());
        String settings = read(new File(dir, "launcher_res/settings/launchersettings.ini"));
        assertTrue(settings.contains("language=en_US"));
        assertTrue(read(new File(dir, "launcher_res/settings/version.ini")).contains("version=1.7.10"));
        // Exactly one backup is expected; it is opened as a zip, and the old file must sit at its
        // root.
        File[] backups = new File(dir, "backups").listFiles();
        assertEquals(1, backups.length);
        ZipFile zip = new ZipFile(backups[0]);
        assertNotNull(zip.getEntry("old.txt"));
        zip.close();
    }

    /** I4's error paths: a folder that cannot be made, and Cancel in the backup question or after a failed backup. */
    @Test
    public void noAccessAndCancelStopTheInstall() throws Exception {
        // A plain file stands where a folder is needed, so the install folder beneath it cannot be
        // created and an error dialog appears.
        File file = tmp.newFile("a-file");
        toComponentsPage();
        gui.locationField.setText(new File(file, "install").getAbsolutePath());
        later(gui.continueButton);
        JOptionPane error = find(dialog(), JOptionPane.class);
        assertTrue(error.getMessage().toString().contains("cannot be created"));
        // After OK the install stops: Back turns on, the label explains why, and Continue stays
        // off.
        clickOption("OK");
        waitFor(gui.backButton);
        assertEquals("Installation stopped: no access to the install folder.", gui.unzippingLabel.getText());
        assertFalse(gui.continueButton.isEnabled());

        // Second run, on a non-empty folder: Cancel in the backup question ends the install before
        // any file is copied or a backups folder is made.
        click(gui.backButton);
        File dir = tmp.newFolder("install");
        Files.write(new File(dir, "old.txt").toPath(), "old".getBytes(StandardCharsets.UTF_8));
        gui.locationField.setText(dir.getAbsolutePath());
        later(gui.continueButton);
        clickOption("Cancel");
        waitFor(gui.backButton);
        assertEquals("Installation cancelled.", gui.unzippingLabel.getText());
        assertFalse(new File(dir, "startlauncher.jar").exists());
        assertFalse(new File(dir, "backups").exists());

        // a backup that cannot be written, then Cancel in the question that follows
        click(gui.backButton);
        // A plain file named backups stands where the backup folder would go, so writing the
        // backup fails and a second question appears; Cancel there also stops the install.
        Files.write(new File(dir, "backups").toPath(), "x".getBytes(StandardCharsets.UTF_8));
        later(gui.continueButton);
        clickOption("Write a backup");
        clickOption("Cancel");
        waitFor(gui.backButton);
        assertEquals("Installation cancelled.", gui.unzippingLabel.getText());
        assertFalse(new File(dir, "startlauncher.jar").exists());
    }

    /** I5: the finish page's links, launch and close. */
    @Test
    public void finishPageLinksLaunchAndClose() throws Exception {
        // The folder does not exist yet, so no backup question opens, and the waiting click() can
        // be used instead of later().
        File dir = new File(tmp.getRoot(), "install");
        toComponentsPage();
        mouseClick(gui.shortcutLabel);
        gui.locationField.setText(dir.getAbsolutePath());
        click(gui.continueButton);
        waitFor(gui.continueButton);
        click(gui.continueButton);
        assertEquals("cardFinish", shownCard());
        // The finish page hides Continue instead of disabling it.
        assertFalse(gui.continueButton.isVisible());

        // Without a browser the link is only reached: a notice names the address.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            // Without browser support each link button opens a message whose text ends with the
            // address, compared here with the values from Urls and BuildFlags.
            click(gui.changelogButton);
            String changelog = Urls.getChangelogUrl(Version.getFormattedVersion(), "" + Version.getBuildNumber());
            assertTrue(find(dialog(), JOptionPane.class).getMessage().toString().endsWith(changelog));
            clickOption("OK");
            click(gui.gettingStartedButton);
            assertTrue(find(dialog(), JOptionPane.class).getMessage().toString().endsWith(BuildFlags.gettingStartedUrl));
            clickOption("OK");
        }

        // While this security manager is set, System.exit is recorded and turned into a
        // SecurityException instead of ending the JVM; the finally block removes it again.
        ExitCatcher exits = new ExitCatcher();
        System.setSecurityManager(exits);
        try {
            // With a folder that holds no install, Launch must not call exit, so the status stays
            // null.
            gui.locationField.setText(new File(tmp.getRoot(), "missing").getAbsolutePath());
            click(gui.launchButton);
            assertEquals("no launcher started, installer stays open", null, exits.status);
            gui.locationField.setText(dir.getAbsolutePath());
            // With the real install folder, Launch ends the installer with status 0.
            click(gui.launchButton);
            assertEquals(Integer.valueOf(0), exits.status);
            exits.status = null;
            // Close calls exit on the event thread; the SecurityException thrown there comes back
            // from invokeAndWait wrapped in an InvocationTargetException, which is caught so the
            // status check still runs.
            try {
                click(gui.closeButton);
            } catch (InvocationTargetException e) {
                assertTrue(e.getCause() instanceof SecurityException);
            }
            assertEquals(Integer.valueOf(0), exits.status);
        } finally {
            System.setSecurityManager(null);
        }
    }

    /** Records System.exit calls instead of ending the test's JVM. */
    static class ExitCatcher extends SecurityManager {
        /**
         * volatile because checkExit runs on whichever thread calls exit, often the event thread,
         * while the test thread reads the field.
         */
        volatile Integer status;

        /**
         * An empty check grants every other permission, so only exit is intercepted.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }

    /**
     * The window may still be under construction when main returns, so poll waits, up to about 30
     * s, for a showing GUIInstaller whose continueButton is already set.
     */
    private void open() throws Exception {
        GUIInstaller.main(new String[0]);
        gui = poll(new Callable<GUIInstaller>() {
            public GUIInstaller call() {
                for (Frame f : Frame.getFrames()) {
                    if (f instanceof GUIInstaller && f.isShowing() && ((GUIInstaller) f).continueButton != null) {
                        return (GUIInstaller) f;
                    }
                }
                return null;
            }
        });
    }

    /**
     * The shortest path to the components page: help, licence, Agree, then Continue.
     */
    private void toComponentsPage() throws Exception {
        open();
        click(gui.continueButton);
        click(gui.continueButton);
        click(gui.agreeButton);
        click(gui.continueButton);
    }

    /**
     * Every match is selected in turn, so if more than one entry starts with the text, the last
     * one wins.
     */
    private void select(final String language) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                for (int i = 0; i < gui.languageComboBox.getItemCount(); i++) {
                    if (gui.languageComboBox.getItemAt(i).toString().startsWith(language)) {
                        gui.languageComboBox.setSelectedIndex(i);
                    }
                }
            }
        });
    }

    /**
     * Only one card is visible at a time; its z-order index is mapped to a name through this fixed
     * array, which assumes the cards were added in this order, and null comes back if none is
     * visible.
     */
    private String shownCard() {
        for (Component c : gui.cardPanel.getComponents()) {
            if (c.isVisible()) {
                return new String[] {"cardSelectLanguage", "cardHelp", "cardLicense", "cardComponents",
                    "cardInstall", "cardFinish"}[gui.cardPanel.getComponentZOrder(c)];
            }
        }
        return null;
    }

    /**
     * Reads the document's content instead of getText(), which for an HTML editor pane would
     * return markup.
     */
    private static String text(javax.swing.text.JTextComponent c) throws Exception {
        return c.getDocument().getText(0, c.getDocument().getLength());
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * invokeAndWait returns only after the click's listeners have run, so a click that opens a
     * modal dialog would block here; such clicks go through later().
     */
    private static void click(final AbstractButton b) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    /** Clicks on the event thread without waiting, for a click that opens a modal dialog. */
    private static void later(final AbstractButton b) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    private static void mouseClick(final Component c) throws Exception {
        onEdt(new Runnable() {
            public void run() {
                // A single click, with count 1 at point (1,1) and no modifiers, is dispatched
                // straight to the component, so its mouse listeners run without a real pointer.
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
            }
        });
    }

    /** Waits until the install turns the button on. */
    private static void waitFor(final AbstractButton b) throws Exception {
        poll(new Callable<Boolean>() {
            public Boolean call() {
                return b.isEnabled() ? true : null;
            }
        });
        // The empty task returns only after all events queued before it, such as label updates
        // from the install, have run, so the checks that follow see them.
        onEdt(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Takes the first showing JDialog, waiting up to about 30 s for one to appear.
     */
    private static JDialog dialog() throws Exception {
        JDialog d = poll(new Callable<JDialog>() {
            public JDialog call() {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        return (JDialog) w;
                    }
                }
                return null;
            }
        });
        // A shown option pane first handles its own "shown" event, which resets its answer: a click
        // before that (sooner than a person could) would be lost on a loaded machine. Showing posts
        // that event before it lets go of the tree lock; the event thread then handles it first.
        synchronized (d.getTreeLock()) {
        }
        // This empty task runs after the pane's "shown" event queued before it, so any click that
        // follows is not reset.
        onEdt(new Runnable() {
            public void run() {
            }
        });
        return d;
    }

    /** Presses the button with this text in the open dialog. */
    private static void clickOption(String text) throws Exception {
        JDialog d = dialog();
        // Buttons sit deep inside the option pane, so the whole tree is searched and the first
        // button whose text matches exactly is pressed.
        for (AbstractButton b : findAll(d, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                click(b);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * First match in depth-first component order, or null when there is none.
     */
    private static <T> T find(Container c, Class<T> type) {
        java.util.List<T> all = findAll(c, type);
        return all.isEmpty() ? null : all.get(0);
    }

    /**
     * Each child is added before its own descendants, so the list is in pre-order.
     */
    private static <T> java.util.List<T> findAll(Container c, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(findAll((Container) child, type));
            }
        }
        return found;
    }

    /**
     * Calls check up to 600 times, 50 ms apart (about 30 s), and returns its first non-null
     * result; a Boolean false would also count as a result, so the callables here return null
     * while waiting.
     */
    private static <T> T poll(Callable<T> check) throws Exception {
        for (int i = 0; i < 600; i++) {
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
