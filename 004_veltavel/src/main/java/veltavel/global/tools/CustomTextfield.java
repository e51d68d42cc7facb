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
		// the event would type a character.
		if (getText().length() >= maxCharacters && e.getID() == KeyEvent.KEY_TYPED) {
			// Once the text reaches maxCharacters, typed characters no longer reach the field;
			// deletion and navigation keys still do.
			return;
		}
		super.processKeyEvent(e);
	}

	@Override
	public void replaceSelection(String content) {
		int room = maxCharacters - (getText().length() - (getSelectionEnd() - getSelectionStart()));
		if (content != null && content.length() > room) {
			content = content.substring(0, Math.max(room, 0));
		}
		super.replaceSelection(content);
	}
}
