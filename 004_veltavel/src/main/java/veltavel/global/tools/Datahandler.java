package veltavel.global.tools;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;

import veltavel.global.process.JavaProcess;
import veltavel.global.process.JavaProcessRunnable;
import veltavel.global.threads.ThreadOpenURL;

/**
 * Static file helpers shared by the programs. Text files are read and written as UTF-8. An ini file
 * holds "key=value" lines: the key is the text before the first "=", the value all text after it.
 * Failures are printed and give an empty or negative result instead of an exception, unless the
 * method declares one.
 */
public abstract class Datahandler {

	/**
	 * Returns the trimmed value of the first line of the ini file starting with key + "=", or null
	 * when there is no such line or the file cannot be read.
	 */
	public static String iniGet(String pathToFile, String key) {
		String value = iniGetAlternative(pathToFile, key);
		return value == null ? null : value.trim();
	}

	/**
	 * Like iniGet, but the value is returned as written, spaces included (for texts such as dialog
	 * pages).
	 */
	public static String iniGetAlternative(String pathToFile, String key) {
		File file = new File(pathToFile);
		if (!file.isFile()) {
			return null;
		}
		for (Object line : readLinesFromFileToList(pathToFile)) {
			if (((String) line).startsWith(key + "=")) {
				return ((String) line).substring(key.length() + 1);
			}
		}
		return null;
	}

	/**
	 * Replaces the value of the first line starting with key + "=", or appends the line when there
	 * is none. The file is created if missing.
	 */
	public static void iniSet(String pathToFile, String key, String value) {
		createFile(pathToFile);
		List lines = readLinesFromFileToList(pathToFile);
		for (int i = 0; i < lines.size(); i++) {
			if (((String) lines.get(i)).startsWith(key + "=")) {
				lines.set(i, key + "=" + value);
				writeLinesFromListToFile(pathToFile, lines);
				return;
			}
		}
		lines.add(key + "=" + value);
		writeLinesFromListToFile(pathToFile, lines);
	}

	/**
	 * Creates the file, and its folders, if it does not exist. Returns true if it was created.
	 */
	public static boolean createFile(String pathToFile) {
		File file = new File(pathToFile);
		if (file.exists()) {
			return false;
		}
		try {
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			return file.createNewFile();
		} catch (IOException e) {
			System.out.println("Could not create file: " + pathToFile);
			e.printStackTrace();
			return false;
		}
	}

	/** Creates the folder and any missing parent folders. Returns true if the folder exists afterwards. */
	public static boolean createFolder(String pathToFolder) {
		File folder = new File(pathToFolder);
		return folder.mkdirs() || folder.isDirectory();
	}

	/** Deletes the folder with everything in it. */
	public static void removeFolder(String pathToFolder) {
		FileUtils.deleteQuietly(new File(pathToFolder));
	}

	/**
	 * Throws an IOException telling why the name cannot be used as a folder name, e.g. an empty
	 * name or one holding a character that some file systems refuse.
	 */
	public static void validateFolderName(String name) throws IOException {
		if (name == null || name.trim().isEmpty()) {
			throw new IOException("The name is empty.");
		}
		for (char c : name.toCharArray()) {
			if ("\\/:*?\"<>|".indexOf(c) >= 0 || c < 32) {
				throw new IOException("The name contains a character that is not allowed: " + c);
			}
		}
		if (name.endsWith(".") || name.endsWith(" ")) {
			throw new IOException("The name cannot end with a dot or a space.");
		}
	}

	/**
	 * Returns the lines of a text file in a mutable list, which is empty when the file cannot be
	 * read.
	 */
	public static List readLinesFromFileToList(String pathToFile) {
		try {
			return new ArrayList<String>(FileUtils.readLines(new File(pathToFile), "UTF-8"));
		} catch (IOException e) {
			System.out.println("Could not read file: " + pathToFile);
			return new ArrayList<String>();
		}
	}

	/** Writes each element of the list as one line, replacing the file's content. */
	public static void writeLinesFromListToFile(String pathToFile, List lines) {
		try {
			FileUtils.writeLines(new File(pathToFile), "UTF-8", lines);
		} catch (IOException e) {
			System.out.println("Could not write file: " + pathToFile);
			e.printStackTrace();
		}
	}

	public static void appendLineToFile(String pathToFile, String line) {
		try {
			FileUtils.writeStringToFile(new File(pathToFile), line + System.getProperty("line.separator"), "UTF-8", true);
		} catch (IOException e) {
			System.out.println("Could not write file: " + pathToFile);
			e.printStackTrace();
		}
	}

	/** Removes every line equal to the given one; "" removes the blank lines. */
	public static void removeLineFromFile(String pathToFile, String line) {
		List lines = readLinesFromFileToList(pathToFile);
		if (lines.removeAll(java.util.Collections.singleton(line))) {
			writeLinesFromListToFile(pathToFile, lines);
		}
	}

	/** Removes every line starting with the given text. */
	public static void removeLineFromFileThatStartsWith(String pathToFile, String start) {
		List lines = readLinesFromFileToList(pathToFile);
		List<String> kept = new ArrayList<String>();
		for (Object line : lines) {
			if (!((String) line).startsWith(start)) {
				kept.add((String) line);
			}
		}
		if (kept.size() != lines.size()) {
			writeLinesFromListToFile(pathToFile, kept);
		}
	}

	/** Empties the file. */
	public static void removeAllLinesFromFile(String pathToFile) {
		writeLinesFromListToFile(pathToFile, new ArrayList<String>());
	}

	public static Map<String, String> loadDataInMapFromFile(String pathToFile, String delimiter) {
		return loadDataInMapFromFile(pathToFile, delimiter, "UTF-8");
	}

	/**
	 * Reads "key[delimiter]value" lines into a map, splitting at the first delimiter. Lines without
	 * the delimiter are skipped; a repeated key keeps its last value. A file that cannot be read
	 * gives an empty map.
	 */
	public static Map<String, String> loadDataInMapFromFile(String pathToFile, String delimiter, String charset) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			for (String line : FileUtils.readLines(new File(pathToFile), charset)) {
				int index = line.indexOf(delimiter);
				if (index > 0) {
					map.put(line.substring(0, index), line.substring(index + delimiter.length()));
				}
			}
		} catch (IOException e) {
			System.out.println("Could not read file: " + pathToFile);
		}
		return map;
	}

	/** Writes the map as "key[delimiter]value" lines, replacing the file's content. */
	public static void writeMapToFile(String pathToFile, HashMap<String, String> map, String delimiter, String charset) {
		List<String> lines = new ArrayList<String>();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			lines.add(entry.getKey() + delimiter + entry.getValue());
		}
		try {
			FileUtils.writeLines(new File(pathToFile), charset, lines);
		} catch (IOException e) {
			System.out.println("Could not write file: " + pathToFile);
			e.printStackTrace();
		}
	}

	/** Copies a file, creating the target's folders. Returns false on failure. */
	public static boolean copyfile(String source, String target) {
		try {
			FileUtils.copyFile(new File(source), new File(target));
			return true;
		} catch (IOException e) {
			System.out.println("Could not copy " + source + " to " + target);
			e.printStackTrace();
			return false;
		}
	}

	/** Copies a folder with everything in it. Returns false on failure. */
	public static boolean copyFolder(String source, String target) {
		try {
			FileUtils.copyDirectory(new File(source), new File(target));
			return true;
		} catch (IOException e) {
			System.out.println("Could not copy " + source + " to " + target);
			e.printStackTrace();
			return false;
		}
	}

	/** Returns the content of the file, or null when it cannot be read. */
	public static byte[] getBytesFromFile(File file) {
		try {
			return FileUtils.readFileToByteArray(file);
		} catch (IOException e) {
			System.out.println("Could not read file: " + file);
			return null;
		}
	}

	/** Writes the bytes as the file's content. Returns false on failure. */
	public static boolean writeByteArrayToFile(String pathToFile, byte[] data) {
		try {
			FileUtils.writeByteArrayToFile(new File(pathToFile), data);
			return true;
		} catch (IOException e) {
			System.out.println("Could not write file: " + pathToFile);
			e.printStackTrace();
			return false;
		}
	}

	public static void copyStringToClipBoard(String text) {
		StringSelection selection = new StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
	}

	/**
	 * Returns the body of the web page, its lines joined by "\n" without a final line break.
	 */
	public static String getContentFromWebpage(String url) throws IOException {
		URLConnection connection = new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(30000);
		BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
		try {
			StringBuilder content = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				if (content.length() > 0) {
					content.append("\n");
				}
				content.append(line);
			}
			return content.toString();
		} finally {
			reader.close();
		}
	}

	/** Returns the current date and time as "yyyy-MM-dd HH:mm:ss". */
	public static String getCurrentTimeStamp() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Opens the folder in the system's file browser. */
	public static void openFolder(String pathToFolder) throws IOException {
		Desktop.getDesktop().open(new File(pathToFolder));
	}

	/** Opens the address in the default browser, off the calling thread. */
	public static void openURL(String url) {
		new ThreadOpenURL(url).start();
	}

	/**
	 * Starts "java -Xms[minMemory]M -Xmx[maxMemory]M -jar [jarName]" in the folder, with the Java
	 * that runs this program. onEnded, if not null, is told when the program ends.
	 */
	public static JavaProcess launchJarFile(File folder, String jarName, String minMemory, String maxMemory,
			JavaProcessRunnable onEnded) throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		ProcessBuilder builder = new ProcessBuilder(java, "-Xms" + minMemory + "M", "-Xmx" + maxMemory + "M", "-jar", jarName);
		builder.directory(folder);
		builder.inheritIO();
		return new JavaProcess(builder.start(), onEnded);
	}
}
