/*
 * Checks ServerWizardSettingsHandler against a settings file in a temporary folder. A handler
 * built on a missing file writes it at once with the file comment first and each default under its
 * own comment. It also answers unknown keys with the constructor's fallback. A hand-edited file
 * keeps its lines and values through a save and a reload, without duplicate keys.
 */
package veltavel.global.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import veltavel.global.sharedcode.settinghandlers.ServerWizardSettingsHandler;

public class AbstractSettingsHandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void newFileGetsDefaultsUnderTheirCommentsBeforeLoadSettingsIsCalled() throws Exception {
		File file = new File(tmp.getRoot(), "servertool/settings.ini");
		ServerWizardSettingsHandler handler = new ServerWizardSettingsHandler(file, "false");

		assertEquals("1024", handler.getServerRam());
		assertEquals(5, handler.getSettingKickIdlePlayersInterval());
		assertEquals("false", handler.getValueForSetting("no-such-key"));

		List<String> lines = FileUtils.readLines(file, "UTF-8");
		assertEquals(handler.getFileComment(), lines.get(0));
		int ram = lines.indexOf("ram=1024");
		// Each setting line is preceded by its comment prefixed with "# ".
		assertEquals("# " + handler.getSettingComments().get("ram"), lines.get(ram - 1));
	}

	@Test
	public void savedValuesAndHandEditedValuesSurviveReloading() throws Exception {
		File file = new File(tmp.getRoot(), "settings.ini");
		// Spaces around '=' and a value "yes" that is not a boolean test how hand edits are
		// parsed.
		FileUtils.writeStringToFile(file, "# kept\nram = 2048\ntake-backups=yes\n", "UTF-8");

		ServerWizardSettingsHandler handler = new ServerWizardSettingsHandler(file, "false");
		handler.loadSettings();
		// The setter alone must persist the value, since the next handler reads only the file.
		handler.setSettingAliasProtection(true);

		ServerWizardSettingsHandler reloaded = new ServerWizardSettingsHandler(file, "false");
		assertEquals("2048", reloaded.getServerRam());
		assertTrue(reloaded.getSettingAliasProtection());
		// "yes" is not read as true, so the getter falls back to its default of true.
		assertTrue("not a boolean: the getter's default", reloaded.getTakeBackups());
		assertFalse(reloaded.getSettingKickIdleOps());

		List<String> lines = FileUtils.readLines(file, "UTF-8");
		assertEquals("# kept", lines.get(0));
		assertEquals(1, countStartingWith(lines, "alias-protection="));
		// The hand-written "ram = 2048" is the only line starting with "ram", so no default ram
		// line was appended.
		assertEquals(1, countStartingWith(lines, "ram"));
	}

	/**
	 * Counts lines beginning with the prefix; an empty list gives 0.
	 */
	private static int countStartingWith(List<String> lines, String start) {
		int count = 0;
		for (String line : lines) {
			if (line.startsWith(start)) {
				count++;
			}
		}
		return count;
	}
}
