package veltavel.global.tools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * A settings file of "key=value" lines with comment lines. Subclasses give the default values and
 * the comments. Loading adds each default the file lacks to it, under its comment; a new file
 * starts with the file comment. The values are kept in memory: the first getter loads the file if
 * loadSettings() has not run yet, and loadSettings() reads it again.
 */
public abstract class AbstractSettingsHandler {

	protected File pathToSettingsFile;
	private String missingSettingDefaultValue;
	private HashMap<String, String> settings;

	/**
	 * missingSettingDefaultValue is returned for a key that is neither in the file nor among the
	 * defaults.
	 */
	public AbstractSettingsHandler(File pathToSettingsFile, String missingSettingDefaultValue) {
		this.pathToSettingsFile = pathToSettingsFile;
		this.missingSettingDefaultValue = missingSettingDefaultValue;
	}

	/** Called at the start of each load, e.g. to prepare a new file. */
	public void init() {
	}

	public abstract HashMap<String, String> getDefaultSettings();

	/** Comments for the keys, written above a key when it is added to the file. */
	public HashMap<String, String> getSettingComments() {
		return new HashMap<String, String>();
	}

	public String getFormattedComment(String comment) {
		return getCommentStartFormat() + comment;
	}

	public String getCommentStartFormat() {
		return "# ";
	}

	/** The comment line that starts a new file, or null for none. */
	public String getFileComment() {
		return null;
	}

	/**
	 * Reads the file. Keys and values are trimmed, blank and comment lines skipped, and a repeated
	 * key keeps its last value.
	 */
	public void loadSettings() {
		init();
		String path = pathToSettingsFile.getAbsolutePath();
		Datahandler.createFile(path);
		List lines = Datahandler.readLinesFromFileToList(path);
		String commentStart = getCommentStartFormat().trim();

		HashMap<String, String> loaded = new HashMap<String, String>();
		for (Object line : lines) {
			String text = ((String) line).trim();
			int index = text.indexOf('=');
			if (text.isEmpty() || (!commentStart.isEmpty() && text.startsWith(commentStart)) || index <= 0) {
				continue;
			}
			loaded.put(text.substring(0, index).trim(), text.substring(index + 1).trim());
		}

		List<String> added = new ArrayList<String>();
		if (lines.isEmpty() && getFileComment() != null) {
			added.add(getFileComment());
		}
		HashMap<String, String> defaults = getDefaultSettings();
		HashMap<String, String> comments = getSettingComments();
		for (String key : new TreeSet<String>(defaults.keySet())) {
			if (!loaded.containsKey(key)) {
				if (comments != null && comments.get(key) != null) {
					added.add(getFormattedComment(comments.get(key)));
				}
				added.add(key + "=" + defaults.get(key));
				loaded.put(key, defaults.get(key));
			}
		}
		if (!added.isEmpty()) {
			lines.addAll(added);
			Datahandler.writeLinesFromListToFile(path, lines);
		}

		settings = loaded;
	}

	/** Stores the value in memory and in the file; a key new to the file gets its comment above it. */
	public void saveSetting(String key, String value) {
		if (settings == null) {
			loadSettings();
		}
		String path = pathToSettingsFile.getAbsolutePath();
		HashMap<String, String> comments = getSettingComments();
		if (Datahandler.iniGet(path, key) == null && comments != null && comments.get(key) != null) {
			Datahandler.appendLineToFile(path, getFormattedComment(comments.get(key)));
		}
		Datahandler.iniSet(path, key, value);
		settings.put(key, value);
	}

	/** Returns the value, or the missing-setting value for a key without one. */
	public String getValueForSetting(String key) {
		if (settings == null) {
			loadSettings();
		}
		String value = settings.get(key);
		return value == null ? missingSettingDefaultValue : value;
	}

	/** "true" or "false" in any case; any other value gives defaultValue. */
	public boolean getValueForSettingAsBoolean(String key, boolean defaultValue) {
		String value = getValueForSetting(key);
		if ("true".equalsIgnoreCase(value)) {
			return true;
		} else if ("false".equalsIgnoreCase(value)) {
			return false;
		}
		return defaultValue;
	}

	/** A value that is not a whole number gives defaultValue. */
	public int getValueForSettingAsInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(getValueForSetting(key));
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public String getMissingSettingDefaultValue() {
		return missingSettingDefaultValue;
	}
}
