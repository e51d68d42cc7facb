/*
 * Builds the user-control panel, where alias-protection settings are toggled and entries in the
 * reserved-aliases file are added and removed. Each listener method changes server settings, the
 * aliases file or one of the two static display flags, then calls refreshPanel so the server GUI
 * rebuilds the shown panel. createPanel reads the settings and the file afresh on each rebuild,
 * while the components created once in initializeComponents keep their text, check state and
 * listeners across rebuilds. A new student entry stores an MD5 hash of its password and a teacher
 * entry stores the word "teacher"; getUsersFromFile reads that same marker back to tell the roles
 * apart.
 */
package veltavel.server.gui.servergui.components.panels;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import veltavel.global.icons.IconFactory;
import veltavel.global.tools.Datahandler;
import veltavel.global.tools.GetOS;
import veltavel.global.tools.MessageBox;
import veltavel.global.tools.Security;
import veltavel.server.EduServerSettings;
import veltavel.server.gui.servergui.EduServerGui;
import veltavel.server.gui.servergui.components.ComponentFactory;

/**
*  This class represents the user control panel.</br>
*/
public class PanelUserControl extends PanelBase  implements ActionListener, FocusListener, ItemListener, ListSelectionListener {
	
	/**
	 * Static, so every instance and every rebuild shares these flags. While a flag is true the
	 * grey placeholder field is laid out in place of the real input field; focusGained sets it
	 * false, and focusLost or a successful addAlias sets it true again.
	 */
	public static boolean displayAddUserAliasDefaultText = true;
	public static boolean displayAddUserPasswordDefaultText = true;
	
	/**
	 * Toggle buttons for the two server settings; actionPerformed flips the matching setting when
	 * one of them is clicked.
	 */
	private JButton buttonAliasProtection;
	private JButton buttonAliasProtectionRestrict;
	
	/**
	 * Role choice for a new entry; itemStateChanged keeps exactly one of the two checked, and the
	 * student box starts checked.
	 */
	private JCheckBox checkboxRoleStudent;
	private JCheckBox checkboxRoleTeacher;
	/**
	 * Placeholder fields that show the hint text in grey. They are never read, and focusing one
	 * swaps in the matching real field below.
	 */
	private JTextField textfieldNewRoleUsernameDefault;
	private JTextField textfieldNewRolePasswordDefault;
	private JTextField textfieldNewRoleUsername;
	private JPasswordField textfieldNewRolePassword;
	
	private JButton buttonAddNewRole;
	/**
	 * One model and list serve every rebuild; createListPanel refills the model each time instead
	 * of creating a new list.
	 */
	private DefaultListModel listUsersModel;
	private JList listUsers;
	
	private JButton buttonRemoveUser;
	
	/**
	 * Constructor of {@link PanelUserControl}
	 * @param eduServerGui EduServerGui
	 */
	public PanelUserControl(EduServerGui eduServerGui){
		// PanelBase's constructor calls initializeComponents and addListeners at this point,
		// before this class's instance initializers run, so the component fields must not get
		// initializers or those would replace the components just created.
		super(eduServerGui);
	}

	/**
	 * Initialize all GUI components of user control panel
	 */
	@Override
	public void initializeComponents() {
		this.buttonAliasProtection = new JButton();
		this.buttonAliasProtectionRestrict = new JButton();
		
		this.checkboxRoleStudent = new JCheckBox();
		this.checkboxRoleTeacher= new JCheckBox(); 
		this.textfieldNewRoleUsernameDefault = new JTextField();
		this.textfieldNewRolePasswordDefault = new JTextField();
		this.textfieldNewRoleUsername = new JTextField();
		this.textfieldNewRolePassword = new JPasswordField();
		
		this.buttonAddNewRole = new JButton();
		
		//list users
		this.listUsersModel = new DefaultListModel();
		this.listUsers = new JList();
		this.listUsers.setModel(this.listUsersModel);
		
		this.buttonRemoveUser = new JButton();
		
		// The student role is the starting state, so the password field and the "add student"
		// button text appear on the first build.
		this.checkboxRoleStudent.setSelected(true);
		this.textfieldNewRoleUsernameDefault.setText(tr("Alias"));
		this.textfieldNewRolePasswordDefault.setText(tr("Password"));
	}

	/**
	 * Add listeners for all GUI components of the user control panel
	 */
	@Override
	public void addListeners() {
		this.buttonAliasProtection.addActionListener(this);
		this.buttonAliasProtectionRestrict.addActionListener(this);
		
		this.checkboxRoleStudent.addItemListener(this);
		this.checkboxRoleTeacher.addItemListener(this);
		this.textfieldNewRoleUsernameDefault.addFocusListener(this);
		this.textfieldNewRolePasswordDefault.addFocusListener(this);
		this.textfieldNewRoleUsername.addFocusListener(this);
		this.textfieldNewRolePassword.addFocusListener(this);
		
		this.textfieldNewRoleUsername.addFocusListener(this);
		this.textfieldNewRolePassword.addFocusListener(this);
		// Pressing Enter in either real field fires an action event, which actionPerformed treats
		// like a click on the add button.
		this.textfieldNewRoleUsername.addActionListener(this);
		this.textfieldNewRolePassword.addActionListener(this);
		
		this.buttonAddNewRole.addActionListener(this);
		this.buttonRemoveUser.addActionListener(this);
		// Selection changes only enable or disable the remove button and cause no rebuild.
		this.listUsers.addListSelectionListener(this);
	}

	/**
	 * Create and return the user control panel
	 */
	@Override
	public JPanel createPanel() throws Exception {
		// The base panel supplies the titled border and spacing labels; this content panel fills
		// its center.
		JPanel container = createBasePanel();
		
		JPanel contentPanel = new JPanel();
		contentPanel.setBackground(EduServerGui.EduSouthBGColor);
		contentPanel.setLayout(new BoxLayout(contentPanel,BoxLayout.PAGE_AXIS));
		container.add(contentPanel);
		
		JPanel panelLeft = createLeftPanel();
		JPanel panelRight = createRightPanel();
		JPanel wrapperPanel = createWrapperPanel();
		wrapperPanel.add(panelLeft);
		wrapperPanel.add(panelRight);
		
		panelLeft.add(createPanelAliasProtectionTop());
		// Only the first toggle is shown while alias protection is off. Switching it on triggers a
		// rebuild through actionPerformed, which then adds the restrict toggle, the add-user form
		// and the user list.
		if(EduServerSettings.getS().settingsServerHandler.getSettingAliasProtection()){
			panelLeft.add(createPanelAliasProtectionCenter());
			panelLeft.add(Box.createVerticalStrut(10));
			panelLeft.add(createPanelAliasProtectionBottom());
			panelRight.add(createUserPanel());
		}
		
		contentPanel.add(wrapperPanel);
		
		return container;
	}
	
	private JPanel createWrapperPanel(){
		JPanel wrapperPanel = new JPanel();
		wrapperPanel.setBackground(EduServerGui.EduSouthBGColor);
		// With one row fixed, GridLayout derives the column count from the two panels added,
		// giving two columns. Each column is (600 - 30) / 2 = 285 pixels wide inside the fixed 600
		// by 500 size.
		GridLayout gridLay = new GridLayout(1,3);
		gridLay.setHgap(30);
		wrapperPanel.setLayout(gridLay);
		wrapperPanel.setMinimumSize(new Dimension(600, 500));
		wrapperPanel.setMaximumSize(new Dimension(600, 500));
		wrapperPanel.setPreferredSize(new Dimension(600, 500));
		return wrapperPanel;
	}
	
	/**
	 * Only the minimum size is set here, while the right column gets a maximum size instead.
	 */
	private JPanel createLeftPanel(){
		JPanel panelLeft = new JPanel();
		panelLeft.setMinimumSize(new Dimension(300, 800));
		panelLeft.setLayout(new BoxLayout(panelLeft, BoxLayout.Y_AXIS));
		panelLeft.setBackground(EduServerGui.EduSouthBGColor);
		return panelLeft;
	}
	
	private JPanel createRightPanel(){
		JPanel panelRight = new JPanel();
		panelRight.setMaximumSize(new Dimension(300, 800));
		panelRight.setLayout(new BoxLayout(panelRight, BoxLayout.Y_AXIS));
		panelRight.setBackground(EduServerGui.EduSouthBGColor);
		return panelRight;
	}
	
	/**
	 * Create alias protection (check button) panel
	 * @return JPanel 
	 */
	private JPanel createPanelAliasProtectionTop(){
		JPanel panel = new JPanel();
		panel.setBackground(EduServerGui.EduSouthBGColor);
		panel.setLayout(new BoxLayout(panel,BoxLayout.PAGE_AXIS));
		panel.setAlignmentY(JPanel.TOP_ALIGNMENT);
		
		panel.add(Box.createVerticalStrut(12));
		// The button comes from ComponentFactory with the current alias-protection value as its
		// state, so after each rebuild it reflects the setting just toggled.
		panel.add(
				ComponentFactory.createCheckButton(
				this.buttonAliasProtection, 
				tr("serverGui.aliasProtection"), 
				EduServerSettings.getS().settingsServerHandler.getSettingAliasProtection(),
				300, 25)
				);
		
		JLabel labelAliasProtInfoText = new JLabel();
		labelAliasProtInfoText.setText(
				"<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+ tr("serverGui.aliasProtectionInfoText")
						+ "</html>");
		labelAliasProtInfoText.setForeground(Color.darkGray);
		panel.add(Box.createVerticalStrut(5));
		panel.add(labelAliasProtInfoText);
		panel.add(Box.createVerticalStrut(11));
		return panel;
	}
	
	/**
	 * Create alias protection restrict (check button) panel
	 * @return JPanel 
	 */
	private JPanel createPanelAliasProtectionCenter(){
		JPanel panel = new JPanel();
		panel.setBackground(EduServerGui.EduSouthBGColor);
		panel.setLayout(new BoxLayout(panel,BoxLayout.PAGE_AXIS));
		panel.setAlignmentY(JPanel.TOP_ALIGNMENT);
		
		// Same layout as the top section, but the button state comes from the restrict-new-users
		// setting.
		panel.add(
				ComponentFactory.createCheckButton(
				this.buttonAliasProtectionRestrict, 
				tr("serverGui.aliasProtectionRestrict"), 
				EduServerSettings.getS().settingsServerHandler.getSettingRestrictNewUsersToJoin(), 
				300,
				25)
				);
		
		JLabel labelRestrictInfoText = new JLabel();
		labelRestrictInfoText.setText(
				"<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
						+ tr("serverGui.aliasProtectionRestrictInfoText")
						+ "</html>");
		labelRestrictInfoText.setForeground(Color.darkGray);
		panel.add(Box.createVerticalStrut(5));
		panel.add(labelRestrictInfoText);
		panel.add(Box.createVerticalStrut(11));
		
		return panel;
	}
	
	/**
	 * Builds the add-user form. Which fields and which button text it shows depends on the role
	 * checkboxes and the static display flags at the time of the rebuild.
	 */
	private JPanel createPanelAliasProtectionBottom(){
		JPanel panel = new JPanel();
		panel.setBackground(EduServerGui.EduSouthBGColor);
		panel.setLayout(new BoxLayout(panel,BoxLayout.PAGE_AXIS));
		panel.setAlignmentY(JPanel.TOP_ALIGNMENT);
		panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.gray), tr("serverGui.userControlAddNewUser")));
		panel.setPreferredSize(new Dimension(100,300));
		
		panel.add(Box.createVerticalStrut(5));
		panel.add(new JLabel("<html>&nbsp;&nbsp;" + tr("serverGui.userControlRole") + "</html>"));
		
		//create panel for role items
		JPanel panelRole = new JPanel();
		panelRole.setBackground(EduServerGui.EduSouthBGColor);
		panelRole.setLayout(new BoxLayout(panelRole,BoxLayout.X_AXIS));
		panelRole.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		
		this.checkboxRoleStudent.setText(tr("serverGui.userControlRoleStudent") + "      ");
		this.checkboxRoleTeacher.setText(tr("serverGui.userControlRoleTeacher"));
		this.checkboxRoleStudent.setForeground(Color.DARK_GRAY);
		this.checkboxRoleTeacher.setForeground(Color.DARK_GRAY);
		this.checkboxRoleStudent.setBackground(EduServerGui.EduSouthBGColor);
		this.checkboxRoleTeacher.setBackground(EduServerGui.EduSouthBGColor);
		
		panelRole.add(this.checkboxRoleStudent);
		panelRole.add(this.checkboxRoleTeacher);
		
		panel.add(panelRole);
		
		panel.add(Box.createVerticalStrut(5));
		
		JPanel panelLabels = new JPanel();
		panelLabels.setLayout(new BoxLayout(panelLabels,BoxLayout.X_AXIS));
		panelLabels.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		panelLabels.setBackground(EduServerGui.EduSouthBGColor);
		panelLabels.add(Box.createHorizontalStrut(3));
		int height = 20;
		// A taller field height is used when GetOS reports code 2; the same height applies to all
		// four text fields.
		if(GetOS.getOS() == 2) height = 29;
		this.textfieldNewRoleUsername.setForeground(Color.DARK_GRAY);
		this.textfieldNewRoleUsername.setPreferredSize(new Dimension(120,height));
		this.textfieldNewRoleUsername.setMaximumSize(new Dimension(120,height));
		this.textfieldNewRoleUsername.setMinimumSize(new Dimension(120,height));
		
		this.textfieldNewRoleUsernameDefault.setPreferredSize(new Dimension(120,height));
		this.textfieldNewRoleUsernameDefault.setMaximumSize(new Dimension(120,height));
		this.textfieldNewRoleUsernameDefault.setMinimumSize(new Dimension(120,height));
		this.textfieldNewRoleUsernameDefault.setForeground(Color.gray);
		
		//show the default text field until the username field is used
		if(displayAddUserAliasDefaultText){
			// Exactly one of the placeholder and the real username field is laid out; both keep
			// their content between rebuilds.
			panelLabels.add(this.textfieldNewRoleUsernameDefault);
		}else{
			panelLabels.add(this.textfieldNewRoleUsername);
		}
		
		//add space between both textfieds
		panelLabels.add(Box.createHorizontalStrut(10));
		
		this.textfieldNewRolePassword.setForeground(Color.DARK_GRAY);
		this.textfieldNewRolePassword.setPreferredSize(new Dimension(120,height));
		this.textfieldNewRolePassword.setMinimumSize(new Dimension(120,height));
		this.textfieldNewRolePassword.setMaximumSize(new Dimension(120,height));
		
		this.textfieldNewRolePasswordDefault.setPreferredSize(new Dimension(120,height));
		this.textfieldNewRolePasswordDefault.setMinimumSize(new Dimension(120,height));
		this.textfieldNewRolePasswordDefault.setMaximumSize(new Dimension(120,height));
		this.textfieldNewRolePasswordDefault.setForeground(Color.gray);
		
		//when student is selected show password TextField
		if(this.checkboxRoleStudent.isSelected()){
			// The password field is shown only for the student role, because addAlias stores no
			// password for teachers.
			if(displayAddUserPasswordDefaultText){
				panelLabels.add(this.textfieldNewRolePasswordDefault);
			}else{
				panelLabels.add(this.textfieldNewRolePassword);
			}
		}
		
		panelLabels.setMaximumSize(new Dimension(300, 30));
		
		//at least add space between label
		panelLabels.add(Box.createHorizontalStrut(10));
		panel.add(panelLabels);
		panel.add(Box.createVerticalStrut(10));
		
		// The button text follows the role checkbox, and itemStateChanged rebuilds the panel so
		// the text changes as soon as the role does.
		if(this.checkboxRoleStudent.isSelected()){
			this.buttonAddNewRole.setText(tr("serverGui.userControlAddStudent"));
		}else{
			this.buttonAddNewRole.setText(tr("serverGui.userControlAddTeacher"));
		}
		
		// The icon is loaded as a class resource from the path IconFactory gives for the file
		// name.
		this.buttonAddNewRole.setIcon(new ImageIcon(this.getClass().getResource(IconFactory.getSilkIconPath("user.png"))));
		this.buttonAddNewRole.setBackground(EduServerGui.EduSouthBGColor);
		panel.add(this.buttonAddNewRole);
		
		//padding
		panel.add(Box.createRigidArea( new Dimension(10,12) ));
		
		return panel;
	}
	
	/**
	 * Create an JList with JLabels of given data
	 * @param data ArrayList <UserStruct>
	 * @param headerText String
	 * @return JPanel
	 */
	private JPanel createListPanel(ArrayList<UserStruct> data, String headerText){
		// Builds the list section around the shared listUsers and its model, placing the header
		// label above a scroll pane that holds the list.
		JPanel panel = new JPanel();
		panel.setBackground(EduServerGui.EduSouthBGColor);
		panel.setLayout(new BoxLayout(panel,BoxLayout.PAGE_AXIS));
		panel.setAlignmentY(JPanel.TOP_ALIGNMENT);
		
		JLabel labelHeader = new JLabel(headerText);
		labelHeader.setAlignmentX(JLabel.CENTER_ALIGNMENT);
		panel.add(labelHeader);
		
		//add space from header to JScrollPane
		panel.add(Box.createVerticalStrut(0));
		
		//create JScrollPane
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setAlignmentX(JScrollPane.CENTER_ALIGNMENT);
		
		//fill the list model with the given users
		this.listUsersModel.removeAllElements();
		// Elements keep the order of data, which getUsersFromFile returns as teachers first, then
		// students.
		for(int i=0;i<data.size();i++){
			this.listUsersModel.add(i, data.get(i));
		}

		//set renderer
		this.listUsers.setCellRenderer(new CustomUserListCellRenderer());
		
		//add list to scrollpane
		scrollPane.setViewportView(this.listUsers);

		//add scrollpane to panel
		panel.add(scrollPane);
		
		//padding
		panel.add(Box.createVerticalStrut(5));
		return panel;
		
	}
	
	/**
	 * The user list is read from the aliases file on every rebuild, so additions and removals show
	 * up after the refreshPanel call that follows them.
	 */
	private JPanel createUserPanel(){
		JPanel userPanel = createListPanel(getUsersFromFile(), tr("serverGui.userControlUsers"));
		userPanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		userPanel.setMaximumSize(new Dimension(200, 299));
		this.buttonRemoveUser.setText(tr("serverGui.userControlRemoveUser"));
		this.buttonRemoveUser.setIcon(new ImageIcon(this.getClass().getResource(IconFactory.getSilkIconPath("user_delete.png"))));
		this.buttonRemoveUser.setBackground(EduServerGui.EduSouthBGColor);
		this.buttonRemoveUser.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		// Sets the remove button to match the list's current selection; valueChanged keeps it in
		// step afterwards.
		if(this.listUsers.isSelectionEmpty()){
			this.buttonRemoveUser.setEnabled(false);
		}else{
			this.buttonRemoveUser.setEnabled(true);
		}
		userPanel.add(this.buttonRemoveUser);
		return userPanel;
	}
	
	/**
	 * Each line is expected as name=value, where the value "teacher" marks a teacher and any other
	 * value marks a student. For example, lines "ben=<hash>", "ann=teacher" and "carl" give [ann
	 * (teacher), ben (student)]: "carl" has no value, so user[1] throws and the line is skipped.
	 */
	public ArrayList<UserStruct> getUsersFromFile(){
		
		// The path comes from the server settings and is the same file that addAlias writes and
		// the remove button edits.
		List<String> userLines = Datahandler.readLinesFromFileToList(EduServerSettings.getS().pathReservedAliases);
		
		ArrayList<UserStruct> users = new ArrayList<UserStruct>();
		
		//parse "name=value" lines, skipping malformed ones
		for (String line : userLines) {
			try{
				// split("=") keeps only the text between the first and second '=' as the value, so
				// "ann=teacher=x" still counts as a teacher.
				String[] user = line.split("=");
				users.add(new UserStruct(user[0],user[1].equals("teacher")));
			}catch(Exception er){}
		}
		
		
		//split users into teachers and students
		ArrayList<UserStruct> teachers = new ArrayList<UserStruct>();
		ArrayList<UserStruct> students = new ArrayList<UserStruct>();
		// The list is split by role so that sorting happens inside each role rather than across
		// both.
		for(UserStruct user : users) {
			if(user.isTeacher){
				teachers.add(user);
			}else{
				students.add(user);
			}
		}
		
		//sorting
		Collections.sort(teachers);
		Collections.sort(students);
		
		//merge users
		ArrayList<UserStruct> returnUsers = new ArrayList<UserStruct>();
		returnUsers.addAll(teachers);
		returnUsers.addAll(students);
		
		return returnUsers;
	}
	
	/**
	 * Add a user to the reserved aliases file
	 */
	public void addAlias(){
		// The alias is lowercased before the checks and the lookup, so "Ann" and "ann" count as
		// the same entry.
		String name = this.textfieldNewRoleUsername.getText().toLowerCase();
		String password = this.textfieldNewRolePassword.getText();
		
		// Looked up before validation; a null result becomes "" so that the exists-check below can
		// use isEmpty.
		String aliasInFile = Datahandler.iniGet(EduServerSettings.getS().pathReservedAliases,name);
		if(aliasInFile == null) aliasInFile = "";
		
		//check length
		if(name == null || name.length() < 3 || name.length() > 16){
			// Lengths 3 to 16 are accepted: "ab" (2) and a 17-character alias are rejected with a
			// notice and nothing is written.
			MessageBox.notice("Error", tr("serverGui.userControlMessageAliasLength"));
			return;
		}
		
		//check for password length
		if(this.checkboxRoleStudent.isSelected()){
			// Only students need a password, and it must be at least 5 characters long; a teacher
			// is saved with no password check at all.
			if(password == null || password.length() < 5){
				MessageBox.notice("Error", tr("serverGui.userControlMessagePasswordLength"));
				return;
			}
		}
		
		//check for allready added
		if(!aliasInFile.isEmpty()){
			// Any non-empty stored value counts as taken, whether it holds a password hash or the
			// teacher marker.
			MessageBox.notice("Error", tr("serverGui.userControlMessageAliasExists"));
			return;
		}

		//add alias
		Datahandler.iniSet(
				EduServerSettings.getS().pathReservedAliases,
				name.toLowerCase(),
				(this.checkboxRoleStudent.isSelected())?Security.getMd5(password):"teacher");
		
		//clean up
		this.textfieldNewRoleUsername.setText("");
		// Both real fields are emptied so that the next entry starts blank.
		this.textfieldNewRolePassword.setText("");
		
		//Default in Password and username field
		this.displayAddUserAliasDefaultText =  true;
		// Setting both flags back makes the refreshPanel call that follows in actionPerformed show
		// the grey placeholders again.
		this.displayAddUserPasswordDefaultText = true;
		return;
	}
	
	/**
	 * This handles all buttons of the {@link PanelUserControl}
	 */
	public void actionPerformed(ActionEvent evt) {
		try{
			// Each source is matched by identity, and at most one branch runs per event.
			if(evt.getSource() == this.buttonAliasProtection){
				EduServerSettings.getS().settingsServerHandler.setSettingAliasProtection(!EduServerSettings.getS().settingsServerHandler.getSettingAliasProtection());
			} else if(evt.getSource() == this.buttonAliasProtectionRestrict){
				EduServerSettings.getS().settingsServerHandler.setSettingRestrictNewUsersToJoin(!EduServerSettings.getS().settingsServerHandler.getSettingRestrictNewUsersToJoin());
			} else if(evt.getSource() == this.buttonRemoveUser){
				
				// The trailing "=" limits removal to the exact alias: removing "ann" deletes
				// "ann=teacher" but leaves "anna=…". The button is enabled only while a list entry
				// is selected.
				Datahandler.removeLineFromFileThatStartsWith(EduServerSettings.getS().pathReservedAliases, ((UserStruct)this.listUsers.getSelectedValue()).name+"=");
				
			} else if(
						(evt.getSource() == this.buttonAddNewRole) 
						|| (evt.getSource() == this.textfieldNewRoleUsername)
						|| (evt.getSource() == this.textfieldNewRolePassword)
					){
				// Reached by the add button or by Enter in either real field; addAlias shows its
				// own notice and returns early when the input is invalid.
				addAlias();
			}
		}catch(Exception er){
			er.printStackTrace();
		}
		// Runs after every action, even after a caught exception, so the panel always rebuilds
		// from the current settings and file.
		refreshPanel();
	}

	/**
	 * This is used for <b>Default in Password and Username TextField</b></br>
	 * It swaps Default Text Fields with it concrete Fields 
	 */
	public void focusGained(FocusEvent evt) {
		try{
			// The placeholder is swapped out by setting the flag and rebuilding. Focus is
			// requested only after the rebuild, once the real field is in the layout.
			if(evt.getSource() == this.textfieldNewRoleUsernameDefault){
				this.displayAddUserAliasDefaultText = false;
				this.refreshPanel();
				// The requested focus lands on the real field, whose focusGained matches neither
				// branch, so no further swap follows.
				this.textfieldNewRoleUsername.requestFocus();
			} else  if(evt.getSource() == this.textfieldNewRolePasswordDefault){
				this.displayAddUserPasswordDefaultText = false;
				this.refreshPanel();
				this.textfieldNewRolePassword.requestFocus();
			}
		}catch(Exception er){
			er.printStackTrace();
		}
		
	}

	/**
	 * This is used for <b>Password and Username TextField.</b></br>
	 * If Password or username is empty set the Default value.
	 */
	public void focusLost(FocusEvent evt) {
		try{
			if(evt.getSource() == this.textfieldNewRoleUsername){
				// Swaps back only when the field is left empty; any typed text keeps the real
				// field in place.
				if(this.textfieldNewRoleUsername.getText().isEmpty()){
					this.displayAddUserAliasDefaultText = true;
					this.refreshPanel();
				}
			} else if(evt.getSource() == this.textfieldNewRolePassword){
				if(this.textfieldNewRolePassword.getText().isEmpty()){
					this.displayAddUserPasswordDefaultText = true;
					this.refreshPanel();
				}
			}
		}catch(Exception er){
			er.printStackTrace();
		}
		
	}

	/**
	 * This checks if student or teacher checkbox is checked.</br>
	 * This is needed for choice between set a password.</br>
	 */
	public void itemStateChanged(ItemEvent evt) {
		try{
			//keep exactly one role selected; students get a password field
			if(evt.getSource() == this.checkboxRoleStudent){
				// Unchecking one box checks the other, so one role is always selected. Each
				// setSelected that changes a box fires this method again for that box. For
				// example, clicking Teacher while Student is checked unchecks Student, whose event
				// sets Teacher (already true) and rebuilds once; then the Teacher branch rebuilds
				// a second time.
				if(this.checkboxRoleStudent.isSelected()){
					this.checkboxRoleTeacher.setSelected(false);
				}else{
					this.checkboxRoleStudent.setSelected(false);
					this.checkboxRoleTeacher.setSelected(true);
				}
				refreshPanel();
			} else if(evt.getSource() == this.checkboxRoleTeacher){
				if(this.checkboxRoleTeacher.isSelected()){
					this.checkboxRoleStudent.setSelected(false);
				}else{
					this.checkboxRoleTeacher.setSelected(false);
					this.checkboxRoleStudent.setSelected(true);
				}
				refreshPanel();
			}
		}catch(Exception er){
			er.printStackTrace();
		}
		
	}
	
	/**
	 * This enables remove user button if user was selected
	 */
	public void valueChanged(ListSelectionEvent evt) {
		try{
			// Events sent while the selection is still changing are ignored, so the button is
			// updated once per finished selection change.
			if((evt.getSource() == this.listUsers) && !evt.getValueIsAdjusting()){
					this.buttonRemoveUser.setEnabled(!this.listUsers.isSelectionEmpty());
			}
		}catch(Exception er){
			er.printStackTrace();
		}
	}

	/**
	 * One line of the aliases file: the alias and whether its stored value was the teacher marker.
	 */
	private class UserStruct implements Comparable<UserStruct> {
		
		public String name = "";
		public boolean isTeacher = false;
		
		public UserStruct(String name, boolean isTeacher){
			this.name = name;
			this.isTeacher = isTeacher;
		}
		
		/**
		 * Orders by name only, using String.compareTo; the role is ignored here because
		 * getUsersFromFile sorts each role's list on its own.
		 */
		public int compareTo(UserStruct o) {
			return name.compareTo(o.name);
		}
		
	}
	
	/**
	 * Draws each entry as its alias text, with colour and icon set by role.
	 */
	private class CustomUserListCellRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			Component renderer = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			UserStruct user = (UserStruct)value;
			
			JLabel label = (JLabel)renderer;
			label.setText(user.name);
			
			// Teachers get black text and the grey user icon, while students get dark grey text
			// and the plain user icon, the same icon as the add button.
			if(user.isTeacher){
				label.setForeground(Color.black);
				label.setIcon(new ImageIcon(this.getClass().getResource(IconFactory.getSilkIconPath("user_gray.png"))));
			}else{
				label.setForeground(Color.DARK_GRAY);
				label.setIcon(new ImageIcon(this.getClass().getResource(IconFactory.getSilkIconPath("user.png"))));
			}

			return renderer;
		}
	}
}
