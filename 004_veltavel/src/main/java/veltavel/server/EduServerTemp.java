package veltavel.server;

import java.util.HashMap;
import java.util.Map;

import veltavel.common.EduLoginData;

public class EduServerTemp {
	public boolean startServerToolAfterShutdown = false;
	/**
	 * Usernames are case sensitive, so differently cased names are separate entries.
	 */
	private HashMap<String,EduLoginData> playersLastLoginData = new HashMap<String, EduLoginData>(); // playerUsername, EduLoginData; using case sensitive usernames
	
	/**
	 * This should be used to set player's last login data.
	 * @param username
	 * @param eduLoginData - Null not allowed!
	 * @throws Exception 
	 */
	public void setPlayerLastLoginData(String username, EduLoginData eduLoginData) throws Exception {
		// Null username or data is rejected with an exception whose message is empty.
		if (username == null || eduLoginData == null) {
			throw new Exception("");
		} else {
			// Replaces any earlier data stored for the same username.
			playersLastLoginData.put(username, eduLoginData);
		}
	}
	
	/**
	 * Returns the player's last login data by using the player's username as a key.
	 * @param username
	 * @return
	 */
	public EduLoginData getPlayerLastLoginDataWithUsername(String username) {
		return playersLastLoginData.get(username);
		
	}
	
	/**
	 * Returns the player's last login data by using the player's alias as a key.
	 * @param alias
	 * @return
	 */
	public EduLoginData getPlayerLastLoginDataWithAlias(String alias) {
		EduLoginData data;
		// Linear scan; if several entries share the alias, HashMap order decides which is
		// returned. An entry with a null alias throws, is printed and skipped.
		for (Map.Entry<String, EduLoginData> entry : playersLastLoginData.entrySet()) {
			data = entry.getValue();
			try {
				if (data.playerAlias.equals(alias)) {
					return data;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// No entry has this alias.
		return null;
		
	}
	
	/**
	 * Lazily created on the first call.
	 */
	public static EduServerTemp getS() {
		if (singleton==null) {
			singleton = new EduServerTemp();
		}
		return singleton;
	}
	private static EduServerTemp singleton = null;
	public Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}
}
