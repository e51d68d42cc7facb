package veltavel.global.tools;

import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

public class CustomTextArea extends JTextArea {

    private int maxCharacters = 0;

    public CustomTextArea(int maximumCharactersAllowedInTextField) {
        this.maxCharacters = maximumCharactersAllowedInTextField;
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {

        // Return from this method if maximum character limit is reached and
        // user is typing a printable character.
        if (getText().length() >= maxCharacters && e.getID() == KeyEvent.KEY_TYPED
                && !Character.isISOControl(e.getKeyChar())) {
            // Printable typed characters are dropped at the limit; editing and navigation
            // keys still get through.
            return;
        }
        super.processKeyEvent(e);
    }

    @Override
    public void replaceSelection(String content) {
        if (content != null) {
            int room = maxCharacters - (getDocument().getLength() - (getSelectionEnd() - getSelectionStart()));
            if (content.length() > room) {
                content = content.substring(0, Math.max(0, room));
            }
        }
        super.replaceSelection(content);
    }
}
