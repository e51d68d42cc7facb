package veltavel.server;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import veltavel.EduAccessHelperServer;
import veltavel.forgemod.network.EduAssignmentUtilMessage;
import veltavel.forgemod.network.EduNetworkUtils;
import veltavel.global.tools.CustomTextArea;
import veltavel.global.tools.CustomTextfield;
import veltavel.global.tools.Datahandler;
import veltavel.global.tools.MessageBox;

import unnamed.de;
import unnamed.mw;

public class EduAssignmentHelper {

	public static ArrayList<EduAssignment> assignments = new ArrayList<EduAssignment>();
	public static EduAssignment selectedAssignment;
	
	public static final int ADD = 0;
	public static final int MODIFY = 1;
	
	/**
	 * Load assignment data from the data file
	 */
	public static void loadAssignmentData() {
		//Read the assignment file
		try {
			ArrayList<String> rawData = (ArrayList<String>) Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathAssignmentData);
			if (rawData == null || rawData.size() == 0) {
				return;
			}
			
			//First create the saved assignments to memory
			String currentTitle = "";
			String currentDescription = "";
			String currentCompleters = "";
			//ReadID, from the last line of the rawData list (easy way to get the last ID)
			int lastId = Integer.parseInt(rawData.get(rawData.size() - 1).split("_")[0]);
			for (int i = 0; i < (lastId + 1); i++) {
				currentTitle = Datahandler.iniGet(EduServerSettings.getS().pathAssignmentData, String.valueOf(i) + "_title");
				currentDescription = Datahandler.iniGet(EduServerSettings.getS().pathAssignmentData, String.valueOf(i) + "_description");
				currentCompleters = Datahandler.iniGet(EduServerSettings.getS().pathAssignmentData, String.valueOf(i) + "_completors");
				//Create the assignment
				addAssignment(currentTitle, currentDescription, currentCompleters, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
	}
	
	/**
	 * Get all the assignments
	 */
	public static ArrayList<EduAssignment> getAllAssignments() {
		return assignments;
		
	}
	
	
	public static void saveAssignmentDataToFile() {
		Datahandler.removeAllLinesFromFile(EduServerSettings.getS().pathAssignmentData);
		for (EduAssignment assignment : assignments) {
			Datahandler.iniSet(EduServerSettings.getS().pathAssignmentData, assignment.id + "_title", assignment.title);
			Datahandler.iniSet(EduServerSettings.getS().pathAssignmentData, assignment.id + "_description", assignment.description);
			Datahandler.iniSet(EduServerSettings.getS().pathAssignmentData, assignment.id + "_completors", assignment.getCompletersAsString() == null ? "" : assignment.getCompletersAsString());
			Datahandler.iniSet(EduServerSettings.getS().pathAssignmentData, assignment.id + "_displayid", String.valueOf(assignment.displayId));
		}
	}
	
	
	
	public static void addAssignment(String title, String description, String completers, boolean refresh) {
		assignments.add(new EduAssignment(assignments.size(), assignments.size(), title, description, completers));
		if (refresh) {
			refreshAssignmentsForEveryOne();
		}
		
	}
	
	
	public static void removeAssignment(int id) {
		for (int i = 0; i < assignments.size(); i++) {
			if (assignments.get(i).id == id) {
				assignments.remove(i);
			}
		}
		
		//Update ids
		updateAssignmentIds();
		
		refreshAssignmentsForEveryOne();
	}
	
	public static void modifyAssignment(int id, String title, String description) {
		for (int i = 0; i < assignments.size(); i++) {
			if (assignments.get(i).id == id) {
				assignments.get(i).title = title;
				assignments.get(i).description = description;
			}
		}
		
	
	}
	
	public static void addCompleter(int id, String completer) {
		for (int i = 0; i < assignments.size(); i++) {
			if (assignments.get(i).id == id) {
				assignments.get(i).completersList.add(completer);
			}
		}
		
	}
	
	public static void removeCompleter(int id, String completer) {
		for (int i = 0; i < assignments.size(); i++) {
			if (assignments.get(i).id == id) {
				for (int j = 0; j < assignments.get(i).completersList.size(); j++) {
					if (assignments.get(i).completersList.get(j).equals(completer)) {
						assignments.get(i).completersList.remove(j);
						j--;
						
					}
				}
			}
		}
		
	}
	
	/**
	 * Update ids for assignments to match the number of the index in the assignment list
	 */
	public static void updateAssignmentIds() {
		for (int i = 0; i < assignments.size(); i++) {
			assignments.get(i).id = i;
		}
		
		
	}
	

	public static boolean isUserCompleted(String username, int id) {
		for (int i = 0; i < assignments.size(); i++) {
			if (assignments.get(i).id == id) {
				for (int j = 0; j < assignments.get(i).completersList.size(); j++) {
					if (assignments.get(i).completersList.get(j).equals(username)) {
						return true;
					}
				}
			}
		}
		
		return false;
	}	
	
	

	/**
	 * Removes user from the completers list in all assignments. Use this when removing a player.
	 * @param player
	 */
	public static void removeUserFromAllAssignmentsCompleters(mw player) {
		for (EduAssignment assignment : assignments) {
			removeCompleter(assignment.id, player.username);
		}
	}
	
	
	
	
	/**
	 * Count all the assignments that the specified user has completed
	 */
	public static int getCompletedAssignmentAmount(mw player) {
		int amount = 0;
		for (EduAssignment assignment : assignments) {
			if (EduAssignmentHelper.isUserCompleted(player.username, assignment.id)) {
				amount++;
			}
		}
		
		return amount;
	}
	
	
	/**
	 * Send refresh command to all players after assignment settings are changed by a teacher
	 */
	public static void refreshAssignmentsForEveryOne() {
		EduNetworkUtils.sendToAllPlayers(new EduAssignmentUtilMessage("VELTAVEL|assrefresh", new String("").getBytes()));
	}

	
	/**
	 * Send refresh command to a player to get latest assignment data
	 */
	public static void refreshAssignmentForPlayer(mw player) {
		EduNetworkUtils.sendToPlayer(new EduAssignmentUtilMessage("VELTAVEL|assrefresh", new String("").getBytes()), player);
	}
	
	
	
	/**
	 * Convert an old assignment to the new format. This is used when old servers 
	 * have set up a single line assignment. Server will convert the old single line
	 * assignment to the new assignment format, after which it is stored to the assignment
	 * configuration file.
	 */
	public static void convertOldAssignment() {
		String oldAssignmentTitle = EduServerSettings.getS().settingsWorldHandler.getOldSingleAssignmentTitle();
		String oldAssignmentDesc = EduServerSettings.getS().settingsWorldHandler.getOldSingleAssignmentDescription();
		
		//If there is no title, assignment has not been set up
		if (!oldAssignmentTitle.isEmpty()) {
			//Add line breaks
			ArrayList<String> returnArrayList = new ArrayList<String>();
			String helpTemp = "";
			while (oldAssignmentDesc.length() > 35) {
				//Help temp is the one that actually shrunk
				helpTemp = oldAssignmentDesc.substring(0, 35);
				if (helpTemp.lastIndexOf(" ") == -1) {
					break;
				}
				returnArrayList.add(helpTemp.substring(0, helpTemp.lastIndexOf(" ")));
				//Shrink assignment description
				oldAssignmentDesc = oldAssignmentDesc.substring(helpTemp.lastIndexOf(" ") + 1);
			}
			
			//THEN add the last bit to the arraylist
			returnArrayList.add(oldAssignmentDesc);
			
			//Save this to assignmentDesc
			oldAssignmentDesc = "";
			for (String temp : returnArrayList) {
				oldAssignmentDesc += temp + "<br>";
			}
			
			//Now when the line breaks have been added, create a new assignment to the new format
			addAssignment(oldAssignmentTitle, oldAssignmentDesc, "", false);
			
			//Remove old assignment
			EduServerSettings.getS().settingsWorldHandler.removeOldSingleLineAssignment();
			
		}
		
	}

	
	public static String addLineBreaksToServerSetAssignmentDescription(String description) {
		//Add line breaks
		ArrayList<String> returnArrayList = new ArrayList<String>();
		String helpTemp = "";
		while (description.length() > 35) {
			//Help temp is the one that actually shrunk
			helpTemp = description.substring(0, 35);
			if (helpTemp.lastIndexOf(" ") == -1) {
				break;
			}
			returnArrayList.add(helpTemp.substring(0, helpTemp.lastIndexOf(" ")));
			//Shrink assignment description
			description = description.substring(helpTemp.lastIndexOf(" ") + 1);
		}
		
		//THEN add the last bit to the arraylist
		returnArrayList.add(description);
		
		//Save this to assignmentDesc
		description = "";
		for (String temp : returnArrayList) {
			description += temp + "<br>";
		}
		
		return description;
	}	
	
	/**
	 * Get the amount of online players who have completed the specified assignment
	 * @param id
	 * @return
	 */
	public static String getCompleterAmount(int id) {
		List players = EduAccessHelperServer.getServerConfigurationManager().e;
		int amount = 0;
		for (int i = 0; i < players.size(); i++) {
			if (assignments.get(id).completersList.contains(((mw) players.get(i)).username)) {
				amount++;
			}
		}
		
		return String.valueOf(amount);
	}
	
	
	/**
	 * Returns the amount of non-admin players on the server as a string
	 * @return
	 */
	public static String getStudentAmountOnServer() {
		List players = EduAccessHelperServer.getServerConfigurationManager().e;
		int amount = 0;
		for (int i = 0; i < players.size(); i++) {
			if (!((mw) players.get(i)).playerIsAdmin) {
				amount++;
			}
		}
		
		return String.valueOf(amount);
	}
	
	
	public static void handleServerAddAssignment () {
		JPanel panel = createJPanel(ADD);
		int result = JOptionPane.showConfirmDialog(null, panel, de.a().a("EduAssignmentHelper.AddNewAssignment"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (result == 0) { //pressed ok
			try {
				if (!((JTextField) panel.getComponent(1)).getText().isEmpty() && !((JTextArea) panel.getComponent(3)).getText().isEmpty()) {
					EduAssignmentHelper.addAssignment(((JTextField) panel.getComponent(1)).getText(), addLineBreaksToServerSetAssignmentDescription(((JTextArea) panel.getComponent(3)).getText()), "", false);
				} else {
					MessageBox.notice("Error", "Please fill all info");
			}} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	
	public static void handleServerModifyAssignment () {
		JPanel panel = createJPanel(MODIFY);
		int result = JOptionPane.showConfirmDialog(null, panel, de.a().a("EduAssignmentHelper.ModifyAssignment"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (result == 0) { //pressed ok
			if (!((JTextField) panel.getComponent(1)).getText().isEmpty() && !((JTextArea) panel.getComponent(3)).getText().isEmpty()) {
				EduAssignmentHelper.modifyAssignment(selectedAssignment.id, ((JTextField) panel.getComponent(1)).getText(), addLineBreaksToServerSetAssignmentDescription(((JTextArea) panel.getComponent(3)).getText()));
			} else {
				MessageBox.notice("Notice", de.a().a("EduAssignmentHelper.PleaseFillAllInfo"));
			}
		}
	}
	
	/**
	 * The JPanel that is used when modifying or creating an assignment
	 * @param type
	 * @return
	 */
	public static JPanel createJPanel(int type) {

		
		CustomTextfield title = new CustomTextfield(39);
		title.setMinimumSize(new Dimension(280,24));
		title.setMaximumSize(new Dimension(280,24));
		title.setAlignmentX(Component.LEFT_ALIGNMENT);
	
		CustomTextArea description = new CustomTextArea(140);
		description.setMinimumSize(new Dimension(280,100));
		description.setMaximumSize(new Dimension(280,100));
		description.setLineWrap(true);
		description.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));		
		
		//Giving the menu the MineCraft theme
		UIManager UI = new UIManager();
		UIManager.put("OptionPane.background", new ColorUIResource(178, 196, 211));
	    UIManager.put("Panel.background", new ColorUIResource(178, 196, 211));
	    UIManager.put("Button.background", new ColorUIResource(178, 196, 211));
	    panel.setBackground(new Color(178, 196, 211));
	    panel.setPreferredSize(new Dimension(300, 170));
	    panel.add(new JLabel("Title"));
	    panel.add(title);
	    panel.add(new JLabel("Description"));
	    panel.add(description);
	    
		if (type == MODIFY) {
			title.setText(EduAssignmentHelper.selectedAssignment.title);
			description.setText(EduAssignmentHelper.selectedAssignment.description.replace("<br>", ""));
		}
		return panel;
	}
}
