/*
 * Builds the Swing panels of the running-server window: a top banner with the server address, a
 * status image, three server control buttons and a map-save area, plus a side column of buttons
 * that switch between command tabs. Both methods configure components that already live as fields
 * on the shared EduServerGui, then size, label, color and place them, so those fields must exist
 * before either method runs. getMinecraftEduNorthComponent also writes serverGui.ip and
 * serverGui.settings and calls serverGui.functionality.updateRecentMaps(). Visible labels come
 * from tr, which hands a key to de.a().a.
 */
package veltavel.server.gui.servergui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.text.html.HTMLDocument;

import veltavel.global.icons.IconFactory;
import veltavel.global.tools.Datahandler;
import veltavel.global.tools.GetOS;
import veltavel.server.EduComboBoxDropDownUI;
import veltavel.server.EduServerSettings;
import veltavel.server.EduServerStatusHelper;
import veltavel.server.gui.servergui.components.ComponentFactory;

import unnamed.de;
import unnamed.lq;

/**
 * Holds only a back reference to the GUI. Every component it touches lives on that GUI object, so
 * calling a builder again reconfigures the same instances and adds them to the new panels rather
 * than creating fresh ones.
 */
public class EduServerGuiBaseComponents {

	private EduServerGui serverGui;

	/**
	 * Returns whatever de.a().a gives for the key. It supplies every visible label except the
	 * fixed ComputerCraftEdu button text.
	 */
	private String tr(String StringToBetranslated) {
		return de.a().a(StringToBetranslated);
	}
	
	public EduServerGuiBaseComponents(EduServerGui serverGui) {
		super();
		this.serverGui = serverGui;
	}
	
	/**
	 * The address comes from the server-ip entry of the wizard file, trimmed, when that entry is
	 * neither null nor empty. Otherwise it is looked up from the local host name. The result is
	 * stored on serverGui.ip before the banner text is built from it.
	 */
	public JComponent getMinecraftEduNorthComponent() {
		// Both a null and an empty entry fall through to the host lookup. A value made only of
		// spaces passes this check and becomes an empty address after trim.
		if ((Datahandler.iniGet(EduServerSettings.getS().pathServerWizardFile, "server-ip") != null)
				&& (!Datahandler.iniGet(EduServerSettings.getS().pathServerWizardFile, "server-ip")
						.equals(""))) {

			serverGui.ip = Datahandler.iniGet(
					EduServerSettings.getS().pathServerWizardFile, "server-ip")
					.trim();
		} else {
			try {
				InetAddress adr = InetAddress.getLocalHost();
				InetAddress all[] = InetAddress.getAllByName(adr.getHostName());
				// Skip the loopback address if it comes first and another follows
				serverGui.ip = all[0].getHostAddress().equals("127.0.0.1") && all.length > 1 ? all[1]
						.getHostAddress() : all[0].getHostAddress();
			} catch (UnknownHostException e) {
				// When the lookup fails, the exception is printed and serverGui.ip keeps whatever
				// value it held before.
				System.out.println(e);
			}
		}
		serverGui.settings = new lq(new File("server.properties"));
		// If the port is different from the default (25565) display it too.
		if (serverGui.settings.a("server-port", 25565) != 25565)
			serverGui.ip = serverGui.ip
					+ ":"
					+ Integer.toString(serverGui.settings.a("server-port",
							25565));
		/**
		 * The Panel on the left site contains that IP and the Server Status. The
		 * panel on the right contains the Map Options.
		 * */
		JPanel leftPanel = new JPanel(new BorderLayout());
		{ // get the TextPane for the IP
			// ipLabel holds an HTMLDocument, as the cast below shows, so the body style rule is
			// added to its style sheet before the text is set. setOpaque(false) lets the panel
			// background show through.
			serverGui.ipLabel.setOpaque(false);
			// use the label font and the north background color
			Font font = UIManager.getFont("Label.font");
			// With a 12pt Dialog label font, the rule reads body { font-family: Dialog; font-size:
			// 12pt; background-color: ... } followed by the north background hex value.
			String bodyRule = "body { font-family: " + font.getFamily() + "; "
					+ "font-size: " + font.getSize() + "pt; "
					+ "background-color: " + EduServerGui.EduNorthBGColorHex + " }";
			((HTMLDocument) serverGui.ipLabel.getDocument()).getStyleSheet().addRule(
					bodyRule);
			// make it not editable and remove the border
			serverGui.ipLabel.setEditable(false);
			serverGui.ipLabel.setBorder(null);
			// set the text to the Server IP
			serverGui.ipLabel.setText(tr("serverGui.serverNowRunning") + " "
					+ "<b>"
					+ serverGui.ip
					+ "</b>"
					+ "</html>");
			// add the IP Textpane to the panel
			leftPanel.add(serverGui.ipLabel, BorderLayout.WEST);
		}
		// Set up the server image
		{
			// The task text is set only while startUp is true. On the first call,
			// startUpSecondCall becomes true and startUp stays true. On the second call, startUp
			// is cleared. From the third call on, this block is skipped.
			if (EduServerStatusHelper.startUp) {
				EduServerStatusHelper.setCurrentTaskText(de.a()
						.a("EduServerStatusHelper.ServerStarting"));
				if (EduServerStatusHelper.startUpSecondCall)
					EduServerStatusHelper.startUp = false;
				EduServerStatusHelper.startUpSecondCall = true;
			}
			// add the server image icon
			leftPanel.add(serverGui.serverStatusImageLabel, BorderLayout.NORTH);

		} // end of Server Image setup!
		{
			// set the sizes and everything
			int buttonHeight = 30;
			// The 191 by 30 size is applied to all three control buttons, which share one row in
			// the WEST, CENTER and EAST slots of leftBottomPanel.
			int buttonWidth = 191;
			
			// create the Bottom Panel holding the server control Buttons:
			JPanel leftBottomPanel = new JPanel(new BorderLayout());
			leftPanel.add(leftBottomPanel, BorderLayout.SOUTH);
			leftBottomPanel.setBackground(EduServerGui.EduNorthBGColor);
			/***************************************************************/
			// 2. create the COMMAND Button and add it to the panel
			{
				serverGui.buttonCommands.setText(tr("serverGui.settingsCommands"));
	
				serverGui.buttonCommands.setIcon(new ImageIcon(getClass().getResource(
						IconFactory.getSilkIconPath("wand.png"))));
				// Clears any child components of the button before sizing. The icon and text are
				// button properties rather than children, so they stay.
				serverGui.buttonCommands.removeAll();
				ComponentFactory.setComponentSize(serverGui.buttonCommands, buttonWidth, buttonHeight);
				serverGui.buttonCommands.setBackground(EduServerGui.EduNorthBGColor);
				// A left inset of 15 moves the icon and text away from the button's left edge. The
				// same insets are used on all three control buttons.
				serverGui.buttonCommands.setMargin(new Insets(1, 15, 1, 1));
				// add the Button
				leftBottomPanel.add(serverGui.buttonCommands, BorderLayout.WEST);
			}
			/***************************************************************/
			// 3. create the ADVANCED SETTINGS Button and add it to the panel:
			{
				serverGui.buttonAdvancedSettings.setText(tr("serverGui.advancedSettings"));
	
				serverGui.buttonAdvancedSettings.setIcon(new ImageIcon(getClass()
						.getResource(
								IconFactory.getSilkIconPath("application_xp_terminal.png"))));
				serverGui.buttonAdvancedSettings.removeAll();
				serverGui.buttonAdvancedSettings.setMargin(new Insets(1, 15, 1, 1));
				ComponentFactory.setComponentSize(serverGui.buttonAdvancedSettings, buttonWidth, buttonHeight);
				// Set the backgroundcolor
				serverGui.buttonAdvancedSettings.setBackground(EduServerGui.EduNorthBGColor);
				// Add the button to the Panel
				leftBottomPanel.add(serverGui.buttonAdvancedSettings, BorderLayout.CENTER);
			}
			/***************************************************************/
			// 4. create the STOP Button and add it to the panel
			{
				serverGui.buttonStopServer.setText(tr("serverGui.stopServer"));
	
				serverGui.buttonStopServer.setIcon(new ImageIcon(getClass().getResource(
						IconFactory.getSilkIconPath("server_delete.png"))));
				ComponentFactory.setComponentSize(serverGui.buttonStopServer, buttonWidth, buttonHeight);
				serverGui.buttonStopServer.setMargin(new Insets(1, 15, 1, 1));
				serverGui.buttonStopServer.setBackground(EduServerGui.EduNorthBGColor);
	
				leftBottomPanel.add(serverGui.buttonStopServer, BorderLayout.EAST);
			}
		}
		/***********************************************************************/
		// create the Panel to save the map
		JPanel savePanel = new JPanel(new BorderLayout());
		{					
			// create and add the label
			{
				serverGui.saveLabel.setText(tr("serverGui.mapName"));
				serverGui.saveLabel.setSize(200, 2);
				savePanel.add(serverGui.saveLabel, BorderLayout.NORTH);
			}	
			// create the text area
			{
				// It is given a ComboBoxUI, so this field is a combo box. setEditable lets the
				// user type a map name as well as choose one from the list.
				serverGui.textfieldSaveName.setEditable(true);
				// Set the Look and Feel for the JComboBox
				if (GetOS.getOS() != 2)
					serverGui.textfieldSaveName.setUI((ComboBoxUI) EduComboBoxDropDownUI
							.createUI(serverGui.textfieldSaveName));
	
				// set the background color
				serverGui.textfieldSaveName.setBackground(EduServerGui.EduNorthBGColor);
	
	
				// size:
				ComponentFactory.setComponentSize(serverGui.textfieldSaveName, 50, 25);
				// Runs after the combo box has its UI, color and size, and before the box is added
				// to savePanel.
				serverGui.functionality.updateRecentMaps();
	
				savePanel.add(serverGui.textfieldSaveName, BorderLayout.CENTER);
			}
			/*******************************************************************************/
			{
				serverGui.buttonSaveMap.removeAll();
				serverGui.buttonSaveMap.setIcon(new ImageIcon(getClass().getResource(
						IconFactory.getSilkIconPath("disk.png"))));
				serverGui.buttonSaveMap.setText(tr("serverGui.saveMap"));
				// At 270 by 30, the save button spans the save panel's SOUTH slot and is wider
				// than the 191-wide control buttons.
				ComponentFactory.setComponentSize(serverGui.buttonSaveMap, 270, 30);
				serverGui.buttonSaveMap.setHorizontalAlignment(SwingConstants.CENTER);
				serverGui.buttonSaveMap.setToolTipText(tr("serverGui.saveMapTip"));
				serverGui.buttonSaveMap.setBackground(EduServerGui.EduNorthBGColor);
				savePanel.add(serverGui.buttonSaveMap, BorderLayout.SOUTH);
			}
		}
		/***********************************************************************/
		// create the Panel containing everything
		JPanel jpanel = new JPanel(new BorderLayout());
		{
			jpanel.removeAll();
			jpanel.add(leftPanel, BorderLayout.WEST);
			jpanel.add(savePanel, BorderLayout.EAST);
			leftPanel.setBackground(EduServerGui.EduNorthBGColor);
			savePanel.setBackground(EduServerGui.EduNorthBGColor);
			jpanel.setBackground(EduServerGui.EduNorthBGColor);
			// The titled black one-pixel border frames both the left panel and the save panel
			// under the label from tr("serverGui.serverGuiRunning").
			jpanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createLineBorder(Color.BLACK, 1),
					tr("serverGui.serverGuiRunning")));
		}

		// Each call returns a new outer panel, while the buttons, labels and combo box inside it
		// are the GUI's shared fields.
		return jpanel;
	}
	
	/**
	 * Builds a column of tab-switching buttons grouped under Information, Commands and Settings
	 * headings. The button matching the current tab gets a " >>" suffix on its label.
	 */
	public JComponent getEduTabCommandsComponent(){
		JPanel jpanelcontainer = new JPanel(new BorderLayout());
		jpanelcontainer.setBackground(EduServerGui.EduSouthBGColor);
		jpanelcontainer.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createLineBorder(Color.BLACK),
				tr("serverGui.settingsCommands")));
		
		JPanel jpanel = new JPanel();
		jpanel.setBackground(EduServerGui.EduSouthBGColor);
		// PAGE_AXIS stacks the headings and buttons from top to bottom in the order they are added
		// below.
		jpanel.setLayout (new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));
		
		// Set general Button size:
		int buttonWidth = 200;
		int buttonHeight = 30;
		
		{	// add an empty label to the north for spacing
			// These labels hold only HTML line breaks or non-breaking spaces, so they act as
			// fixed-size padding around the button column.
			JLabel topSpacing = new JLabel();
			topSpacing.setText("<html><br><br></html>");
			jpanelcontainer.add(topSpacing, BorderLayout.NORTH);
			
			// add an empty label to the west for spaing
			JLabel leftSpacing = new JLabel();
			// <html>&nbsp : HTML Space Entity!
			leftSpacing.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
			jpanelcontainer.add(leftSpacing, BorderLayout.WEST);
		
			// add an empty label to the right for spacing
			JLabel rightSpacing = new JLabel();
			rightSpacing.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
			jpanelcontainer.add(rightSpacing, BorderLayout.EAST);
		}
		/*********************************************************************/
		String tabName = "";
		// With no current tab, tabName stays empty and no button gets the marker. Otherwise it
		// holds tr applied to the tab's name.
		if (serverGui.currentCommandsTab != null)
			tabName = tr(serverGui.currentCommandsTab.getName());
		
		JButton curBut; // used later so that not every Button is a new local
						//  variable. Will just be reused, after we no longer
						//  need it from the earlier usage.
		// add the buttons and the information
		{	// --Information--:
			jpanel.add(new JLabel("<html><b>" + tr("serverGui.information") + ":</b></html>"));
			// createButton receives the shared GUI button, a label from de.a().a, an icon path,
			// the 200 by 30 size and the insets. Its return value is then marked and added to the
			// column.
			curBut = ComponentFactory.createButton(serverGui.EduCommandsTabInformation,
				      de.a().a("serverGui.serverInformation"),
				      IconFactory.getSilkIconPath("information.png"),
		 		  (buttonWidth),
		 		  (buttonHeight),
		 		  new Insets(1, 15, 1, 1));
			// The label ends in " >>" only when tabName equals this literal text, for example
			// "Server Information". Each button below repeats this check with its own literal.
			if(tabName.equals("Server Information"))
				curBut.setText(curBut.getText() + " >>");
			else
				curBut.setText(curBut.getText());
			jpanel.add(curBut);
			
			curBut = ComponentFactory.createButton(serverGui.EduCommandsTabWorldInformation,
				      de.a().a("serverGui.worldInformation"),
				      IconFactory.getSilkIconPath("map.png"),
		 		  (buttonWidth),
		 		  (buttonHeight),
		 		  new Insets(1, 15, 1, 1));
			if(tabName.equals("World Information"))
				curBut.setText(curBut.getText() + " >>");
			else
				curBut.setText(curBut.getText());
			jpanel.add(curBut);
		}	// --Commands--:
			jpanel.add(new JLabel("<html><br><b>" + tr("serverGui.commands") + ":</b></html>"));
			curBut = ComponentFactory.createButton(serverGui.EduCommandsTabWorld,
				      de.a().a("serverGui.world"),
				      IconFactory.getSilkIconPath("world.png"),
		 		  (buttonWidth),
		 		  (buttonHeight),
		 		  new Insets(1, 25, 1, 1));
			// Buttons under the Commands heading use a left inset of 25 instead of 15, which
			// indents them beneath their heading.
			if(tabName.equals("World"))
				curBut.setText(curBut.getText() + " >>");
			else
				curBut.setText(curBut.getText());
			jpanel.add(curBut);
			
			curBut = ComponentFactory.createButton(serverGui.EduCommandsTabGeneral,
				      de.a().a("serverGui.general"),
				      IconFactory.getSilkIconPath("application_edit.png"),
		 		  (buttonWidth),
		 		  (buttonHeight),
		 		  new Insets(1, 25, 1, 1));
			if(tabName.equals("General"))
				curBut.setText(curBut.getText() + " >>");
			else
				curBut.setText(curBut.getText());
			jpanel.add(curBut);
			
			curBut = ComponentFactory.createButton(serverGui.EduCommandsTabGive,
				      de.a().a("serverGui.give"),
				      IconFactory.getSilkIconPath("basket_go.png"),
		 		  (buttonWidth),
		 		  (buttonHeight),
		 		  new Insets(1, 25, 1, 1));
			if(tabName.equals("Give"))
				curBut.setText(curBut.getText() + " >>");
			else
				curBut.setText(curBut.getText());
			jpanel.add(curBut);
			
			curBut = ComponentFactory.createButton(serverGui.EduCommandsTabAssignment,
				      de.a().a("serverGui.assignment"),
				      IconFactory.getSilkIconPath("page_edit.png"),
		 		  (buttonWidth),
		 		  (buttonHeight),
		 		  new Insets(1, 25, 1, 1));
			if(tabName.equals("Assignment"))
				curBut.setText(curBut.getText() + " >>");
			else
				curBut.setText(curBut.getText());
			jpanel.add(curBut);
			
			curBut = ComponentFactory.createButton(serverGui.EduCommandsTabUserControl,
				      de.a().a("serverGui.usercontrol"),
		 		  IconFactory.getSilkIconPath("user.png"),
		 		  (buttonWidth),
		 		  (buttonHeight),
		 		  new Insets(1, 25, 1, 1));
			if(tabName.equals("User Control"))
				curBut.setText(curBut.getText() + " >>");
			else
				curBut.setText(curBut.getText());
			jpanel.add(curBut);
			
			// The ComputerCraftEdu button is added only when cceduInstalled is true. Its label is
			// a fixed string rather than a tr key, and its icon comes from the server icon path
			// instead of the silk set.
			if(serverGui.cceduInstalled){
				curBut = ComponentFactory.createButton(serverGui.EduCommandsTabCCEdu,
						     "ComputerCraftEdu",
			 		         IconFactory.getServerIconPath("ccedu.png"),
			 		         buttonWidth,
			 		         buttonHeight,
			 		         new Insets(1, 25, 1, 1));
				if(tabName.equals("CCEdu"))
					curBut.setText(curBut.getText() + " >>");
				else
					curBut.setText(curBut.getText());
				jpanel.add(curBut);
			}
			
		{	// --Settings--:
			jpanel.add(new JLabel("<html><br><b>" + tr("serverGui.settingsTitle") + ":</b></html>"));
			curBut = ComponentFactory.createButton(serverGui.EduCommandsTabSettings,
				      de.a().a("serverGui.settings"),
				      IconFactory.getSilkIconPath("wrench.png"),
		 		  (buttonWidth),
		 		  (buttonHeight),
		 		  new Insets(1, 15, 1, 1));
			if(tabName.equals("Settings"))
				curBut.setText(curBut.getText() + " >>");
			else
				curBut.setText(curBut.getText());
			jpanel.add(curBut);
			
						
		}
		// add an empty label to the North for spacing
		/******************************************************************/
		JLabel spacer = new JLabel();
		spacer.setText("<html><br></html>");
		jpanelcontainer.add(spacer, BorderLayout.NORTH);
		// The button column fills the CENTER slot, framed by the spacing labels placed on the
		// other sides.
		jpanelcontainer.add(jpanel, BorderLayout.CENTER);
		return jpanelcontainer;
	}
	

}
