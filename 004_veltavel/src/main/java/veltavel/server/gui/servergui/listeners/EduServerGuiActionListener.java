/*
 * Dispatches Swing action events from the server GUI by comparing each event's action command with
 * translated label strings. actionPerformed handles the top-level actions (save map, the two
 * settings views, the stop-server dialog and the switching of commands sub-tabs) and passes every
 * other command to actionPerformedCommands. actionPerformedCommands flips settings in the
 * EduServerSettings singleton, sends fixed slash-command strings through
 * serverGui.executeCommandInServer, or edits assignments using the shared
 * EduAssignmentHelper.selectedAssignment, and then refreshes the current commands panel. Unless
 * the server status is 2, every command except the two settings buttons is dropped before any of
 * this runs.
 */
package veltavel.server.gui.servergui.listeners;

import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

import veltavel.common.EduCommandEnums;
import veltavel.global.tools.Datahandler;
import veltavel.global.tools.MessageBox;
import veltavel.server.EduAssignmentHelper;
import veltavel.server.EduServerFunctions;
import veltavel.server.EduServerHooks;
import veltavel.server.EduServerSettings;
import veltavel.server.EduServerStatusHelper;
import veltavel.server.EduServerTemp;
import veltavel.server.gui.servergui.EduServerGui;

import unnamed.de;
import unnamed.lt;

public class EduServerGuiActionListener implements ActionListener{

	private EduServerGui serverGui;
	/**
	 * Only handed on to EduServerHooks.setServerMOTD and queried with aC().eduGetPlayerAliasList()
	 * when teleporting everyone to spawn.
	 */
	private lt dedicatedServer;
	/**
	*
	* @param req String to be translated
	* @return translated String
	*/
	private String tr(String req)
	{
		return de.a().a(req);
	}
	public EduServerGuiActionListener(EduServerGui serverGui, lt dedicatedServer) {
		this.serverGui = serverGui;
		this.dedicatedServer = dedicatedServer;
	}

	@Override
	public void actionPerformed(ActionEvent evt){
		String cmdName;

		// Events without an action command are ignored; without this check the toString call below
		// would throw.
		if (evt.getActionCommand() == null)
		{
			return;
		}

		cmdName = evt.getActionCommand().toString();
		// only the settings buttons work while the server is not online (status 2)
		if (EduServerStatusHelper.getStatus() != 2 && !cmdName.equals(tr("serverGui.advancedSettings")) && !cmdName.equals(tr("serverGui.settingsCommands")))
		{
			return;
		}

		// Each comparison goes through tr, so an event matches only if its command equals the
		// current result of tr for that key, not the key itself.
		if (cmdName.equals(tr("serverGui.saveMap")))
		{
			serverGui.functionality.buttonSaveMapActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.advancedSettings")))
		{

			serverGui.buttonAdvancedSettingsActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.settingsCommands")))
		{
			serverGui.buttonCommandsActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.stopServer")))
		{
			// showOptionDialog returns the index into options: 0 stops the server, 1 sets the
			// servertool flag and then stops, 2 (cancel) and -1 (dialog closed) match neither
			// branch, so nothing happens.
			int choice = 0;
			// UIManager.put is static, so these background colours become look-and-feel defaults
			// for every component created afterwards, not only this dialog.
			UIManager uiMgr = new UIManager();
			uiMgr.put("OptionPane.background",
					new ColorUIResource(178, 196, 211));
			uiMgr.put("Panel.background", new ColorUIResource(178, 196, 211));
			uiMgr.put("Button.background", new ColorUIResource(178, 196, 211));
			uiMgr.put("OptionPane.messagebackground", new ColorUIResource(178,
					196, 211));
			String[] options = { tr("serverGui.quit"),
					tr("serverGui.returnServertool"), tr("serverGui.cancel") };
			try {
				choice = JOptionPane.showOptionDialog(serverGui,
						tr("serverGui.areYouSure"),
						tr("serverGui.stopServer"),
						JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.QUESTION_MESSAGE, null, options,
						options[2]);
			} catch (HeadlessException e) {
				// Without a display the dialog cannot be shown, and choice 0 makes the server stop
				// without asking.
				choice=0;
				e.printStackTrace();
			}
			if (choice==0) {
				serverGui.executeCommandInServer(EduCommandEnums.ORIG_CMD_SERVERSTOP);
			}
			else if (choice==1) {
				// The flag is set before the stop command is sent, so it is already true when the
				// shutdown runs.
				EduServerTemp.getS().startServerToolAfterShutdown=true;
				serverGui.executeCommandInServer(EduCommandEnums.ORIG_CMD_SERVERSTOP);
			}

		}

		/*
		 * These switch the current sub tab of the commands panel.
		 */
		else if (cmdName.equals(tr("serverGui.serverInformation")))
		{

			// Each sub-tab action builds a new panel from panelFactory, makes it the current
			// commands tab and then calls the same handler as the commands button.
			serverGui.setCurrentCommandsTab(serverGui.panelFactory.createCommandsInformationPanel());
			serverGui.buttonCommandsActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.worldInformation")))
		{

			serverGui.setCurrentCommandsTab(serverGui.panelFactory.createCommandsWorldInformationPanel());
			serverGui.buttonCommandsActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.settings")))
		{

			serverGui.setCurrentCommandsTab(serverGui.panelFactory.createCommandsSettingsPanel());
			serverGui.buttonCommandsActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.general")))
		{
			serverGui.setCurrentCommandsTab(serverGui.panelFactory.createCommandsGeneralPanel());
			serverGui.buttonCommandsActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.world")))
		{
			serverGui.setCurrentCommandsTab(serverGui.panelFactory.createCommandsWorldPanel());
			serverGui.buttonCommandsActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.give")))
		{

			serverGui.setCurrentCommandsTab(serverGui.panelFactory.createCommandsGivePanel());
			serverGui.buttonCommandsActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.assignment")))
		{
			serverGui.setCurrentCommandsTab(serverGui.panelFactory.createCommandsAssignmentPanel());
			serverGui.buttonCommandsActionPerformed();
		}
		else if (cmdName.equals(tr("serverGui.usercontrol")))
		{
			serverGui.setCurrentCommandsTab(serverGui.panelFactory.createCommandsUserControlPanel());
			serverGui.buttonCommandsActionPerformed();
		}
		else if (cmdName.equals("ComputerCraftEdu"))
		{
			serverGui.setCurrentCommandsTab(serverGui.panelFactory.createCommandsCCEduPanel());
			serverGui.buttonCommandsActionPerformed();
		}
		else
		{
			// Commands that match none of the keys above, including the toggle and command buttons
			// of the sub-tabs, are handled there.
			actionPerformedCommands(evt);

		}
	}

	/**
	 * Functions for specific actions
	 */
	public void actionPerformedCommands(ActionEvent evt){
		// There is no null check here; when reached from actionPerformed the command is already
		// known to be non-null.
		String cmdName = evt.getActionCommand().toString();

		// The checks below mix separate ifs with else-if chains; apart from the early return for
		// an empty player list, every path ends at the panel refresh, even when nothing matched.
		if (cmdName.equals(tr("serverGui.changePassword")))
		{
			EduServerFunctions.setTeacherPassword(false);
		}

		if (cmdName.equals(tr("serverGui.storePlayersWithAlias")))
		{
			// Toggles the setting by writing back the negation of its current value; onlineMode
			// and generateStructures below do the same.
			EduServerSettings
					.getS().settingsServerHandler.setSettingStorePlayersWithAlias(!EduServerSettings
							.getS().settingsServerHandler.getStorePlayersWithAlias());
		}

		if (cmdName.equals(tr("serverGui.saveMOTD")))
		{
			// The new MOTD is stored in the settings before the hook that receives dedicatedServer
			// is called.
			EduServerSettings.getS().settingsWorldHandler.setMOTD(serverGui.EduCommandsSettingsMOTD.getText());
			EduServerHooks.getS().setServerMOTD(dedicatedServer);
		}

		if (cmdName.equals(tr("serverGui.openMapFolder")))
		{
			try
			{
				File file = new File(EduServerSettings.getS().pathCurrentDir);
				// Resolves against the parent of the current directory, e.g. pathCurrentDir
				// "/srv/edu/bin" gives "/srv/edu/worlds/tmpworld/".
				Datahandler.openFolder(file.getParent() + "/worlds/tmpworld/");
			}
			catch (Exception e)
			{
				// Any exception, including one from a null pathCurrentDir, is shown in an error
				// box instead of escaping the listener.
				MessageBox.error("Cannot open folder", e.toString());
			}
		}

		if (cmdName.equals(tr("serverGui.openWorldDetails")))
		{

			// Reads the worldInfoURL key from the map info ini file and opens whatever value it
			// holds.
			String url = Datahandler.iniGet(EduServerSettings.getS().pathMapInfoFile, "worldInfoURL");
			Datahandler.openURL(url);
		}

		if (cmdName.equals(tr("serverGui.onlineMode")))
		{
			EduServerSettings
					.getS().settingsServerProperties.setSettingOnlineMode(!EduServerSettings.getS().settingsServerProperties
							.getSettingOnlineMode());
		}

		if (cmdName.equals(tr("serverGui.teleportAllToSpawn")))
		{
			String[] playerlist = dedicatedServer.aC().eduGetPlayerAliasList();
			// An empty list means no players are online. This return skips the panel refresh at the
			// end.
			if (playerlist.length == 0)
			{
				JOptionPane.showMessageDialog(serverGui, tr("serverGui.noPlayersOnServer"));
				return;
			}
			// Only a result of 0 from confirmDialog sends the teleport command.
			if (MessageBox.confirmDialog(tr("serverGui.Confirmation"), tr("serverGui.confirmTeleportAllBackToSpawn")) == 0)
			{
				serverGui.executeCommandInServer("/eduteleport teleportalltospawn");
			}

		}

		else if (cmdName.equals(tr("serverGui.freezeAllStudents")))
		{
			// These branches change no local state; each only sends a fixed command string to the
			// server.
			serverGui.executeCommandInServer("/educommand freezeallstudentsnogui");
		}

		else if (cmdName.equals(tr("serverGui.muteAllStudents")))
		{
			serverGui.executeCommandInServer("/educommand muteallstudentsnogui");
		}

		else if (cmdName.equals(tr("serverGui.keepInventory")))
		{
			serverGui.executeCommandInServer("/educommand keepinventory");
		}

		else if (cmdName.equals(tr("serverGui.enableCreative")))
		{
			serverGui.executeCommandInServer("/educommand enablecreativemode");
		}

		else if (cmdName.equals(tr("serverGui.allowStudentRespawn")))
		{
			serverGui.executeCommandInServer("/educommand studentscanteleport");
		}
		else if (cmdName.equals(tr("serverGui.allowStudentUnstick")))
		{
			serverGui.executeCommandInServer("/educommand studentscanunstuck");
		}
		else if (cmdName.equals(tr("serverGui.nether")))
		{
			serverGui.executeCommandInServer("/educommand nether");
		}
		else if (cmdName.equals(tr("serverGui.pvp")))
		{
			serverGui.executeCommandInServer("/educommand pvp");
		}
		else if (cmdName.equals(tr("serverGui.studentsCanFly")))
		{
			serverGui.executeCommandInServer("/educommand studentscanfly");
		}
		else if (cmdName.equals(tr("serverGui.lockTime")))
		{
			serverGui.executeCommandInServer("/educommand timespeed");
		}
		else if (cmdName.equals(tr("serverGui.enableWeather")))
		{
			serverGui.executeCommandInServer("/educommand weathereffects");
		}
		else if (cmdName.equals(tr("serverGui.allowFireTnt")))
		{
			serverGui.executeCommandInServer("/educommand firetnt");
		}
		else if (cmdName.equals(tr("serverGui.studentsCanBuild")))
		{
			serverGui.executeCommandInServer("/educommand studentbuild");
		}
		else if (cmdName.equals(tr("serverGui.tropification")))
		{
			serverGui.executeCommandInServer("/educommand tropification");
		}
		else if (cmdName.equals(tr("serverGui.desertification")))
		{
			serverGui.executeCommandInServer("/educommand desertification");
		}
		else if (cmdName.equals(tr("serverGui.realism")))
		{
			serverGui.executeCommandInServer("/educommand realism");
		}
		else if (cmdName.equals(tr("serverGui.monsters")))
		{
			serverGui.executeCommandInServer("/educommand monsters");
		}
		else if (cmdName.equals(tr("serverGui.animals")))
		{
			serverGui.executeCommandInServer("/educommand animals");
		}
		else if (cmdName.equals(tr("serverGui.villagers")))
		{
			serverGui.executeCommandInServer("/educommand villagers");
		}
		else if (cmdName.equals(tr("serverGui.saveWelcomMessage")))
		{
			// Unlike the MOTD, the welcome message is only stored in the settings, with no hook
			// call.
			EduServerSettings.getS().settingsWorldHandler.setWelcomeMessage(serverGui.EduCommandsWorldWelcomeMessage.getText());
		}

		// Starts a new if chain, so it is checked even when a command in the chain above has
		// already matched.
		if (cmdName.equals(tr("serverGui.generateStructures")))
		{
			EduServerSettings
					.getS().settingsWorldHandler.setSettingGenerateStructures(!EduServerSettings.getS().settingsWorldHandler
							.getSettingGenerateStructures());
		}

		else if (cmdName.equals(tr("serverGui.giveUser")) || cmdName.equals(tr("serverGui.giveAll")))
		{
			// The command name is passed on so the one method can tell giving to one user from
			// giving to all.
			serverGui.functionality.commandGiveItemToUser(cmdName);
		}

		else if (cmdName.equals(tr("serverGui.addAssignment")) || cmdName.equals(tr("serverGui.clearAssignment")) || cmdName.equals(tr("serverGui.modifyAssignment")))
		{

			if (cmdName.equals(tr("serverGui.addAssignment")))
			{
				EduAssignmentHelper.handleServerAddAssignment();

			}
			else if (cmdName.equals(tr("serverGui.modifyAssignment")))
			{
				// Modify and clear need a selected assignment and silently do nothing without one;
				// add does not check.
				if (EduAssignmentHelper.selectedAssignment != null)
				{
					EduAssignmentHelper.handleServerModifyAssignment();
				}
			}
			else if (EduAssignmentHelper.selectedAssignment != null)
			{
				// Clearing asks for confirmation first, and only a result of 0 removes the
				// selected assignment by its id.
				int result = MessageBox.confirmDialog(tr("serverGui.Confirmation"), tr("serverGui.ConfirmDeleteAssignment"));
				if (result == 0)
				{
					EduAssignmentHelper.removeAssignment(EduAssignmentHelper.selectedAssignment.id);
				}
			}

		}

		// The ComputerCraftEdu actions are separate ifs that each send one fixed /ccedu command.
		if (cmdName.equals(tr("serverGui.enableTurtles")))
		{
			serverGui.executeCommandInServer("/ccedu enableccedu");
		}
		if (cmdName.equals(tr("serverGui.giveRemote")))
		{
			serverGui.executeCommandInServer("/ccedu giveallremote");
		}
		if (cmdName.equals(tr("serverGui.giveTurtle")))
		{
			serverGui.executeCommandInServer("/ccedu giveallturtle");
		}
		if (cmdName.equals(tr("serverGui.freezeTurtles")))
		{
			serverGui.executeCommandInServer("/ccedu stopallturtles");
		}
		if (cmdName.equals(tr("serverGui.enableVisualEditor")))
		{
			serverGui.executeCommandInServer("/ccedu forcecodeview");
		}
		if (cmdName.equals(tr("serverGui.enableSuggestions")))
		{
			serverGui.executeCommandInServer("/ccedu disableide");
		}
		if (cmdName.equals(tr("serverGui.turtlesCanBuild")))
		{
			serverGui.executeCommandInServer("/ccedu turtlescanbuild");
		}
		serverGui.refreshCurrentCommandsPanel(); // reload panel
	}
}
