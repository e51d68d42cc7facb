/*
 * Checks how translations are looked up after the saved language is applied. A settings file
 * chooses fi_FI, and override files give global Finnish texts and a program-specific Finnish text.
 * The test then asserts that the program's text beats the global one, English fills missing keys,
 * and the key itself is the last fallback.
 */
package veltavel.global.localization;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import veltavel.global.Application;

public class LocalizationTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savedLanguageIsUsedAndMissingKeysFallBackToEnglishThenToTheKey() throws Exception {
		File settings = new File(tmp.getRoot(), "settings.ini");
		FileUtils.writeStringToFile(settings, "ram=1024\nlanguage=fi_FI\n", "UTF-8");
		File overrides = tmp.newFolder("translations");
		FileUtils.writeStringToFile(new File(overrides, "global/fi_FI"), "Yes=Kyllä\nError=Virhe\n", "UTF-8");
		FileUtils.writeStringToFile(new File(overrides, "test/fi_FI"), "Error=Ohjelman virhe\n", "UTF-8");
		FileUtils.writeStringToFile(new File(overrides, "test/en_US"), "", "UTF-8");

		Application.init();
		// "test" matches the overrides subfolder, and "language" matches the key in settings.ini
		// that holds fi_FI.
		Application.start("Test", "server", "test", settings, overrides, "language",
				Localization.SAVEVALUEFORMAT_SHORT, 1.6);
		Localization localization = Localization.getS();

		assertEquals("fi_FI", localization.getCurrentLanguage().getLangShort());
		assertEquals("Kyllä", localization.tr("Yes"));
		// Error is in both the global and test Finnish files; the test one is returned.
		assertEquals("program text wins", "Ohjelman virhe", localization.tr("Error"));
		// No appears in neither Finnish file, so the English text comes back.
		assertEquals("No", localization.tr("No"));
		assertEquals("no.such.key", localization.tr("no.such.key"));
	}
}
