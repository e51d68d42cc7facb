package veltavel.server.gui.servergui.components.panels;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veltavel.server.gui.servergui.EduServerGui;

import unnamed.de;

/**
 * This class represents an base panel. Every panel will extend this class.
 */
public abstract class PanelBase {
	
	protected de tr = de.a();
	protected EduServerGui serverGui;
	
	/**
	 * Shortcut for translation
	 */
	protected String tr(String StringToBetranslated){
		return de.a().a(StringToBetranslated);
	}
	
	/**
	 * Constructor of {@link PanelBase}
	 * 
	 * @param eduServerGui
	 *            EduServerGui
	 */
	public PanelBase(EduServerGui eduServerGui) {
		serverGui = eduServerGui;
		initializeComponents();
		addListeners();
	}

	/**
	 * Create the GUI components of the panel
	 */
	public abstract void initializeComponents();

	/**
	 * Register the listeners of the GUI components
	 */
	public abstract void addListeners();

	/**
	 * Create and return the panel
	 * 
	 * @exception Exception
	 */
	public abstract JPanel createPanel() throws Exception;

	/**
	 * Refresh the currently shown commands panel
	 */
	public void refreshPanel() {
		serverGui.refreshCurrentCommandsPanel();
	}

	/**
	 * Create and return the base Panel
	 * 
	 * @return JPanel
	 */
	public JPanel createBasePanel() {
		JPanel container = new JPanel(new BorderLayout());
		container.setBackground(EduServerGui.EduSouthBGColor);
		container.setName("User Control");
		container.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.BLACK), tr("serverGui.usercontrol")));
		JLabel topSpacing = new JLabel();
		topSpacing.setText("<html><br></html>");
		container.add(topSpacing, BorderLayout.NORTH);
		JLabel leftSpacing = new JLabel();
		leftSpacing.setText("<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>");
		container.add(leftSpacing, BorderLayout.WEST);

		int componentWidth = 280;
		int componentHeight = 25;
		String spacerText = "<html><br></html>";

		return container;

	}
}
