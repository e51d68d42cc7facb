package veltavel.server;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.plaf.basic.BasicComboBoxUI;

/**
 * Plain look for the server window's map name drop down: a flat arrow button in the combo box's
 * own background colour instead of the look and feel's.
 */
public class EduComboBoxDropDownUI extends BasicComboBoxUI {

	public static ComponentUI createUI(JComponent component) {
		return new EduComboBoxDropDownUI();
	}

	@Override
	protected JButton createArrowButton() {
		Color background = comboBox.getBackground();
		JButton button = new BasicArrowButton(BasicArrowButton.SOUTH, background, background,
				UIManager.getColor("ComboBox.buttonDarkShadow"), background);
		button.setName("ComboBox.arrowButton");
		return button;
	}
}
