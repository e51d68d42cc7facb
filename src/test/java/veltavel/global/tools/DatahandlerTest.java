/*
 * Checks Datahandler's ini helpers on files under a temporary folder. iniGet gives null for a
 * missing file or key, iniSet creates the file and rewrites an existing key's line in place, and
 * iniGet trims values where iniGetAlternative does not. A map written with a delimiter reads back
 * equal.
 */
package veltavel.global.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatahandlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void iniSetReplacesTheKeyLineAndIniGetReadsItBack() throws Exception {
		String path = new File(tmp.getRoot(), "settings/new.ini").getPath();
		assertNull(Datahandler.iniGet(path, "motd"));

		Datahandler.iniSet(path, "motd", "old");
		// The value holds '=' and a trailing space, so only the first '=' may split key from
		// value.
		Datahandler.iniSet(path, "welcome", "a=b ");
		Datahandler.iniSet(path, "motd", "new");

		// motd keeps its first position: the second set replaced its line instead of appending.
		assertEquals(Arrays.asList("motd=new", "welcome=a=b "), Datahandler.readLinesFromFileToList(path));
		assertEquals("new", Datahandler.iniGet(path, "motd"));
		assertEquals("a=b", Datahandler.iniGet(path, "welcome"));
		assertEquals("a=b ", Datahandler.iniGetAlternative(path, "welcome"));
		// "mot" is a prefix of "motd" but must not match it.
		assertNull(Datahandler.iniGet(path, "mot"));
	}

	@Test
	public void mapWrittenToFileIsReadBackWithDelimitersInValues() {
		String path = new File(tmp.getRoot(), "signs.ini").getPath();
		HashMap<String, String> signs = new HashMap<String, String>();
		signs.put("1.64.2", "x=y;line two");
		// An empty value and a key with a negative number must survive the write and read too.
		signs.put("3.70.-5", "");

		Datahandler.writeMapToFile(path, signs, "=", "UTF-8");

		assertEquals(signs, Datahandler.loadDataInMapFromFile(path, "=", "UTF-8"));
	}
}
