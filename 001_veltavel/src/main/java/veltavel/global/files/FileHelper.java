/*
 * Static file helpers that read classpath resources, read and write key/value property files,
 * replace one property line in place, create missing files and zip a folder tree. The
 * single-property setter works through readLines and writeLines, which use Commons IO with UTF-8.
 * The map-based readers and writer use their own loops and store = inside values as <|EQUALS|>.
 * Most methods catch exceptions, print them, and return an empty or default result instead of
 * throwing.
 */
package veltavel.global.files;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import veltavel.global.threads.BackgroundThread;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringEscapeUtils;

public abstract class FileHelper {
	/**
	 * Read once from the system property when the class loads; callers use it to join path parts.
	 */
	public static final String fileSeparator = System.getProperty("file.separator");

	static {
		new ArrayList<String>();
	}

	/**
	 * Reads in a resource file as a String.
	 *
	 * @param resourceName
	 *            the absolute path to the resource file
	 * @return the contents of the file
	 * @throws ClassNotFoundException
	 * @throws IOException
	 */
	public static String readResourceText(final String resourceName) throws IOException, ClassNotFoundException {
		final InputStream inputStream = Class.forName(FileHelper.class.getName()).getResourceAsStream(resourceName);
		if (inputStream == null) {
			throw new FileNotFoundException("Resource not found, was null.");
		}
		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final byte[] buf = new byte[1024];
		int written;
		// The loop ends as soon as read returns 0 or -1.
		while ((written = inputStream.read(buf)) > 0) {
			baos.write(buf, 0, written);
		}
		inputStream.close();
		// Bytes are decoded only after the whole stream is buffered, so a multi-byte UTF-8
		// character split across two 1024-byte reads still decodes intact.
		final String data = new String(baos.toByteArray(), "UTF-8");
		return data;
	}

	/**
	 * Checks the size of a resource and returns the result in megabytes.
	 *
	 * @param resourceName
	 *            the absolute path to the resource file
	 * @return the size of the file in megabytes (0 if an error occurs)
	 */
	public static double getResourceSizeMb(final String resourceName) {
		try {
			final InputStream inputStream = Class.forName(FileHelper.class.getName()).getResourceAsStream(resourceName);
			if (inputStream == null) {
				throw new FileNotFoundException("Resource not found, was null.");
			}
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final byte[] buf = new byte[1024];
			int size = 0;
			int written;
			while ((written = inputStream.read(buf)) > 0) {
				baos.write(buf, 0, written);
				size += written;
			}
			inputStream.close();
			return size / 1024.0 / 1024.0;
		} catch (final Exception e) {
			System.out.println("Error calculating resource size: " + resourceName);
			e.printStackTrace();
			// Any failure, including a missing resource, gives 0.0 instead of an exception.
			return 0.0;
		}
	}

	/**
	 * Starts a {@code BackgroundThread} for the argument at maximum priority.
	 *
	 * @param cmd
	 *            the argument passed to the background thread
	 */
	public static void runInBackground(final String cmd) {
		// Returns as soon as the thread has started and does not wait for it to finish.
		final BackgroundThread bt = new BackgroundThread(cmd);
		bt.setPriority(Thread.MAX_PRIORITY);
		bt.start();
	}

	/**
	 * Sets the value of a property in a config file
	 * ({@code filePath} must be absolute).
	 *
	 * @param property
	 *            the name of the property to set
	 * @param value
	 *            the value to set the property to
	 * @param filePath
	 *            the absolute file path
	 */
	public static void setPropertyValue(final String filePath, final String property, final String value) {
		final String filePathCopy = filePath;
		final String propertyCopy = property;
		final String valueCopy = value;
		final String delim = "=";
		// Creating the file first means readLines always gets an existing, possibly empty, file.
		createFileIfMissing(filePathCopy);
		// Java-style escaping turns a backslash into two and a newline into \n, so the value stays
		// on one line.
		final String escapedValue = StringEscapeUtils.escapeJava(valueCopy);
		List list = readLines(filePathCopy);
		if (list != null) {
			String currentLine = null;
			for (int i = 0; i < list.size(); i++) {
				currentLine = (String) list.get(i);
				// A match needs the exact prefix property + "=". For property "ted", the line
				// "ted=5" matches, but "ted = 5" and "teddy=5" do not. Only the first match is
				// replaced.
				if ((currentLine != null) && !currentLine.equals("") && !currentLine.startsWith("#") && currentLine.startsWith(propertyCopy + delim)) {
					// write the property, and return!
					list.set(i, propertyCopy + delim + escapedValue);
					writeLines(filePathCopy, list);
					return;
				}
			}
		}
		// No line matched, so the pair is appended as the last line and the whole list is written
		// back.
		list.add(propertyCopy + delim + escapedValue);
		writeLines(filePathCopy, list);
	}

	/**
	 * The returned {@code HashMap} contains all key-value pairs found in the
	 * file at {@code filePath}.
	 * <p>
	 * The {@code filePath} parameter must be the absolute path to the properties file.
	 * <p>
	 * Lines in the properties file are split using the {@code delimiter} argument.
	 *
	 * @param filePath
	 *            the absolute path to the properties file
	 * @param delimiter
	 *            a string identifying how lines in the file are split
	 * @return a map containing all property values found
	 */
	public static Map readProperties(final String filePath, final String delimiter) {
		// The delimiter is a regular expression for String.split, so a delimiter such as "|" or
		// "." must be escaped by the caller.
		final HashMap resultMap = new HashMap();
		try {
			final FileInputStream fis = new FileInputStream(filePath);
			final BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
			String s = "";
			String[] keyValue = null;
			while (s != null) {
				s = reader.readLine();
				if (s != null) {
					try {
						// With delimiter "=", "lang=en" maps lang to "en". Both "lang=" and "lang"
						// map lang to "", because split drops trailing empty strings. "a=b=c"
						// keeps only "b". A repeated key keeps the value from its last line.
						keyValue = s.split(delimiter);
						if (keyValue.length < 2) {
							resultMap.put(keyValue[0], "");
						} else {
							// Turns <|EQUALS|> back into =, undoing the escaping done by
							// writeProperties.
							resultMap.put(keyValue[0], keyValue[1].replace("<|EQUALS|>", "="));
						}
					} catch (final Exception e) {
					}
				}
			}
			fis.close();
			reader.close();
		} catch (final Exception e) {
			// A file that cannot be opened gives an empty map; pairs read before a later failure
			// are kept.
			e.printStackTrace();
		}
		return resultMap;
	}
	
	/**
	 * The returned {@code HashMap} contains all key-value pairs found in the
	 * file at {@code filePath}, read with the given charset.
	 * <p>
	 * The {@code filePath} parameter must be the absolute path to the properties file.
	 * <p>
	 * Lines in the properties file are split using the {@code delimiter} argument.
	 *
	 * @param filePath
	 *            the absolute path to the properties file
	 * @param delimiter
	 *            a string identifying how lines in the file are split
	 * @param charset
	 *            the name of the charset used to read the file
	 * @return a map containing all property values found
	 */
public static Map readPropertiesWithCharset(final String filePath, final String delimiter, final String charset) {
	// Parses lines the same way as readProperties, but decodes with the named charset. An unknown
	// charset name makes the reader constructor throw, which yields an empty map.
	final HashMap resultMap = new HashMap();
	try {
		final FileInputStream fis = new FileInputStream(filePath);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(fis, charset));
		String s = "";
		String[] keyValue = null;
		while (s != null) {
			s = reader.readLine();
			if (s != null) {
				try {
					keyValue = s.split(delimiter);
					if (keyValue.length < 2) {
						resultMap.put(keyValue[0], "");
					} else {
						resultMap.put(keyValue[0], keyValue[1].replace("<|EQUALS|>", "="));
					}
				} catch (final Exception e) {
				}
			}
		}
		fis.close();
		reader.close();
	} catch (final Exception e) {
		e.printStackTrace();
	}
	return resultMap;
}

	/**
	 * Writes the contents of the {@code HashMap} argument to a text file. Each property and value pair
	 * is separated by the {@code delimiter} argument.
	 *
	 * @param filePath the absolute path to the properties file
	 * @param props a map with keys and values to be written to the file
	 * @param delimiter a string identifying how lines in the file are split
	 */
	public static void writeProperties(final String filePath, final HashMap props, final String delimiter) {
		try {
			final File f = new File(filePath);
			// createNewFile does nothing for an existing file; FileWriter then truncates it, so
			// afterwards the file holds only the map's pairs.
			f.createNewFile();
			final FileWriter fw = new FileWriter(filePath);
			final BufferedWriter writer = new BufferedWriter(fw);
			try {
			final String newLine = System.getProperty("line.separator");
			String key;
			String keyClean;
			for (final Iterator it = props.keySet().iterator(); it.hasNext();) {
				key = (String) it.next();
				keyClean = key;
				// Null or empty keys are skipped, and lines come out in HashMap iteration order,
				// not in any earlier order.
				if ((keyClean != null) && !keyClean.isEmpty()) {
					// Each = in a value is stored as <|EQUALS|>, so "a=b" is written as
					// "a<|EQUALS|>b" and survives a later split on "=".
					writer.write(keyClean + delimiter + ((String) props.get(keyClean)).replace("=", "<|EQUALS|>") + newLine);
				}
			}
			} finally {
				writer.close();
				fw.close();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The returned {@code List} contains all lines of a text file; the file is
	 * created first if it does not exist.
	 *
	 * @param filePath the absolute path to the text file
	 * @return the lines from the file.
	 */
	private static List readLines(final String filePath) {
		// Starts as an empty mutable list, so a read failure still returns a list that
		// setPropertyValue can append to.
		List lines = new ArrayList();
		try {
			final File f = new File(filePath);
			createFileIfMissing(filePath);
			lines = FileUtils.readLines(f, "UTF-8");
		} catch (final IOException e) {
			System.out.println(e);
			e.printStackTrace();
		}
		return lines;
	}

	/**
	 * Writes a list of {@code Strings} to a file, separated by a new line.
	 *
	 * @param filePath the absolute path to the text file
	 * @param lines a list of strings that should be written to the file
	 */
	private static void writeLines(final String filePath, final List lines) {
		try {
			final File f = new File(filePath);
			// Replaces the file's contents, writing each element followed by the platform line
			// separator.
			FileUtils.writeLines(f, "UTF-8", lines);
		} catch (final IOException e) {
			System.out.println(e);
			e.printStackTrace();
		}
	}

	/**
	 * Creates a file if the path argument does not exist.
	 *
	 * @param filePath the absolute path to the file
	 * @return true if the file was created, false otherwise
	 */
	public static boolean createFileIfMissing(final String filePath) {
		// A bare file name has no parent, so getParentFile returns null; the exception is caught
		// and printed, and false is returned.
		try {
			final File file = new File(filePath);
			// An existing path, file or directory, is left as it is and gives false.
			if (file.exists()) {
				return false;
			}

			// If the parent folder of the file doesn't exist yet, create it
			file.getParentFile().mkdirs();

			// Create the file
			file.createNewFile();
			return true;
		} catch (final Exception e) {
			System.out.println("Could not create file: " + filePath);
			e.printStackTrace();
		}
		return false;
	}
	
	@SuppressWarnings("resource")
	public static void zipFolder(final File src, final File dest, final List<String> ignoreFiles) throws IOException {
		// The parent folder of dest is created only when dest does not exist yet.
		if(!dest.exists())
			dest.getParentFile().mkdirs();
		final List<File> files = new ArrayList<File>();
		File fileC;

		// collects files at most three directory levels deep
		for (File f : src.listFiles()) {
			// Only a top-level directory can be excluded as a whole. In second-level directories
			// each file is checked by its own path, and directories at the third level are not
			// read.
			if (!f.isDirectory()) {
				if(!isExcluded(f.getAbsolutePath(), ignoreFiles)) {
					files.add(f);
				}
			} else {
				if(!isExcluded(f.getAbsolutePath(), ignoreFiles)) {
					for (File f2 : f.listFiles()) {
						if (!f2.isDirectory()) {
							if(!isExcluded(f2.getAbsolutePath(), ignoreFiles)) {
								files.add(f2);
							}
						} else {
							for (File f3 : f2.listFiles()) {
								if (!f3.isDirectory() && !isExcluded(f3.getAbsolutePath(), ignoreFiles)) {
									files.add(f3);
								}
							}
						}

					}
				}
			}

		}
		final File[] filesToZip = files.toArray(new File[] {});
		for (int i = 0; i < filesToZip.length; i++) {
			fileC = filesToZip[i];
			if (fileC != null) {
				fileC.length();
			}
		}
		final ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(dest)));
		BufferedInputStream in = null;
		final byte[] data = new byte[1024];
		for (final File file : filesToZip) {
			// Empty files get no zip entry at all.
			if ((file == null) || (file.length() <= 0) || (file == dest)) {
				continue;
			}
			in = new BufferedInputStream(new FileInputStream(file), (int) file.length());

			// entry name relative to src, always with forward slashes
			final String result = file.getAbsolutePath().replace(new File(src.getAbsolutePath()).getAbsolutePath() + File.separator,
					"").replace(src.getAbsolutePath(), "").replace(src.getAbsolutePath().replace("/", "\\"),
					"").replace(src.getAbsolutePath().replace("\\", "/"), "").replace("\\", "/");
			out.putNextEntry(new ZipEntry(result));
			int count;
			while ((count = in.read(data)) != -1) {
				out.write(data, 0, count);
			}
			out.closeEntry();
			in.close();
		}
		out.flush();
		// Closing out writes the zip's central directory; if an exception ends the method before
		// this, dest is left incomplete.
		out.close();
	}
	
	/**
	 * Compares whole paths, ignoring case, so ignoreFiles must hold absolute paths; for example
	 * C:\W\a.txt matches c:\w\A.TXT.
	 */
	private static boolean isExcluded(final String path, final List<String> ignoreFiles) {
		for (String s : ignoreFiles) {
			if (s.equalsIgnoreCase(path)) {
				return true;
			}
		}
		return false;
	}
}
