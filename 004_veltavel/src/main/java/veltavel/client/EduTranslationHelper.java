package veltavel.client;

/**
 * Settings of a lang-file translator: the folder the lang files are read from, whether that
 * folder is outside the class path, the file ending, the text between key and value, and whether
 * keys are matched ignoring case.
 */
public class EduTranslationHelper {

	private final String langFolder;
	private final boolean externalFolder;
	private final String fileEnding;
	private final String separator;
	private final boolean ignoreCase;

	public EduTranslationHelper(String langFolder, boolean externalFolder, String fileEnding, String separator, boolean ignoreCase) {
		this.langFolder = langFolder;
		this.externalFolder = externalFolder;
		this.fileEnding = fileEnding;
		this.separator = separator;
		this.ignoreCase = ignoreCase;
	}
}
