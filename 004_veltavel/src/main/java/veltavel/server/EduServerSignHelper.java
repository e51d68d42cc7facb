package veltavel.server;

import java.io.File;
import java.util.HashMap;

import veltavel.global.tools.Datahandler;

/**
 * Class takes care of map sign data saving, loading and modifying
 */
public class EduServerSignHelper {

	/**
	 * Keys are "x.y.z_i" for text line i (0 to 3) and "x.y.z_b" for the big-sign flag.
	 */
	private static HashMap<String, String> eduSignData= new HashMap<String, String>();
	
	/**
	 * Loads map sign data to map.
	 */
	@SuppressWarnings("unchecked")
	public static void loadSignDataToMap() {
		File file = new File(EduServerSettings.getS().pathMapSignLocationsFile);
		if (!file.exists()) Datahandler.createFile(EduServerSettings.getS().pathMapSignLocationsFile);
		
		// Replaces the whole in-memory map with the file contents.
		eduSignData = (HashMap<String, String>) Datahandler.loadDataInMapFromFile(EduServerSettings.getS().pathMapSignLocationsFile, "=", "UTF-8");
	}
	
	/**
	 * Sign exist in 3 dimensional coordinates?
	 * @param x
	 * @param y
	 * @param z
	 * @return
	 */
	public static boolean containsLocation(int x, int y, int z) {
		// E.g. (1, 64, -3) checks "1.64.-3_0" to "1.64.-3_3". A size flag alone does not count as
		// a sign.
		String location = Integer.toString(x)+"."+Integer.toString(y)+"."+Integer.toString(z)+"_";
		for (int i=0;i<4;i++) {
			if (eduSignData.containsKey(location+i)) return true;
		}
		return false;
	}
	
	/**
	 * Removes sign data from map
	 * @param x
	 * @param y
	 * @param z
	 */
	 public static void removeSign(int x, int y, int z) {
		String location = Integer.toString(x) + "." + Integer.toString(y) + "." + Integer.toString(z) + "_";
		for (int i = 0; i < 4; i++) {
			eduSignData.remove(location + i); // based on index, remove data
		}
		// The size flag is removed too, so no orphan "_b" entry stays.
		eduSignData.remove(location + "b"); // b = stands for big sign
	}
	
	public static void saveSignDataToFile() {
		// Writes the whole map; entries removed in memory disappear from the file.
		Datahandler.writeMapToFile(EduServerSettings.getS().pathMapSignLocationsFile, eduSignData, "=", "UTF-8");
	}
	
	/**
	 * Saves sign data to map
	 * @param x
	 * @param y
	 * @param z
	 * @param data
	 */
	public static void saveSignData(int x, int y, int z, String[] data) {
		String location = Integer.toString(x)+"."+Integer.toString(y)+"."+Integer.toString(z)+"_";
		
		// data needs at least four elements; only the first four are stored.
		for (int i=0;i<4;i++) eduSignData.put(location+i, data[i]);
	}
	
	/**
	 * Gets if sign is big or not
	 * @param x
	 * @param y
	 * @param z
	 */
	public static boolean getSignSize(int x, int y, int z) {
		String location = Integer.toString(x)+"."+Integer.toString(y)+"."+Integer.toString(z)+"_b"; // b = stands for big sign
		
		// Reading a sign without a flag stores false, so this getter adds an entry to the map.
		if (!eduSignData.containsKey(location)) {
			saveSignSize(x,y,z,false);
			return false;
		}
				
		// Only the exact value "true" means big.
		return eduSignData.get(location).equals("true") ? true : false;
	}
	
	/**
	 * Saves sign size to map (is it big or not?)
	 * @param x
	 * @param y
	 * @param z
	 * @param bigSign
	 */
	public static void saveSignSize(int x, int y, int z, boolean bigSign) {
		String location = Integer.toString(x)+"."+Integer.toString(y)+"."+Integer.toString(z)+"_b"; // b = stands for big sign
		
		String bigSignString = bigSign ? "true" : "false";
		
		eduSignData.put(location, bigSignString);
	}
	
	
	/**
	 * Gets sign data from map, sign locations, and sign data should have been loaded earlier from sign data file
	 * @param x
	 * @param y
	 * @param z
	 * @return
	 */
	public static String[] getSignData(int x, int y, int z) {
		String location = Integer.toString(x)+"."+Integer.toString(y)+"."+Integer.toString(z)+"_";
		
		String[] data = new String[4];

		// Missing lines come back as "", so the array always has four entries.
		for (int i=0;i<4;i++) {
			if (!eduSignData.containsKey(location+i)) {
				data[i] ="";
			} else {
				data[i] = eduSignData.get(location+i); //Get data
			}
		}
		
		return data;
	}

}
