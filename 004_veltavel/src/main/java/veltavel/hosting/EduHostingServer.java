/*
 * Holds one hosting server entry and parses a list of them from the arguments string that the
 * hosting web service supplies. createServersFromArguments splits that string on the <SERVER>
 * marker and passes the ten comma separated fields of each entry to the constructor. The
 * constructor keeps them as strings, except the last two, which become booleans. The getters
 * return the stored strings, while selected and isCompatible are public fields that callers read
 * and write directly.
 */
package veltavel.hosting;

import java.util.ArrayList;

import veltavel.Debug;

public class EduHostingServer {
	
	private String serverName = "";
	private String proxyAddress = "";
	private String proxyPort = "";
	private String serverId = "";
	private String role = "";
	private String teacher_password = "";
	private String mce_version = "";
	private String mce_build_number = "";
	public boolean selected = false;
	public boolean isCompatible = false;

	
	
	/**
	 * Arguments come in the order of one <SERVER> entry's fields, and the address and port are
	 * kept as proxyAddress and proxyPort. Boolean.parseBoolean gives true only for "true" in any
	 * letter case, so "yes", "1", empty or null leave the flag false.
	 */
	public EduHostingServer(String serverId, String serverName, String serverAddress, String serverPort, String role, String teacher_password, String mce_version, String mce_build_number, String selected, String isCompatible) {
		this.serverName = serverName;
		this.proxyAddress = serverAddress;
		this.proxyPort = serverPort;
		this.serverId = serverId;
		this.role = role;
		this.teacher_password = teacher_password;
		this.mce_version = mce_version;
		this.mce_build_number = mce_build_number;
		this.selected = Boolean.parseBoolean(selected);
		this.isCompatible = Boolean.parseBoolean(isCompatible);
	}
	
	/**
	 * Creates a server list from the auth arguments string provided by the hosting web service.
	 * Each server comes after a <SERVER> string as comma separated fields:
	 * id, name, address, port, role, teacher password, version, build number, selected, compatible
	 * @param arguments
	 */
	public static ArrayList createServersFromArguments(String arguments) {
		ArrayList<EduHostingServer> returnList = new ArrayList<EduHostingServer>();
		String[] allData = arguments.split("<SERVER>");
		
		if (allData != null) {
			try {
				// Index 0 is the user part before the first <SERVER> marker, so servers start at
				// index 1. For "<USER>...<SERVER>1,...<SERVER>2,..." the loop reads entries 1 and
				// 2.
				for (int i = 1; i < allData.length; i++) {
					// Only the name has <space> turned back into a real space, because commas
					// delimit the fields. An entry with fewer than ten fields throws at the
					// missing index. Entries before it stay in the returned list and entries after
					// it are dropped.
					returnList.add(new EduHostingServer(allData[i].split(",")[0], allData[i].split(",")[1].replace("<space>", " "), allData[i].split(",")[2], allData[i].split(",")[3], 
						allData[i].split(",")[4], allData[i].split(",")[5], allData[i].split(",")[6], allData[i].split(",")[7], allData[i].split(",")[8], allData[i].split(",")[9]));
				}
			} catch (Exception e) {
				Debug.printDebug("ERROR CREATING HOSTING SERVER FROM ARGUMENTS");
				e.printStackTrace();
			}
		}
		
		
		return returnList;
	}
	
	
	
	
	public String getServerName() {
		return this.serverName;
	}
	
	public String getProxyAddress() {
		return this.proxyAddress;
	}
	
	public String getProxyPort() {
		return this.proxyPort;
	}
	
	public String getServerId() {
		return this.serverId;
	}
	
	public String getRole() {
		return this.role;
	}
	
	public String getTeacher_password() {
		return this.teacher_password;
	}
	
	public String getMce_version() {
		return this.mce_version;
	}
	
	public String getMce_build_number() {
		return this.mce_build_number;
	}
}
