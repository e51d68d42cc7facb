package veltavel.server.gui.servergui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.ComboPopup;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import net.minecraft.server.MinecraftServer;

import unnamed.de;
import unnamed.lt;

import veltavel.global.tools.Datahandler;
import veltavel.global.tools.Security;
import veltavel.server.EduAssignmentHelper;
import veltavel.server.EduMapSettingsHandler;
import veltavel.server.EduServerSettings;
import veltavel.server.EduServerStatusHelper;

/**
 * The dedicated server started without nogui opens its window. Each test starts the server in
 * its own process and folder on the tests' X display (main below, as the server's main does, with a
 * teacher password already set), joins players on its console, clicks and types into the real window
 * with the mouse and keyboard (java.awt.Robot), and checks what the server did and what the window
 * shows. A scenario that fails ends its process with the stack trace, which the test shows.
 */
public class EduServerGuiTest {

	private static final String PASSWORD = "secret1";

	@Test
	public void topBarShowsAddressStatusLogPlayersRunsCommandsAndStops() throws Exception {
		// the stop ends the server's process, which may come before the scenario's own end
		assertTrue(run("topBar", "STOPPING FROM THE WINDOW").contains("Stopping server"));
	}

	@Test
	public void saveMapChecksTheNameAsksBeforeOverwritingAndListsRecentMaps() throws Exception {
		run("saveMap");
	}

	@Test
	public void informationTabsShowServerAndWorldAndSaveWelcomeAndMotd() throws Exception {
		run("informationTabs");
	}

	@Test
	public void worldTabSetsGameModeDifficultyTogglesAndTime() throws Exception {
		run("worldTab");
	}

	@Test
	public void generalTabTeleportsFreezesAndToggles() throws Exception {
		run("generalTab");
	}

	@Test
	public void giveTabCompletesNamesAndGivesToUserAndAll() throws Exception {
		run("giveTab");
	}

	@Test
	public void giveChecksItsFieldsAndClampsTheAmount() throws Exception {
		run("giveRules");
	}

	@Test
	public void assignmentTabAddsModifiesAndRemoves() throws Exception {
		run("assignmentTab");
	}

	@Test
	public void userControlTabProtectsAliasesAndKeepsReservedAliases() throws Exception {
		run("userControlTab");
	}

	@Test
	public void ccTabSendsTurtleCommands() throws Exception {
		run("ccTab");
	}

	@Test
	public void settingsTabChangesPasswordStoreWithAliasAndOnlineMode() throws Exception {
		run("settingsTab");
	}

	private static void run(String scenario) throws Exception {
		run(scenario, "SCENARIO PASSED");
	}

	/** Runs a scenario in a new server process and fails with its output unless it ended well after the line. */
	private static String run(String scenario, String passed) throws Exception {
		File base = Files.createTempDirectory("edu-gui").toFile();
		write(new File(base, "settings/serverwizardsettings.ini"), "writedebuglogtofile=false\npassword=" + Security.getMd5(PASSWORD)
				+ "\npassword-first-character=s\npassword-length=" + PASSWORD.length() + "\n");
		write(new File(base, "server/server.properties"), "server-port=25570\n");
		File output = new File(base, "output.txt");
		Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
				System.getProperty("java.class.path"), EduServerGuiTest.class.getName(), scenario).directory(new File(base, "server"))
				.redirectErrorStream(true).redirectOutput(output).start();
		boolean ended = process.waitFor(180, TimeUnit.SECONDS);
		if (!ended) {
			process.destroyForcibly().waitFor();
		}
		String text = new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8);
		if (!ended || process.exitValue() != 0 || !text.contains(passed)) {
			fail(scenario + (ended ? " failed" : " timed out") + ":\n" + text.substring(Math.max(0, text.length() - 6000)));
		}
		FileUtils.deleteDirectory(base);
		return text;
	}

	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	// ---------------------------------------------------------------------------------------------
	// In the server's process
	// ---------------------------------------------------------------------------------------------

	private static final List<String> LINES = new ArrayList<String>();
	private static int seen;
	private static PrintStream console;
	private static Robot robot;

	public static void main(String[] args) throws Exception {
		final PrintStream out = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			private final ByteArrayOutputStream line = new ByteArrayOutputStream();

			@Override
			public synchronized void write(int b) {
				out.write(b);
				if (b == '\n') {
					synchronized (LINES) {
						LINES.add(new String(line.toByteArray(), StandardCharsets.UTF_8));
					}
					line.reset();
				} else {
					line.write(b);
				}
			}
		}, true));
		PipedOutputStream consoleEnd = new PipedOutputStream();
		System.setIn(new PipedInputStream(consoleEnd));
		console = new PrintStream(consoleEnd, true);
		try {
			robot = new Robot();
			robot.setAutoDelay(20);
			Thread server = new Thread(() -> MinecraftServer.main(new String[] { "WORLD_TYPE_NEW" }), "server start");
			server.setDaemon(true);
			server.start();
			await("the window", () -> EduServerGui.getServerGUI != null && EduServerGui.isGuiVisible);
			await("the server ready", () -> EduServerStatusHelper.getStatus() == EduServerStatusHelper.STATUS_OK);
			Toolkit.getDefaultToolkit().addAWTEventListener(event -> {
				if (event.getID() == MouseEvent.MOUSE_PRESSED) {
					presses++;
				} else if (event.getID() == MouseEvent.MOUSE_RELEASED) {
					releases++;
				} else if (event.getID() == KeyEvent.KEY_RELEASED) {
					keys++;
				}
			}, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
			// With no window manager the frame's first resize (to the least size the window keeps)
			// can leave its known place off from the screen's: size and place it once, for both.
			edt(() -> {
				Window frame = SwingUtilities.getWindowAncestor(gui());
				frame.setSize(Math.max(960, frame.getWidth()), Math.max(480, frame.getHeight()));
				frame.setLocation(20, 20);
				return null;
			});
			Thread.sleep(1000);
			EduServerGuiTest.class.getDeclaredMethod(args[0]).invoke(null);
			System.out.println("SCENARIO PASSED");
			System.exit(0);
		} catch (Throwable t) {
			(t.getCause() != null ? t.getCause() : t).printStackTrace(out);
			System.exit(1);
		}
	}

	static void topBar() throws Exception {
		EduServerGui gui = gui();
		// the port from server.properties follows the address; the status tells the server is ready
		String address = edt(() -> gui.ipLabel.getText());
		assertTrue(address, gui.ip.endsWith(":25570") && address.contains(gui.ip));
		assertEquals(tr("EduServerStatusHelper.ServerReady"), edt(() -> gui.serverStatusImageLabel.getText()));
		join();
		// advanced view: the log console, the player list, the command field
		click(gui.buttonAdvancedSettings);
		JTextArea log = find(gui.logComponent, JTextArea.class);
		await("the joins in the log", () -> edt(() -> log.getText()).contains("bob joined the game"));
		JList<?> players = find(gui.statsComponent, JList.class);
		await("bob in the player list", () -> edt(() -> {
			for (int i = 0; i < players.getModel().getSize(); i++) {
				if ("bob".equals(players.getModel().getElementAt(i))) {
					return true;
				}
			}
			return false;
		}));
		typeInto(find(gui.logComponent, JTextField.class), "time set 1000");
		key(KeyEvent.VK_ENTER);
		expect("Set the time to 1000");
		// back to the tabs; stop asks first, quit stops the server
		click(gui.buttonCommands);
		await("the tabs", () -> edt(() -> gui.getCurrentCommandsTab().isShowing()));
		click(gui.buttonStopServer);
		button(dialog(), "serverGui.quit");
		System.out.println("STOPPING FROM THE WINDOW");
		answer("serverGui.quit");
		expect("Stopping the server");
		assertFalse(MinecraftServer.I().isRunning());
	}

	static void saveMap() throws Exception {
		EduServerGui gui = gui();
		String saved = EduServerSettings.getS().pathSavedMaps + "/";
		// a name a folder can't have is refused with the reason
		typeInto((JTextField) gui.textfieldSaveName.getEditor().getEditorComponent(), "lesson.");
		click(gui.buttonSaveMap);
		assertTrue(message().contains("serverGui.CouldNotSave"));
		answer("OK");
		assertFalse(new File(saved + "lesson.").exists());
		// saved: a copy of the world under the name, the name first in the recent maps
		typeInto((JTextField) gui.textfieldSaveName.getEditor().getEditorComponent(), "lesson1");
		click(gui.buttonSaveMap);
		assertEquals(tr("serverGui.saveSuccesfull"), message());
		answer("OK");
		assertTrue(new File(saved + "lesson1/EduWorldSettings.ini").exists());
		assertEquals("lesson1", Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathEduMainDirectory + "EduRecentMaps").get(0));
		assertTrue(edt(() -> ((javax.swing.DefaultComboBoxModel<?>) gui.textfieldSaveName.getModel()).getIndexOf("lesson1") >= 0));
		// the same name again: asked first; No keeps the saved copy, Yes replaces it
		File mark = new File(saved + "lesson1/mark");
		assertTrue(mark.createNewFile());
		click(gui.buttonSaveMap);
		assertEquals(tr("serverGui.saveAlreadyWithName"), message());
		answer("No");
		assertTrue(mark.exists());
		click(gui.buttonSaveMap);
		answer("Yes");
		assertEquals(tr("serverGui.saveSuccesfull"), message());
		answer("OK");
		assertFalse(mark.exists());
		assertTrue(new File(saved + "lesson1/EduWorldSettings.ini").exists());
	}

	static void informationTabs() throws Exception {
		EduServerGui gui = gui();
		click(gui.EduCommandsTabInformation);
		JEditorPane server = find(tab("Server Information"), JEditorPane.class);
		assertTrue(edt(() -> server.getText()).contains(gui.ip));
		click(gui.EduCommandsTabWorldInformation);
		JEditorPane world = find(tab("World Information"), JEditorPane.class);
		String info = edt(() -> world.getText());
		assertTrue(info, info.contains(tr("serverGui.worldTypeNewWorld")) && info.contains(String.valueOf(MinecraftServer.I().getWorldManager(0).H())));
		// the welcome message goes to players who join; the MOTD to the server
		typeInto(gui.EduCommandsWorldWelcomeMessage, "welcome to class");
		click(button(gui, "serverGui.saveWelcomMessage"));
		assertEquals("welcome to class", world().getWelcomeMessage());
		typeInto(gui.EduCommandsSettingsMOTD, "math lesson");
		click(button(gui, "serverGui.saveMOTD"));
		assertEquals("math lesson", ((lt) MinecraftServer.I()).a("motd", ""));
		join();
		expect("[to bob] \u00a76welcome to class");
	}

	static void worldTab() throws Exception {
		EduServerGui gui = gui();
		join();
		click(gui.EduCommandsTabWorld);
		tab("World");
		choose(gui.EduCommandsGeneralGameMode, 1);
		expect("[to bob] abilities invulnerable=true flying=false mayfly=true creative=true");
		assertEquals(1, world().getGameMode());
		choose(gui.EduCommandsGeneralDifficulty, 3);
		await("difficulty hard", () -> world().getDifficulty() == 3);
		// a toggle flips its setting, tells the players, and the tab shows the new state
		boolean weatherOff = world().getWorldWeatherDisabled();
		assertChecked(gui.EduCommandsWorldDisableWeather, !weatherOff);
		click(gui.EduCommandsWorldDisableWeather);
		expect("[to bob] EduServerStatesMessage");
		assertEquals(!weatherOff, world().getWorldWeatherDisabled());
		assertChecked(gui.EduCommandsWorldDisableWeather, weatherOff);
		click(gui.EduCommandsWorldLockTime);
		await("time locked", () -> world().getWorldSpeedFast());
		// a click on the slider's track moves it; letting go sets that time of the current day
		long before = MinecraftServer.I().getWorldManager(0).N().g();
		JSlider slider = gui.EduCommandsWorldTimeSlider;
		press(() -> {
			Point at = slider.getLocationOnScreen();
			return new Point(at.x + slider.getWidth() * 9 / 10, at.y + slider.getHeight() / 4);
		});
		long set = Long.parseLong(expect("Set the time to ").replaceAll(".* ", ""));
		assertEquals(before - before % 24000, set - set % 24000);
	}

	static void generalTab() throws Exception {
		EduServerGui gui = gui();
		click(gui.EduCommandsTabGeneral);
		tab("General");
		click(button(gui, "serverGui.teleportAllToSpawn"));
		assertEquals(tr("serverGui.noPlayersOnServer"), message());
		answer("OK");
		join();
		click(button(gui, "serverGui.teleportAllToSpawn"));
		answer("Yes");
		expect("[to bob] \u00a76eduCommandHandler.everyoneTeleportedToSpawn");
		click(gui.EduCommandsGeneralFreezePlayers);
		expect("[to bob] [edumsg] freeze_player true");
		assertTrue(world().getGameStudentsFreezed());
		assertChecked(gui.EduCommandsGeneralFreezePlayers, true);
		boolean fly = world().getGameStudentsCanFly();
		click(gui.EduCommandsGeneralStudentsCanFly);
		await("students' flying switched", () -> world().getGameStudentsCanFly() != fly);
		assertChecked(gui.EduCommandsGeneralStudentsCanFly, !fly);
	}

	static void giveTab() throws Exception {
		EduServerGui gui = gui();
		join();
		click(gui.EduCommandsTabGive);
		tab("Give");
		// typing part of a name offers the matching items; a click puts one in the field
		typeInto(gui.EduCommandsGiveItem, "ston");
		await("the offered items", () -> edt(() -> gui.popupmenuGiveItems.isShowing() && gui.popupmenuGiveItems.getComponentCount() > 0));
		click(button(gui.popupmenuGiveItems, "tile.stone.name"));
		assertEquals("tile.stone.name", edt(() -> gui.EduCommandsGiveItem.getText()));
		typeInto(gui.EduCommandsGiveAmount, "5");
		typeInto(gui.EduCommandsGiveToUser, "bob");
		click(gui.EduCommandsGiveToUserButton);
		expect("Given [stone] * 5 to bob");
		assertEquals(tr("serverGui.givenToUser"), message());
		answer("OK");
		// an item number gives that item; to all players
		typeInto(gui.EduCommandsGiveItem, "1");
		click(gui.EduCommandsGiveToAllButton);
		expect("Given [stone] * 5 to teach");
		expect("Given [stone] * 5 to bob");
		answer("OK");
	}

	static void giveRules() throws Exception {
		EduServerGui gui = gui();
		join();
		click(gui.EduCommandsTabGive);
		tab("Give");
		click(gui.EduCommandsGiveToUserButton);
		assertEquals(tr("serverGui.itemCannotBeEmpty"), message());
		answer("OK");
		typeInto(gui.EduCommandsGiveItem, "stone");
		click(gui.EduCommandsGiveToUserButton);
		assertEquals(tr("serverGui.pleaseInsertPlayer"), message());
		answer("OK");
		typeInto(gui.EduCommandsGiveToUser, "zed");
		click(gui.EduCommandsGiveToUserButton);
		assertEquals(tr("serverGui.playerNotFound"), message());
		answer("OK");
		typeInto(gui.EduCommandsGiveItem, "no such thing");
		click(gui.EduCommandsGiveToAllButton);
		assertEquals(tr("serverGui.thisItemNotFound"), message());
		answer("OK");
		// the amount field holds two digits; more than a stack gives a stack, no number gives one
		typeInto(gui.EduCommandsGiveItem, "1");
		typeInto(gui.EduCommandsGiveAmount, "100");
		assertEquals("10", edt(() -> gui.EduCommandsGiveAmount.getText()));
		typeInto(gui.EduCommandsGiveAmount, "99");
		typeInto(gui.EduCommandsGiveToUser, "bob");
		click(gui.EduCommandsGiveToUserButton);
		expect("Given [stone] * 64 to bob");
		answer("OK");
		assertEquals("64", edt(() -> gui.EduCommandsGiveAmount.getText()));
		typeInto(gui.EduCommandsGiveAmount, "x");
		click(gui.EduCommandsGiveToUserButton);
		expect("Given [stone] * 1 to bob");
		answer("OK");
	}

	static void assignmentTab() throws Exception {
		EduServerGui gui = gui();
		join();
		click(gui.EduCommandsTabAssignment);
		click(gui.EduCommandsAssignmentSetAssignmentButton);
		JDialog add = dialog();
		typeInto(find(add, JTextField.class), "build a house");
		typeInto(find(add, JTextArea.class), "use wood");
		click(button(add, "OK"));
		JTable table = await("the new row", () -> {
			JTable shown = find(tab("Assignment"), JTable.class);
			return edt(() -> shown.getRowCount() == 1) ? shown : null;
		});
		assertEquals("build a house", EduAssignmentHelper.getAllAssignments().get(0).title);
		clickRow(table, 0);
		click(gui.EduCommandsAssignmentModifyAssignmentButton);
		JDialog modify = dialog();
		JTextField title = find(modify, JTextField.class);
		assertEquals("build a house", edt(() -> title.getText()));
		typeInto(title, "build a tower");
		click(button(modify, "OK"));
		assertEquals("build a tower", EduAssignmentHelper.getAllAssignments().get(0).title);
		table = await("the changed row", () -> {
			JTable shown = find(tab("Assignment"), JTable.class);
			return edt(() -> "build a tower".equals(String.valueOf(shown.getValueAt(0, 0)).trim())) ? shown : null;
		});
		clickRow(table, 0);
		click(gui.EduCommandsAssignmentRemoveAssignmentButton);
		answer("Yes");
		expect("[to bob] EduAssignmentUtilMessage channel=VELTAVEL|assrefresh");
		assertTrue(EduAssignmentHelper.getAllAssignments().isEmpty());
		await("no rows", () -> {
			JTable shown = find(tab("Assignment"), JTable.class);
			return edt(() -> shown.getRowCount() == 0);
		});
	}

	static void userControlTab() throws Exception {
		EduServerGui gui = gui();
		click(gui.EduCommandsTabUserControl);
		tab("User Control");
		click(button(gui, "serverGui.aliasProtection"));
		assertTrue(EduServerSettings.getS().settingsServerHandler.getSettingAliasProtection());
		// with protection on: restrict new users, and the reserved aliases with their passwords
		click(button(gui, "serverGui.aliasProtectionRestrict"));
		assertTrue(EduServerSettings.getS().settingsServerHandler.getSettingRestrictNewUsersToJoin());
		click(textField("User Control", tr("Alias")));
		typeInto(textField("User Control", ""), "carl");
		click(textField("User Control", tr("Password")));
		typeInto(await("the password field", () -> find(gui, JPasswordField.class)), "pass123");
		click(button(gui, "serverGui.userControlAddStudent"));
		String reserved = EduServerSettings.getS().pathReservedAliases;
		assertEquals(Security.getMd5("pass123"), Datahandler.iniGet(reserved, "carl"));
		JList<?> users = find(tab("User Control"), JList.class);
		await("carl listed", () -> edt(() -> users.getModel().getSize() == 1));
		press(() -> {
			Rectangle cell = users.getCellBounds(0, 0);
			Point at = users.getLocationOnScreen();
			return new Point(at.x + cell.x + cell.width / 2, at.y + cell.y + cell.height / 2);
		});
		click(button(gui, "serverGui.userControlRemoveUser"));
		assertEquals(null, Datahandler.iniGet(reserved, "carl"));
		await("no one listed", () -> edt(() -> users.getModel().getSize() == 0));
	}

	static void ccTab() throws Exception {
		EduServerGui gui = gui();
		click(gui.EduCommandsTabCCEdu);
		tab("CCEdu");
		boolean enabled = world().getCCEduEnabled();
		click(gui.EduCommandsEnableTurtles);
		await("turtles switched", () -> world().getCCEduEnabled() != enabled);
		assertChecked(gui.EduCommandsEnableTurtles, !enabled);
		boolean stopped = world().getStopAllTurtles();
		click(gui.EduCommandsFreezeTurtles);
		await("turtles stopped switched", () -> world().getStopAllTurtles() != stopped);
		boolean build = world().getTurtlesCanBuild();
		click(gui.EduCommandsTurtlesCanBuild);
		await("turtles can build switched", () -> world().getTurtlesCanBuild() != build);
	}

	static void settingsTab() throws Exception {
		EduServerGui gui = gui();
		click(gui.EduCommandsTabSettings);
		tab("Settings");
		click(button(gui, "serverGui.changePassword"));
		typeInto(find(dialog(), JPasswordField.class), "newpass9");
		answer("OK");
		assertEquals(tr("eduSettings.PasswordSuccesfully"), message());
		answer("OK");
		String wizard = EduServerSettings.getS().pathServerWizardFile;
		assertEquals(Security.getMd5("newpass9"), Datahandler.iniGet(wizard, "password"));
		assertEquals("8", Datahandler.iniGet(wizard, "password-length"));
		boolean alias = EduServerSettings.getS().settingsServerHandler.getStorePlayersWithAlias();
		click(gui.EduCommandsSettingsStoreWithAlias);
		assertEquals(!alias, EduServerSettings.getS().settingsServerHandler.getStorePlayersWithAlias());
		assertChecked(gui.EduCommandsSettingsStoreWithAlias, !alias);
		boolean online = EduServerSettings.getS().settingsServerProperties.getSettingOnlineMode();
		click(gui.EduCommandsSettingsOnlineMode);
		assertEquals(String.valueOf(!online), Datahandler.iniGet(EduServerSettings.getS().pathServerProperties, "online-mode"));
		assertChecked(gui.EduCommandsSettingsOnlineMode, !online);
	}

	// ---------------------------------------------------------------------------------------------
	// Helpers
	// ---------------------------------------------------------------------------------------------

	private static EduServerGui gui() {
		return EduServerGui.getServerGUI;
	}

	private static EduMapSettingsHandler world() {
		return EduServerSettings.getS().settingsWorldHandler;
	}

	private static String tr(String key) {
		return de.a().a(key);
	}

	/** A teacher and a student log in on the console. */
	private static void join() throws Exception {
		console.println("join teach teacher " + PASSWORD);
		expect("[to teach] [edumsg] clientLogin isAdmin true");
		console.println("join bob");
		expect("[to bob] [edumsg] clientLogin isAdmin false");
		settle();
	}

	/** Waits for the next output line that contains the text. */
	private static String expect(String text) throws Exception {
		return await("a line with \"" + text + "\"", () -> {
			synchronized (LINES) {
				for (int i = seen; i < LINES.size(); i++) {
					if (LINES.get(i).contains(text)) {
						seen = i + 1;
						return LINES.get(i);
					}
				}
				return null;
			}
		});
	}

	private static void await(String what, Callable<Boolean> condition) throws Exception {
		await(what, () -> Boolean.TRUE.equals(condition.call()) ? what : null);
	}

	/** Waits up to 30 s until the supplier gives something (not null). */
	private static <T> T await(String what, Getter<T> value) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			T found = value.get();
			if (found != null) {
				return found;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Waited in vain for " + what);
			}
			Thread.sleep(100);
		}
	}

	private interface Getter<T> {
		T get() throws Exception;
	}

	private static <T> T edt(Callable<T> call) throws Exception {
		Object[] result = new Object[1];
		Exception[] error = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null) {
			throw error[0];
		}
		@SuppressWarnings("unchecked")
		T value = (T) result[0];
		return value;
	}

	/**
	 * A mouse click in the middle of a shown component, while the server is ready (the window's
	 * buttons do nothing while it is busy); then waits until the window has handled it.
	 */
	private static void click(Component component) throws Exception {
		// a dialog takes clicks once it is on the screen, which it tells by becoming active
		await("the component shown", () -> edt(() -> {
			Window window = SwingUtilities.getWindowAncestor(component);
			return component.isShowing() && (window.isActive() || !(window instanceof JDialog));
		}));
		await("the server ready", () -> EduServerStatusHelper.getStatus() == EduServerStatusHelper.STATUS_OK);
		press(() -> {
			Point at = component.getLocationOnScreen();
			return new Point(at.x + component.getWidth() / 2, at.y + component.getHeight() / 2);
		});
		settle();
	}

	/** The mouse presses and the buttons and keys let go in the windows: Robot.waitForIdle takes seconds under Xvfb, these tell when the window has the input. */
	private static int presses, releases, keys;

	/**
	 * Presses and lets go the mouse button at the point (worked out on the window's thread), and waits
	 * until the window has handled it. With no window manager, the place of a window on the screen can
	 * differ from the one Java knows: if the click never reached the window, the window under the
	 * point is placed anew (which both then know) and the click is done again.
	 */
	private static void press(Callable<Point> target) throws Exception {
		for (int attempt = 0; attempt < 3; attempt++) {
			int pressed = edt(() -> presses), released = edt(() -> releases);
			Point at = edt(target);
			robot.mouseMove(at.x, at.y);
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			// held as a hand holds it, so the focus moves (e.g. out of a field, which keeps what was typed) before it is let go
			robot.delay(150);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
			// a press that swaps the component (a field's placeholder for the field) loses the release
			if (arrived(() -> releases > released) || edt(() -> presses > pressed)) {
				return;
			}
			System.err.println("A click at " + at + " did not reach the window; again");
			edt(() -> {
				for (Window window : Window.getWindows()) {
					if (window.isShowing() && window.getBounds().contains(at)) {
						window.setLocation(window.getX() + 1, window.getY());
					}
				}
				return null;
			});
			Thread.sleep(500);
		}
	}

	/** A command rebuilds the open tab a moment after it ran (the window's timer): waits for that. */
	private static void settle() throws Exception {
		Thread.sleep(300);
		// the timer counts from 0 or 1 and stops past 1000, once it has rebuilt the tab
		await("the tab rebuilt", () -> edt(() -> gui().timer.timerTime <= 1));
		edt(() -> null);
	}

	/** Waits up to 3 s until the window's thread sees the input arrived, then until it has handled it. */
	private static boolean arrived(Callable<Boolean> input) throws Exception {
		for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			if (edt(input)) {
				edt(() -> null);
				return true;
			}
		}
		return false;
	}

	private static void clickRow(JTable table, int row) throws Exception {
		press(() -> {
			Rectangle cell = table.getCellRect(row, 0, true);
			Point at = table.getLocationOnScreen();
			return new Point(at.x + cell.x + cell.width / 2, at.y + cell.y + cell.height / 2);
		});
	}

	/** Opens a drop-down list with the mouse and clicks one of its entries. */
	private static void choose(JComboBox<?> combo, int index) throws Exception {
		Point from = edt(() -> combo.getLocationOnScreen());
		robot.mouseMove(from.x + combo.getWidth() / 2, from.y + combo.getHeight() / 2);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		JList<?> list = await("the open list", () -> edt(() -> {
			ComboPopup popup = (ComboPopup) combo.getUI().getAccessibleChild(combo, 0);
			return popup.isVisible() ? popup.getList() : null;
		}));
		Rectangle cell = edt(() -> list.getCellBounds(index, index));
		Point at = edt(() -> list.getLocationOnScreen());
		robot.mouseMove(at.x + cell.x + cell.width / 2, at.y + cell.y + cell.height / 2);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		await("the entry chosen", () -> edt(() -> combo.getSelectedIndex() == index));
	}

	/** Clicks into a text field, selects what it holds and types the text over it (a-z, 0-9, space, dot). */
	private static void typeInto(Component field, String text) throws Exception {
		click(field);
		await("the field focused", () -> edt(() -> field.isFocusOwner()));
		key(KeyEvent.VK_CONTROL, KeyEvent.VK_A);
		key(KeyEvent.VK_DELETE);
		for (char c : text.toCharArray()) {
			key(KeyEvent.getExtendedKeyCodeForChar(c));
		}
	}

	/** Presses the keys together and waits until the window has them. */
	private static void key(int... codes) throws Exception {
		int before = edt(() -> keys);
		for (int code : codes) {
			robot.keyPress(code);
		}
		for (int i = codes.length - 1; i >= 0; i--) {
			robot.keyRelease(codes[i]);
		}
		if (!arrived(() -> keys >= before + codes.length)) {
			throw new AssertionError("The key " + KeyEvent.getKeyText(codes[codes.length - 1]) + " did not reach the window");
		}
	}

	/** The open tab, once it is the named one and shown. */
	private static Container tab(String name) throws Exception {
		return await("the tab " + name, () -> edt(() -> {
			Container tab = gui().getCurrentCommandsTab();
			return name.equals(tab.getName()) && tab.isShowing() ? tab : null;
		}));
	}

	/** The dialog that is open. */
	private static JDialog dialog() throws Exception {
		return await("a dialog", () -> edt(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					return (JDialog) window;
				}
			}
			return null;
		}));
	}

	/** The text of the open message dialog. */
	private static String message() throws Exception {
		JOptionPane pane = find(dialog(), JOptionPane.class);
		return String.valueOf(edt(() -> pane.getMessage()));
	}

	/** Clicks a button of the open dialog and waits until it closes. */
	private static void answer(String label) throws Exception {
		JDialog dialog = dialog();
		click(button(dialog, label));
		await("the dialog closed", () -> edt(() -> !dialog.isShowing()));
	}

	/** The shown button labelled with the translation of the key (or the text itself). */
	private static AbstractButton button(Container root, String key) throws Exception {
		return await("a button " + key, () -> edt(() -> {
			for (AbstractButton button : all(root, AbstractButton.class)) {
				if (button.isShowing() && (tr(key).equals(button.getText()) || key.equals(button.getText()))) {
					return button;
				}
			}
			return null;
		}));
	}

	/** The shown text field (not a password field) of the open tab that holds the text. */
	private static JTextField textField(String tab, String text) throws Exception {
		return await("a field with \"" + text + "\"", () -> {
			Container shown = tab(tab);
			return edt(() -> {
				for (JTextField field : all(shown, JTextField.class)) {
					if (field.isShowing() && !(field instanceof JPasswordField) && text.equals(field.getText())) {
						return field;
					}
				}
				return null;
			});
		});
	}

	/** The first shown component of the type. */
	private static <T extends Component> T find(Container root, Class<T> type) throws Exception {
		return await("a " + type.getSimpleName(), () -> edt(() -> {
			for (T component : all(root, type)) {
				if (component.isShowing()) {
					return component;
				}
			}
			return null;
		}));
	}

	private static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	/** Waits until the check button shows the state (its checked or unchecked picture). */
	private static void assertChecked(JButton button, boolean state) throws Exception {
		String picture = state ? "/checkboxEnabled.png" : "/checkboxDisabled.png";
		await("the button showing " + picture, () -> edt(() -> button.isShowing() && ((ImageIcon) button.getIcon()).getDescription().endsWith(picture)));
	}
}
