/*
 * Holds a process-wide singleton that maps translation keys to text for one program. init reads
 * the language list from a classpath resource, and a start overload then records the program's
 * translation folder and an external override folder, picks the start language (given directly or
 * read from a settings file) and calls postStart. loadLocalizationData fills a current-language
 * map and an en_US fallback map from global files and then program files, preferring files in the
 * external folder over bundled resources. tr and the trC helpers look keys up, falling back to
 * English and then to the key itself.
 */
package veltavel.global.localization;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.TitledBorder;

import veltavel.global.localization.tools.Language;
import veltavel.global.tools.Datahandler;

public class Localization {

	public static final String LANGUAGE_DEFAULT = "en_US";
	/**
	 * Values for saveValueFormat: SHORT stores the short code such as en_US in the settings file,
	 * and LONG stores the full language name; getLanguage accepts either form when the value is
	 * read back.
	 */
	public static final int SAVEVALUEFORMAT_SHORT = 0;
	public static final int SAVEVALUEFORMAT_LONG = 1;

	/**
	 * These flags are static, so they guard the whole process: initialized gates init, and started
	 * turns every later start call into a no-op.
	 */
	private static boolean initialized = false;
	private static boolean started = false;

	/**
	 * Key-to-text map for the current language; global entries go in first and program entries are
	 * put over them.
	 */
	private HashMap<String, String> localizationData = new HashMap<String, String>();
	/**
	 * English fallback map that tr consults when the current map lacks a key.
	 */
	private HashMap<String, String> enLocalizationData = new HashMap<String, String>();
	/**
	 * Languages for which postStart found a program translation file, each short code listed at
	 * most once.
	 */
	private ArrayList<Language> availableTranslations = new ArrayList<Language>();
	private String localizationFolderName;

	/**
	 * Every language parsed from the language list; it is filled once by init and searched by
	 * getLanguage.
	 */
	private ArrayList<Language> languageMap;
	private String pathToLanguageDatabase = "/veltavel/global/localization/tools/languages.txt";
	private String pathToFlagImages = "/veltavel/global/localization/icons/";
	private String pathGlobalTranslations = "/veltavel/global/localization/translations/global/";
	private Language currentLanguage;

	/**
	 * The settings file and ini key are used only after the file-backed start overload sets
	 * saveLanguageToFile.
	 */
	private File pathToLanguageFile;
	private String saveKey;
	private int saveValueFormat;
	private boolean saveLanguageToFile = false;

	public boolean doEduTranslate = false;

	/**
	 * Root folder whose global and program subfolders are checked before bundled resources. It
	 * must be non-null before postStart runs, because the path helpers call getAbsolutePath on it.
	 */
	private File pathToExternalTranslationsFolder;

	private static Localization localization;

	/**
	 * An IOException is only logged and initialized is still set, so languageMap may stay partial
	 * and getLanguage then returns null for languages that were never added.
	 */
	public void init() {

		if (initialized) {
			System.out.println("Localization was already initialized before!!");
			return;
		}

		try {
			languageMap = new ArrayList<Language>();
			addLanguagesToList();
		} catch (IOException e) {
			System.out.println("Problem adding languages to LanguageMap: " + e.getMessage());
			e.printStackTrace();
		}

		initialized = true;
	}

	/**
	 * Starts with a language chosen by the caller; nothing is written to a settings file, because
	 * saveLanguageToFile stays false.
	 */
	public void start(String localizationFolderName, Language startLanguage, File overrideTranslationsFolder) {
		if (!initialized) {
			init();
		}

		if (started) {
			System.out.println("Localization has already been started. Returning...");
			return;
		}

		this.localizationFolderName = localizationFolderName;
		this.pathToExternalTranslationsFolder = overrideTranslationsFolder;

		postStart(startLanguage);
	}

	public void start(String localizationFolderName, File pathToSettingsFile, File overrideTranslationsFolder,
			String saveKey, int valueFormat) {
		if (!initialized) {
			init();
		}

		if (started) {
			System.out.println("Localization has already been started. Returning...");
			return;
		}

		saveLanguageToFile = true;
		this.pathToLanguageFile = pathToSettingsFile;
		this.localizationFolderName = localizationFolderName;
		this.saveKey = saveKey;
		this.saveValueFormat = valueFormat;
		this.pathToExternalTranslationsFolder = overrideTranslationsFolder;

		// A new settings file is created and seeded with the default language, so
		// loadLanguageFromFile below reads en_US back. setProgramLanguage already loads the maps
		// once here, and postStart loads them again.
		if (!pathToLanguageFile.exists()) {
			Datahandler.createFile(pathToLanguageFile.getAbsolutePath());
			setProgramLanguage(getDefaultLanguage());
		}

		postStart(loadLanguageFromFile());
	}

	/**
	 * Sets the language and loads its maps, then adds to availableTranslations each known language
	 * that has a program translation file. started is set only at the end.
	 */
	private void postStart(Language newLanguage) {
		this.currentLanguage = newLanguage;

		loadLocalizationData();

		for (Language language : languageMap) {
			// Once the external program folder exists, only that folder decides availability and
			// bundled resources are not consulted.
			File projectExtPath = getProjectExternalTranslationFolder();
			if (projectExtPath.exists()) {
				File resource = new File(projectExtPath.getAbsolutePath() + "/" + language.getLangShort());
				if (!resource.exists()) {
					continue;
				}
			} else {
				InputStream in = this.getClass().getResourceAsStream(
						getProjectLocalizationPath() + language.getLangShort());
				if (in == null) {
					continue;
				}
			}

			// Skips a language whose short code is already listed, so a code that appears twice in
			// languageMap is added only once.
			boolean found = false;
			for (Language lang : availableTranslations) {
				if (lang.getLangShort().equals(language.getLangShort())) {
					found = true;
				}
			}

			if (!found) {
				availableTranslations.add(language);
			}
		}

		started = true;
	}

	private void saveCurrentLanguageToFile() {
		// Writes only when the file-backed start enabled saving; the format picks the short code
		// or the full name.
		if (saveLanguageToFile) {
			Datahandler.iniSet(pathToLanguageFile.getAbsolutePath(), saveKey,
					saveValueFormat == SAVEVALUEFORMAT_SHORT ? getCurrentLanguage().getLangShort() : getCurrentLanguage()
							.getLangName());
		}
	}

	private Language loadLanguageFromFile() {
		if (!saveLanguageToFile) {
			System.out.println("Language loading from file has not been enabled, returning default language...");
			return this.getDefaultLanguage();
		}
		String lang = Datahandler.iniGet(pathToLanguageFile.getAbsolutePath(), saveKey);

		// A null, empty or unrecognised stored value all fall back to the default language.
		if (lang != null && !lang.equals("")) {
			Language langObj = getLanguage(lang);
			if (langObj == null) {
				System.out.println("Loaded unrecognized Language from file, returning default!");
				return getDefaultLanguage();
			} else {
				return langObj;
			}
		} else {
			System.out.println("Loaded empty language from file, returning default!");
			return getDefaultLanguage();
		}
	}

	public ArrayList<Language> getAllLanguages() {
		return languageMap;
	}

	public Language getDefaultLanguage() {
		return getLanguage(LANGUAGE_DEFAULT);
	}

	/**
	 * A null language is only logged and otherwise ignored. Saving happens before the maps are rebuilt.
	 */
	public void setProgramLanguage(Language lang) {
		if (lang == null) {
			System.out.println("Trying to set null language for the program!");
			return;
		}

		this.currentLanguage = lang;

		saveCurrentLanguageToFile();
		loadLocalizationData();
	}

	public void setProgramLanguage(String lang) {
		setProgramLanguage(getLanguage(lang));
	}

	public Language getCurrentLanguage() {
		if (currentLanguage == null) {
			System.out.println("Current language is null, returning english...");
			return getLanguage("en_US");
		} else {
			return currentLanguage;
		}
	}

	public Language getLanguage(String name) {
		// names containing "_" are short codes (e.g. en_US), others are full language names
		boolean shortLang = name.contains("_");
		// The loop stops at the first case-insensitive match. If i reaches the list size, nothing
		// matched and null is returned; for example, "en_us" matches the en_US entry by its short
		// code.
		int i = 0;
		for (i = 0; i < languageMap.size(); i++) {
			if (shortLang && languageMap.get(i).getLangShort().equalsIgnoreCase(name)) {
				break;
			} else if (!shortLang && languageMap.get(i).getLangName().equalsIgnoreCase(name)) {
				break;
			}
		}

		if (i == languageMap.size()) {
			return null;
		}

		return languageMap.get(i);
	}

	public ArrayList<Language> getAvailableLanguages() {
		return availableTranslations;
	}

	/**
	 * Each line has the form xx_YY=Name (Country). Splitting on "=" gives "xx_YY" and "Name
	 * (Country)", and splitting the second part on " (" gives "Name" and "Country)". The trailing
	 * ")" is then dropped to leave "Country", and "xx_YY" split on "_" gives the country short
	 * code "YY".
	 */
	private void addLanguagesToList() throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				Localization.class.getResourceAsStream(pathToLanguageDatabase), "UTF-8"));
		try {
			String currentLine = reader.readLine();

			while (currentLine != null) {
				try {
					String[] langShort = currentLine.split("=");
					String[] temp = currentLine.split("=");
					String[] langFull = temp[1].split(" \\(");
					String[] countryShort = temp[0].split("_");
					String[] countryFull = temp[1].split(" \\(");
					countryFull[1] = countryFull[1].substring(0, countryFull[1].length() - 1);

					languageMap.add(new Language(langFull[0], langShort[0], countryShort[1], countryFull[1],
							pathToFlagImages));
				} catch (Exception e) {
					e.printStackTrace();
				}

				currentLine = reader.readLine();
			}
		} finally {
			reader.close();
		}
	}

	private String getProjectLocalizationPath() {
		// The returned path ends in "/", so callers append the short code directly as the file
		// name.
		return "/veltavel/global/localization/translations/" + localizationFolderName + "/";
	}

	private File getProjectExternalTranslationFolder() {
		return new File(pathToExternalTranslationsFolder.getAbsolutePath() + "/" + localizationFolderName + "/");
	}

	private File getGlobalExternalTranslationFolder() {
		return new File(pathToExternalTranslationsFolder.getAbsolutePath() + "/global/");
	}

	private void loadLocalizationData() {

		String langShort = currentLanguage.getLangShort();
		if (langShort == null || langShort.equals("")) {
			langShort = "en_US";
			System.out.println("Could not fetch language from settings file. Defaulting to english (en_US).");
		}

		// all English variants except en_PT share the en_US translation
		if (langShort.startsWith("en") && !langShort.equals("en_PT")) {
			langShort = "en_US";
		}

		// Both maps are cleared so keys from the previous language do not survive a switch. Any
		// block below that fails leaves its share of entries missing.
		localizationData.clear();
		enLocalizationData.clear();

		// GLOBAL FOR OTHER PLACES

		try {
			File globalExtTranslationResource;
			HashMap<String, String> globalTr;

			globalExtTranslationResource = new File(getGlobalExternalTranslationFolder().getAbsolutePath() + "/"
					+ langShort);

			// An external global file for the language takes precedence over the bundled one.
			if (globalExtTranslationResource.exists()) {
				globalTr = (HashMap<String, String>) Datahandler.loadDataInMapFromFile(
						globalExtTranslationResource.getAbsolutePath(), "=");
			} else {
				globalTr = loadTranslation(pathGlobalTranslations, langShort, "UTF-8");
			}

			localizationData.putAll(globalTr);
		} catch (Exception e) {
			System.out.println("Error trying to load translation: " + pathGlobalTranslations + langShort);
			e.printStackTrace();
		}

		try {
			File globalExtTranslationResourceEn;
			HashMap<String, String> enGlobalTr;

			// The English global map is always loaded, even when the current language is en_US.
			globalExtTranslationResourceEn = new File(getGlobalExternalTranslationFolder().getAbsolutePath() + "/"
					+ "en_US");

			if (globalExtTranslationResourceEn.exists()) {
				enGlobalTr = (HashMap<String, String>) Datahandler.loadDataInMapFromFile(
						globalExtTranslationResourceEn.getAbsolutePath(), "=");
			} else {
				enGlobalTr = loadTranslation(pathGlobalTranslations, "en_US", "UTF-8");
			}

			enLocalizationData.putAll(enGlobalTr);
		} catch (Exception e) {
			System.out.println("Error trying to load translation: " + pathGlobalTranslations + "en_US");
			e.printStackTrace();
		}

		// PROGRAM TRANSLATION

		try {
			File projectExtTranslationResource;
			File projectExtTranslationResourceEn;
			HashMap<String, String> programTr;
			HashMap<String, String> enProgramTr;

			projectExtTranslationResource = new File(getProjectExternalTranslationFolder().getAbsolutePath() + "/"
					+ langShort);
			projectExtTranslationResourceEn = new File(getProjectExternalTranslationFolder().getAbsolutePath() + "/"
					+ "en_US");

			// When the external file for the current language exists, the English program map is
			// also read from the external folder; otherwise both maps come from the classpath. If
			// either load throws, both putAll calls are skipped.
			if (projectExtTranslationResource.exists()) {
				programTr = (HashMap<String, String>) Datahandler.loadDataInMapFromFile(
						projectExtTranslationResource.getAbsolutePath(), "=", "UTF-8");
				enProgramTr = (HashMap<String, String>) Datahandler.loadDataInMapFromFile(
						projectExtTranslationResourceEn.getAbsolutePath(), "=", "UTF-8");
			} else {
				programTr = loadTranslation(getProjectLocalizationPath(), langShort, "UTF-8");
				enProgramTr = loadTranslation(getProjectLocalizationPath(), "en_US", "UTF-8");
			}

			localizationData.putAll(programTr);
			enLocalizationData.putAll(enProgramTr);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			System.out.println("Error trying to load translation: " + getProjectLocalizationPath() + langShort);
			e.printStackTrace();
		}

		// Loads the English program map again on its own, so it is present even when the block
		// above failed. Its entries are put over what that block added.
		try {
			File projectExtTranslationResourceEn;
			HashMap<String, String> enProgramTr;

			projectExtTranslationResourceEn = new File(getProjectExternalTranslationFolder().getAbsolutePath() + "/"
					+ "en_US");

			if (projectExtTranslationResourceEn.exists()) {

				enProgramTr = (HashMap<String, String>) Datahandler.loadDataInMapFromFile(
						projectExtTranslationResourceEn.getAbsolutePath(), "=", "UTF-8");
			} else {

				enProgramTr = loadTranslation(getProjectLocalizationPath(), "en_US", "UTF-8");
			}

			enLocalizationData.putAll(enProgramTr);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			System.out.println("Error trying to load translation: " + getProjectLocalizationPath() + langShort);
			e.printStackTrace();
		}

	}

	/**
	 * Reads key=value lines from a classpath resource and skips lines that start with "//" or are
	 * empty. A missing resource throws, and each caller catches that in its own block.
	 */
	private HashMap<String, String> loadTranslation(String pathToTranslationFolder, String langFilename,
			String characterEncoding) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();

		String loadableFile = pathToTranslationFolder + langFilename;

		InputStream in = this.getClass().getResourceAsStream(loadableFile);

		if (in == null) {
			throw new Exception(" Translation resource was null: " + loadableFile);
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(in, characterEncoding));

		String line = "";
		String[] splitData = new String[2];
		while (null != (line = br.readLine())) {
			if (line.startsWith("//") || line.equals("")) {
				continue;
			}

			try {
				// The line is split on every "=", so "a=b=c" stores only "b". A line such as "a="
				// yields a single part, throws on index 1 and is skipped.
				splitData = line.split("=");
				map.put(splitData[0], splitData[1]);
			} catch (Exception e) {

				continue;
			}
		}
		in.close();
		br.close();
		return map;
	}

	/**
	 * Reverse lookup by case-insensitive value in the current map only, not the English map. With
	 * HashMap order, either key may come back when two keys share a value; "" is returned when
	 * none match.
	 */
	public String getKeyForTranslation(String value) {
		for (Map.Entry<String, String> entry : localizationData.entrySet()) {
			if (entry.getValue().toLowerCase().equals(value.toLowerCase())) {
				return entry.getKey();
			}
		}

		return "";
	}

	/**
	 * The accessible name holds the untranslated key; the text is set to its translation and the
	 * key is written back, so a later call after a language switch translates from the key again.
	 */
	public void trC(JLabel comp) {
		String curText = comp.getAccessibleContext().getAccessibleName();
		comp.setText(tr(curText));

		comp.getAccessibleContext().setAccessibleName(curText);
	}

	public void trC(JButton comp) {
		String curText = comp.getAccessibleContext().getAccessibleName();
		comp.setText(tr(curText));

		comp.getAccessibleContext().setAccessibleName(curText);
	}

	public void trC(JToggleButton comp) {
		String curText = comp.getAccessibleContext().getAccessibleName();
		comp.setText(tr(curText));

		comp.getAccessibleContext().setAccessibleName(curText);
	}

	public void trC(JMenu comp) {
		String curText = comp.getAccessibleContext().getAccessibleName();
		comp.setText(tr(curText));

		comp.getAccessibleContext().setAccessibleName(curText);
	}

	public void trC(JMenuItem comp) {
		String curText = comp.getAccessibleContext().getAccessibleName();
		comp.setText(tr(curText));

		comp.getAccessibleContext().setAccessibleName(curText);
	}

	public void trC(JPanel comp) {
		String curText = comp.getAccessibleContext().getAccessibleName();
		// A JPanel has no text, so the translation goes to the component name instead.
		comp.setName(tr(curText));

		comp.getAccessibleContext().setAccessibleName(curText);
	}

	/**
	 * The border must be a TitledBorder. The title itself is the key and is replaced, so a later
	 * call looks up the already translated title.
	 */
	public void trTitle(JPanel comp) {
		String curText = ((TitledBorder) comp.getBorder()).getTitle();
		((TitledBorder) comp.getBorder()).setTitle(tr(curText));
	}

	public void trC(JLabel comp, String text) {
		// The tooltip is translated from its own key, separate from the component's key.
		trC(comp);
		comp.setToolTipText(tr(text));
	}

	public void trC(JButton comp, String text) {
		trC(comp);
		comp.setToolTipText(tr(text));
	}

	public void trC(JToggleButton comp, String text) {
		trC(comp);
		comp.setToolTipText(tr(text));
	}

	public void trC(JMenu comp, String text) {
		trC(comp);
		comp.setToolTipText(tr(text));
	}

	public void trC(JMenuItem comp, String text) {
		trC(comp);
		comp.setToolTipText(tr(text));
	}

	public void trC(JPanel comp, String text) {
		trC(comp);
		comp.setToolTipText(tr(text));
	}

	/**
	 * Lookup order is the current map, then the English map unless the language is en_US, then the
	 * key itself; for example, a key "save" absent from both maps is returned as "save". For en_GB
	 * the English check runs, but both maps were already loaded from en_US files.
	 */
	public String tr(String key) {
		if (localizationData.containsKey(key)) {
			String returnString = localizationData.get(key);
			return returnString;
		} else if (!currentLanguage.getLangShort().equals("en_US") && enLocalizationData.containsKey(key)) {
			String returnString = enLocalizationData.get(key);
			return returnString;
		} else {
			return key;
		}
	}

	/**
	 * Reads bundled classpath files on every call, ignoring the external folder and the cached
	 * maps. Program entries override global ones. If either resource is missing, the exception
	 * skips both putAll calls and the key is returned.
	 */
	public String tr(String key, String lang) {
		HashMap<String, String> localizations = new HashMap<String, String>();
		try {
			HashMap<String, String> globalLocal = loadTranslation(pathGlobalTranslations, lang, "UTF-8");
			HashMap<String, String> programLocal = loadTranslation(getProjectLocalizationPath(), lang, "UTF-8");

			localizations.putAll(globalLocal);
			localizations.putAll(programLocal);

		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Failed to load localization data");
		}

		if (localizations.containsKey(key)) {
			String returnString = localizations.get(key);
			return returnString;
		} else {
			return key;
		}
	}

	/**
	 * Creates the instance on first call. currentLanguage is set only by start or
	 * setProgramLanguage, so one of those must run before tr is used.
	 */
	public static Localization getS() {
		if (localization == null) {
			localization = new Localization();
		}
		return localization;
	}
}
