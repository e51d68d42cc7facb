/*
 * Holds one assignment's id, display id, title, description and the usernames of the players who
 * completed it. The constructor splits a comma separated completers string into the list.
 * getCompletersAsString joins the list back with a comma after each name, so the two round-trip.
 */
package veltavel.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import veltavel.EduAccessHelperServer;

import unnamed.mw;

public class EduAssignment {

	public int id;
	int displayId;
	public String title = "";
	public String description = "";
	public ArrayList<String> completersList = new ArrayList<String>();
	
	public EduAssignment(int id, int displayId, String title, String description, String completers) {
		this.id = id;
		this.displayId = displayId;
		this.title = title;
		this.description = description;
		getCompletersFromStringToList(completers);
		
	}
	
	
	/**
	 * Get completers from a string where the completers are divided with a ","
	 * @param completers
	 */
	private void getCompletersFromStringToList(String completers) {
		// Null or empty input leaves the initial empty list. String.split drops trailing empty
		// strings, so "a,b," from getCompletersAsString gives [a, b].
		if (completers != null && !completers.isEmpty()) {
			String[] completersArray = completers.split("\\,");
			completersList = new ArrayList<String>(Arrays.asList(completersArray));
		}
	}
	
	public String getCompletersAsString() {
		String completersString = "";
		List<String> userList = new ArrayList<String>();
		for (Object player : EduAccessHelperServer.getServerConfigurationManager().e) {
			userList.add(((mw) player).username);
		}
		
		for (String comp : this.completersList) {
			completersString += comp + ",";
		}
		
		return completersString;
	}
}
