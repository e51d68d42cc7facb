/*
 * Runs the eduassignments command: the first argument picks a subcommand, and the remaining
 * arguments are passed on as strings. Subcommands read and change the shared assignment list in
 * EduAssignmentHelper. They answer the caller with EduAssignmentUtilMessage payloads made of text
 * fields joined by markers such as <te>, <|>, <id>, <de> and <co>. Remove and toggle end by
 * sending the caller a fresh list, so the client view follows the change.
 */
package veltavel.server;

import java.util.ArrayList;

import veltavel.EduAccessHelperServer;
import veltavel.forgemod.network.EduAssignmentUtilMessage;
import veltavel.forgemod.network.EduNetworkUtils;

import unnamed.cd;
import unnamed.mw;
import unnamed.oi;

public class EduCmdAssignments extends EduCommandBase{

	@Override
	public String c() {
		return "eduassignments";
	}
	
	
	
	@Override
	public void handleEduCommand () throws EduExceptionParameterOutOfRange {
		// Subcommand names must match exactly, including case. A name that matches none of them
		// reaches the throw at the end.
		String par0 = getArgStr(0);
		
		if (par0.equals("openadminguiassignments")) {
			cmd_openAdminGuiAssignments(getCallerEntity(), getMcServer().ah());
		} else if (par0.equals("openadminguieditorviewassignment")) {
			cmd_openAdminGuiViewOrEditAssignments(getCallerEntity(), getMcServer().ah(), getArgStr(1));
		} else if (par0.equals("removeassignment")) {
			cmd_removeAssignment(getCallerEntity(), getMcServer().ah(), getArgStr(1));
		} else if (par0.equals("modifyassignment")) {
			cmd_modifyAssignment(getCallerEntity(), getMcServer().ah(), getArgStr(1), getArgStr(2), getArgStr(3));
		} else if (par0.equals("addassignment")) {
			cmd_addAssignment(getCallerEntity(), getMcServer().ah(), getArgStr(1), getArgStr(2));
		} else if (par0.equals("toggleassignmentcompleted")) {
			cmd_toggleAssignmentCompleted(getCallerEntity(), getMcServer().ah(), getArgStr(1));
		} else if (par0.equals("getassignmentcompleteamount")) {
			cmd_getAssignmentCompleteAmount(getCallerEntity(), getMcServer().ah());
		} else {
			throw new cd("This EDU user command was not found.", new Object[0]);
		}
	}

	@Override
	public void handleEduCommand(mw player) throws EduExceptionParameterOutOfRange {
		
	}

	@Override
	public void handleEduCommand(mw player, boolean value) throws EduExceptionParameterOutOfRange {
		
	}	
	
	
	/**
	 * The payload starts with the student count, then "<te>", then each teacher username followed
	 * by a comma. Each assignment then adds "<|>" title "<id>" id "<de>" description "<co>"
	 * completers. With two students, admin t1 and one assignment this gives
	 * "2<te>t1,<|>Title<id>0<de>Text<co>a,b,".
	 */
	private void cmd_openAdminGuiAssignments(mw player, oi serverConfigurationManager) {
		ArrayList<EduAssignment> assignments = EduAssignmentHelper.getAllAssignments();
		String assignmentData = "";
		
		//Get total players at the moment:
		String teachers = "";
		int studentAmount = 0;
		// Non-admins count as students and admins' usernames are collected. The online list is
		// read from EduAccessHelperServer, not from the passed parameter.
		for (int i = 0; i < EduAccessHelperServer.getServerConfigurationManager().e.size(); i++ ) {
			if (!((mw) EduAccessHelperServer.getServerConfigurationManager().e.get(i)).playerIsAdmin) {
				studentAmount++;
			} else {
				teachers += ((mw) EduAccessHelperServer.getServerConfigurationManager().e.get(i)).username + ",";
			}
		}
		
		//The student amount comes first, "<te>" separates it from the teachers, then the assignments follow
		if (teachers.isEmpty()) {
			// A lone comma keeps the teacher segment non-empty when no admin is online.
			teachers = ",";
		}
		assignmentData = String.valueOf(studentAmount) + "<te>" + teachers;
		
		if (assignments != null) {
			for (EduAssignment assignment : assignments) {
				assignmentData += "<|>" + assignment.title + "<id>" + assignment.id + "<de>" + assignment.description + "<co>" + assignment.getCompletersAsString();
			}
		}
		
		EduNetworkUtils.sendToPlayer(new EduAssignmentUtilMessage("VELTAVEL|assignmentlist", new String(assignmentData).getBytes()), player);		
	}
	
	
	private void cmd_openAdminGuiViewOrEditAssignments(mw player, oi serverConfigurationManager, String assignmentId) {
		ArrayList<EduAssignment> assignments = EduAssignmentHelper.getAllAssignments();
		String assignmentData = "";
		
		//Iterate the list
		for (EduAssignment assignment : assignments) {
			// Integer.parseInt throws NumberFormatException on a non-numeric id, and a numeric id
			// with no match sends nothing. This reply puts "<br>" first and the id last.
			if (assignment.id == Integer.parseInt(assignmentId)) {
				assignmentData = "<br>" + assignment.title + "<de>" + assignment.description + "<id>" + assignment.id;
				EduNetworkUtils.sendToPlayer(new EduAssignmentUtilMessage("VELTAVEL|assignmentdesc", new String(assignmentData).getBytes()), player);
				}
			}		
	}

	private void cmd_removeAssignment(mw player, oi serverConfigurationManager, String assignmentId) {
		// removeAssignment renumbers the remaining ids to their list positions and broadcasts a
		// refresh. Resending the list gives the caller the new ids.
		EduAssignmentHelper.removeAssignment(Integer.valueOf(assignmentId));
		cmd_openAdminGuiAssignments(player, serverConfigurationManager);
	}
	
	
	private void cmd_modifyAssignment(mw player, oi serverConfigurationManager, String assignmentId, String assignmentTitle, String assignmentDescription) {
		// Only the in-memory title and description change, and an id with no match changes
		// nothing. Nothing is broadcast or sent back.
		EduAssignmentHelper.modifyAssignment(Integer.parseInt(assignmentId), assignmentTitle, assignmentDescription);
	}	
	
	private void cmd_addAssignment(mw player, oi serverConfigurationManager, String assignmentTitle, String assignmentDescription) {
		// The new assignment takes the current list size as its id and display id. The true flag
		// broadcasts a refresh to all players.
		EduAssignmentHelper.addAssignment(assignmentTitle, assignmentDescription, "", true);
	}	
	
	
	private void cmd_toggleAssignmentCompleted(mw player, oi serverConfigurationManager, String id) {
		//Only students can set assignments completed
		if (!player.playerIsAdmin) {
			// A user already listed as a completer is removed and anyone else is added. Admins
			// skip the change but still receive the refresh and the list below.
			if (EduAssignmentHelper.isUserCompleted(player.username, Integer.valueOf(id))) {
				//Remove user from completer list
				EduAssignmentHelper.removeCompleter(Integer.valueOf(id), player.username);
			} else {
				//Add completer
				EduAssignmentHelper.addCompleter(Integer.valueOf(id), player.username);
			}
		}
		//Send refresh to the person who toggled the assignment first,
		//and *then* open the gui
		EduAssignmentHelper.refreshAssignmentForPlayer(player);
		cmd_openAdminGuiAssignments(player, serverConfigurationManager);
	}

	private void cmd_getAssignmentCompleteAmount(mw player, oi serverConfigurationManager) {
		//Only students can fetch complete amount
		if (!player.playerIsAdmin) {
			// The reply is "completed/total", so "2/5" means the caller appears in two of five
			// assignments. Admins get no reply.
			String assignmentData = "";
			assignmentData += String.valueOf(EduAssignmentHelper.getCompletedAssignmentAmount(player));
			//Track all assignments too
			assignmentData += "/" + String.valueOf(EduAssignmentHelper.getAllAssignments().size());
			EduNetworkUtils.sendToPlayer(new EduAssignmentUtilMessage("VELTAVEL|asscompamount", new String(assignmentData).getBytes()), player);
		}

	}	

}
