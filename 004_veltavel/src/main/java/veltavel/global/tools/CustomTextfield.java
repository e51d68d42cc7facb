package veltavel.global.tools;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class CustomTextfield extends JTextField {

	private int maxCharacters = 0;

	public CustomTextfield(int maximumCharactersAllowedInTextField) {
		this.maxCharacters = maximumCharactersAllowedInTextField;
	}

	@Override
	protected void processKeyEvent(KeyEvent e) {

		// Return from this method if maximum character limit is reached and
		// user is not pressing BACKSPACE key.
		if (getText().length() >= maxCharacters && e.getKeyCode() != KeyEvent.VK_BACK_SPACE) {
			// Same rule as CustomTextArea: once the text reaches maxCharacters, only backspace key
			// events reach the field.
			return;
		}
		super.processKeyEvent(e);
	}
}
