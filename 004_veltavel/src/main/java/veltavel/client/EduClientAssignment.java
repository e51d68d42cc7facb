/*
 * Holds one assignment's id, texts and two comma-separated name strings, which the constructor
 * splits into lists. The two query methods walk bao.B().h.a.b, cast each item to bjl and compare
 * its a field with those lists. Each returns the matching names joined with a trailing comma, or
 * "" when none match.
 */
package veltavel.client;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.bao;
import unnamed.bjl;

public class EduClientAssignment {

	int id;
	int displayId;
	String title = "";
	String description = "";
	
	ArrayList<String> completersList = new ArrayList<String>(); //Players who have completed this assignment
	ArrayList<String> teachersList = new ArrayList<String>(); //Teachers, left out when listing non-completers
	String completersString = "";
	String teachersString = "";
	
	public EduClientAssignment(int id, int displayId, String title, String description, String completersString, String teachersString) {
		this.id = id;
		this.displayId = displayId;
		this.title = title;
		this.description = description;
		this.completersString = completersString;
		this.teachersString = teachersString;
		getCompletersFromStringToList(completersString);
		getTeachersFromStringToList(teachersString);
	}
	
	private void getCompletersFromStringToList(String completersString) {
		if (completersString == null)
			return;
		if (completersString.isEmpty())
			return;
		
		// split drops trailing empty strings, so "p1,p2," gives two names. A null or empty string
		// keeps the list empty, and then no name counts as a completer.
		String[] seperatedArguments = completersString.split("\\,");
		completersList = new ArrayList<String>(Arrays.asList(seperatedArguments));
	}

	private void getTeachersFromStringToList(String teachersString) {
		if (teachersString == null)
			return;
		if (teachersString.isEmpty())
			return;
		if (teachersString.equals(","))
			return;
		
		String[] seperatedArguments = teachersString.split("\\,");
		teachersList = new ArrayList<String>(Arrays.asList(seperatedArguments));
	}
	
	public String getCompletersInServer() {
		String returnString = "";
		for(int i = 0; i < bao.B().h.a.b.size(); i++){
			bjl player = (bjl)bao.B().h.a.b.get(i);
			if (completersList.contains(player.a))
				returnString += player.a+",";
		}
		return returnString;
	}

	public String getNonCompletersInServer() {
		String returnString = "";
		for(int i = 0; i < bao.B().h.a.b.size(); i++){
			bjl player = (bjl)bao.B().h.a.b.get(i);
			// A name is listed only when it is neither a completer nor equal to any teacher. For
			// example, completers "p1", teachers "t1" and names p1, t1, p2 give "p2,".
			if (!completersList.contains(player.a)) {
				boolean nonTeacher = true;
				for (String teacher : teachersList) {
					if (player.a.equals(teacher))
						nonTeacher = false;
				}
				if (nonTeacher)
					returnString += player.a+",";
			}
		}
		return returnString;
	}
}
