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
        // user is not pressing BACKSPACE key.
        if (getText().length() >= maxCharacters && e.getKeyCode() != KeyEvent.VK_BACK_SPACE) {
            // All key events but backspace are dropped at the limit; with a limit of 0 or less
            // only backspace ever gets through.
            return;
        }
        super.processKeyEvent(e);
    }
}
