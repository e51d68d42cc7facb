package veltavel.server.gui.servergui.components;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

import veltavel.global.icons.IconFactory;
import veltavel.server.gui.servergui.EduServerGui;

/**
 * Static helpers that configure the component passed in and return that same instance; they do not
 * construct new components.
 */
public class ComponentFactory {

	/**
	 * Create a combobox and add the given items to it.
	 * @param selectedIndex selected item as int
	 * @param x width
	 * @param y height
	 * @param description tooltip text
	 */
	public static JComboBox createCombobox(JComboBox combobox, ArrayList<String> items, ItemListener listener, int selectedIndex, int x, int y, String description) {

		/*
		 * Fill the comboBox with given items and initial value
		 */
		if (combobox.getItemCount() == 0) {
			// Items and the listener are added only on the first call, while the box is empty.
			// Later calls just change the selection, so the listener is never registered twice.
			for (String item : items)
				combobox.addItem(item);
			// Selecting before the listener is attached keeps the initial selection from
			// triggering it; on later calls the listener does fire. An index below -1 or past the
			// last item throws IllegalArgumentException.
			combobox.setSelectedIndex(selectedIndex);
			combobox.addItemListener(listener);
		} else {
			combobox.setSelectedIndex(selectedIndex);
		}

		combobox.setToolTipText(description);

		setComponentSize(combobox, x, y);

		return combobox;
	}

	/**
	 * Create a combobox and add the given items to it.
	 * @param selectedIndex selected item as int
	 * @param x width
	 * @param y height
	 */
	public static JComboBox createCombobox(JComboBox combobox, ArrayList<String> items, ItemListener listener, int selectedIndex, int x, int y) {

		/*
		 * Fill the comboBox with given items and initial value
		 */
		if (combobox.getItemCount() == 0) {
			// Same first-call rule as the overload above, but no tooltip is set.
			for (String item : items)
				combobox.addItem(item);
			combobox.setSelectedIndex(selectedIndex);
			combobox.addItemListener(listener);
		} else {
			combobox.setSelectedIndex(selectedIndex);
		}

		setComponentSize(combobox, x, y);

		return combobox;
	}

	/**
	 * Sets a Icon to a certain button with the given path
	 * @param button
	 * @param pathToSkin
	 */
	private static void setIconForButton(JButton button, String pathToSkin) {
		//insert icon for button
		if (ComponentFactory.class.getResource(pathToSkin) == null) {
			// A missing resource is logged and the button keeps whatever icon it had.
			System.out.println("Could not find skin to render: " + pathToSkin);
			return;
		}
		button.setIcon(new ImageIcon(ComponentFactory.class.getResource(pathToSkin)));
	}

	/**
	 * Only the image changes; the button itself stores no checked state, so callers track it.
	 */
	public static void setCheckBoxIcon(JButton button, boolean state) {
		if (state) {
			button.setIcon(new ImageIcon(ComponentFactory.class
					.getResource(IconFactory.getServerIconPath("checkboxEnabled.png"))));
		} else {
			button.setIcon(new ImageIcon(ComponentFactory.class
					.getResource(IconFactory.getServerIconPath("checkboxDisabled.png"))));

		}
	}

	public static void setCheckBoxLockIcon(JButton button, boolean state) {
		if (state) {
			button.setIcon(new ImageIcon(ComponentFactory.class
					.getResource(IconFactory.getServerIconPath("checkboxEnabled_lock.png"))));
		} else {
			button.setIcon(new ImageIcon(ComponentFactory.class
					.getResource(IconFactory.getServerIconPath("checkboxDisabled_lock.png"))));

		}
	}

	/**
	 * An empty icon path skips the icon lookup. A null path throws NullPointerException at equals.
	 */
	public static JButton createButton(JButton button, String name, String icon, int x, int y) {
		//insert icon for button
		if (!icon.equals(""))
			setIconForButton(button, icon);

		//set button text
		button.setText(name);

		button.setBackground(EduServerGui.EduSouthBGColor);

		setComponentSize(button, x, y);

		return button;
	}

	/**
	 * Create normal button with given values
	 * @param x width
	 * @param y height
	 * @param ins space between button elements
	 */
	public static JButton createButton(JButton button, String name, String icon, int x, int y, Insets ins) {

		// Builds on the base overload and then sets the margin; the tooltip, if any, is plain text
		// here.
		button = createButton(button, name, icon, x, y);

		//set area between border and other elements
		button.setMargin(ins);

		return button;
	}

	/**
	 * Create normal button with given values
	 * @param x width
	 * @param y height
	 * @param ins space between button elements
	 * @param description associate text
	 */
	public static JButton createButton(JButton button, String name,
			String icon, int x, int y, Insets ins, String description) {

		button = createButton(button, name, icon, x, y);

		//set area between border and other elements
		button.setMargin(ins);

		button.setToolTipText(description);

		return button;
	}

	/**
	 * Create normal button with given values
	 * @param x width
	 * @param y height
	 * @param description associate text
	 */
	public static JButton createButton(JButton button, String name,
			String icon, int x, int y, String description) {

		button = createButton(button, name, icon, x, y);

		// This overload and the check buttons prefix the tooltip with <html> so it renders as
		// HTML. The Insets-with-description overload sets it unprefixed.
		button.setToolTipText("<html>" + description);

		return button;
	}

	public static JButton createCheckButton(JButton button, String name, boolean state,
			int x, int y) {

		setCheckBoxIcon(button, state);

		button.setText(name);

		button.setBackground(EduServerGui.EduSouthBGColor);

		setComponentSize(button, x, y);

		return button;
	}

	public static JButton createCheckButton(JButton button, String name, boolean state,
			int x, int y, String description) {

		setCheckBoxIcon(button, state);

		button.setText(name);

		button.setBackground(EduServerGui.EduSouthBGColor);

		setComponentSize(button, x, y);

		// Tooltip
		button.setToolTipText("<html>" + description);

		return button;
	}

	public static JButton createCheckLockButton(JButton button, String name, boolean state,
			int x, int y, String description) {

		setCheckBoxLockIcon(button, state);

		button.setText(name);

		button.setBackground(EduServerGui.EduSouthBGColor);

		setComponentSize(button, x, y);

		// Tooltip
		button.setToolTipText("<html>" + description);

		return button;
	}

	/**
	 * Set default width and height for a given button
	 * @param comp button
	 * @param x width
	 * @param y height
	 */
	public static void setComponentSize(JButton comp, int x, int y) {
		// Equal minimum, preferred and maximum sizes pin the component, so layouts such as
		// BoxLayout neither stretch nor shrink it.
		comp.setMinimumSize(new Dimension(x, y));
		comp.setPreferredSize(new Dimension(x, y));
		comp.setMaximumSize(new Dimension(x, y));
		// On buttons this aligns the icon and text inside the button. The text pane and combo box
		// versions instead use setAlignmentX, which positions the component within its container.
		comp.setHorizontalAlignment(SwingConstants.LEFT);
	}

	/**
	 * Set default width and height for a given toggleButton
	 * @param comp toggleButton
	 * @param x width
	 * @param y height
	 */
	public static void setComponentSize(JToggleButton comp, int x, int y) {
		comp.setMinimumSize(new Dimension(x, y));
		comp.setPreferredSize(new Dimension(x, y));
		comp.setMaximumSize(new Dimension(x, y));
		comp.setHorizontalAlignment(SwingConstants.LEFT);
	}

	/**
	 * Set default width and height for a given TextField
	 * @param comp TextField
	 * @param x width
	 * @param y height
	 */
	public static void setComponentSize(JTextField comp, int x, int y) {
		comp.setMinimumSize(new Dimension(x, y));
		comp.setPreferredSize(new Dimension(x, y));
		comp.setMaximumSize(new Dimension(x, y));
	}

	/**
	 * Set default width and height for a given TextPane
	 * @param comp textpane
	 * @param x width
	 * @param y height
	 */
	public static void setComponentSize(JTextPane comp, int x, int y) {
		comp.setMinimumSize(new Dimension(x, y));
		comp.setPreferredSize(new Dimension(x, y));
		comp.setMaximumSize(new Dimension(x, y));
		comp.setAlignmentX(Component.LEFT_ALIGNMENT);
	}

	/**
	 * Set default width and height for a given ComboBox
	 * @param comp ComboBox
	 * @param x width
	 * @param y height
	 */
	public static void setComponentSize(JComboBox comp, int x, int y) {
		comp.setMinimumSize(new Dimension(x, y));
		comp.setPreferredSize(new Dimension(x, y));
		comp.setMaximumSize(new Dimension(x, y));
		comp.setAlignmentX(Component.LEFT_ALIGNMENT);
	}
}
