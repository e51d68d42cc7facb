/*
 * Parses the user part of the hosting web service's arguments string into a credentials object. As
 * a side effect it writes a derived alias and the gender into the client player settings.
 * createUserCredentialsFromArguments reads six comma separated fields from the text before the
 * first <SERVER> marker. The getters expose these fields, and only the token can be changed after
 * construction.
 */
package veltavel.hosting;

import veltavel.client.EduClientSettings;

public class EduHostingUserCredentials {

	private String hostingUsername = "";
	private String hostingPassword = "";
	private String hostingToken = "";
	private String displayName = "";
	private String gender = "";
	private String skinName = "";
	
	public EduHostingUserCredentials(String hostingUsername, String hostingPassword, String hostingToken, String displayName, String gender, String skinName) {
		this.hostingUsername = hostingUsername;
		this.hostingPassword = hostingPassword;
		this.hostingToken = hostingToken;
		this.displayName = displayName;
		this.gender = gender;
		this.skinName = skinName;
	}
	

	
	
	
	/**
	 * Creates user credentials from the auth arguments string provided by the hosting web service.
	 * The user data is the part before the first <SERVER> string.
	 * @param arguments
	 */
	public static EduHostingUserCredentials createUserCredentialsFromArguments(String arguments) {
		String username = "";
		String password = "";
		String token = "";
		String displayName = "";
		String gender = "";
		String skinName = "";
		
		// Each field splits the whole string again. If the user part has fewer than six fields,
		// the missing index throws: fields read before it keep their values, later ones stay
		// empty, and the player settings below are not written.
		try {
			//<USER>username,password,token,displayname,gender,skin<SERVER>
			
			username = arguments.split("<SERVER>")[0].replace("<USER>", "").split(",")[0];
			password = arguments.split("<SERVER>")[0].replace("<USER>", "").split(",")[1];
			token = arguments.split("<SERVER>")[0].replace("<USER>", "").split(",")[2];
			// This value is replaced below. The stored display name is the username with every
			// character outside a-z, A-Z and 0-9 removed, then cut to 16 characters, so
			// "user.name_07!" becomes "username07".
			displayName = arguments.split("<SERVER>")[0].replace("<USER>", "").split(",")[3];	
			gender = arguments.split("<SERVER>")[0].replace("<USER>", "").split(",")[4];
			skinName = arguments.split("<SERVER>")[0].replace("<USER>", "").split(",")[5];
			
			//Store these settings to player's settings:
			displayName = username.replaceAll("[^a-zA-Z0-9]", "");
			
			//Make sure the username is not too long
			displayName = displayName.length() > 16 ? displayName.substring(0, 16) : displayName;
		
			//Save these settings
			EduClientSettings.getS().clientPlayerSettings.setPlayerAlias(displayName);
			EduClientSettings.getS().clientPlayerSettings.setGender(gender);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Reached even after a parse failure, so callers still get an object. Unread fields are
		// empty strings, and the display name is whatever it held when parsing stopped.
		return new EduHostingUserCredentials(username, password, token, displayName, gender, skinName);
	}
	
	
	public String getHostingUsername() {
		return this.hostingUsername;
		
	}
	
	public String getHostingToken() {
		return this.hostingToken;
		
	}
	
	public String getDisplayName() {
		return this.displayName;
		
	}
	
	public String getGender() {
		return this.gender;
		
	}
	
	public String getSkinName() {
		return this.skinName;
		
	}
	

	public String getHostingPassword() {
		return this.hostingPassword;
		
	}	

	
	/**
	 * The token is the only field that can be replaced after construction.
	 */
	public void setHostingToken(String hostingToken) {
		this.hostingToken = hostingToken;
	}
	

}
