package veltavel.global.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import veltavel.global.localization.Localization;
import veltavel.global.tools.GetOS;

public abstract class JFrameTemplate extends JFrame implements ActionListener {
    private Timer hidingLabelTimer;
    private int hidingLabelCounter = 0;
    protected int hidingLabelFadeTime = 500;

    /**
     * Creates the hiding label timer and sets Nimbus look and feel if it is
     * installed.
     */
    public JFrameTemplate() {
        // Fires every 1 ms, or as often as Swing can deliver, so hidingLabelFadeTime counts ticks
        // rather than milliseconds; 500 ticks means at least half a second.
        hidingLabelTimer = new Timer(1, this);
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does nothing.
     */
    @Deprecated
    public void changeTheme(String className) {
    }

    /**
     * Starts the timer that hides the label after hidingLabelFadeTime ticks.
     */
    public void hidingLabelStartAction() {
        // Stopping first restarts a running timer; the counter goes back to 0 so every start
        // counts the full fade time.
        hidingLabelTimer.stop();
        hidingLabelCounter = 0;
        hidingLabelTimer.start();
    }

    /**
     * Method that is called after label is hidden
     */
    public void hidingLabelStopAction() {
    }

    /**
     * This method is called by hidingLabelTimer. You don't need to call it at
     * any time.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The counter is compared before this tick's increment, which runs later as a queued
        // event; it is reset before hidingLabelStopAction so the next start counts from zero.
        if (hidingLabelCounter == hidingLabelFadeTime) {
            hidingLabelTimer.stop();
            hidingLabelCounter = 0;
            hidingLabelStopAction();
            return;
        }
        SwingUtilities.invokeLater(new updateCount());
    }

    /**
     * Translate components if static labels and components are used. Method is
     * called automatically by openFrameNextToParentGUI(parentGUI).
     */
    public abstract void translateComponents();

    /**
     * Changes program language to the one named by the event's action command.
     */
    public void languageChanged(ActionEvent evt) {
        Localization.getS().setProgramLanguage(Localization.getS().getLanguage(evt.getActionCommand()));
    }

    /**
     * Change program language
     * 
     * @param inputLanguageNumber
     *            Represents your selection of language.
     */
    public void languageChanged(int inputLanguageNumber) {
        Localization.getS().setProgramLanguage(Localization.getS().getAvailableLanguages().get(inputLanguageNumber));
    }

    /**
     * Increments the hiding label counter. This is internal class and should
     * not be used unless you know what you are doing. Use
     * {@link JFrameTemplate#hidingLabelStartAction()} instead.
     */
    public class updateCount implements Runnable {
        @Override
        public void run() {
            hidingLabelCounter += 1;
        }
    }

    /**
     * Places window next to other window
     */
    public void openFrameNextToParentGUI(JFrame parentGUI) {
        // Translated before being shown so the frame opens in the current language.
        translateComponents();

        // Placed right of the parent with tops aligned, 1 pixel apart when getOS returns 2,
        // otherwise 8.
        if (GetOS.getOS() == 2)
            setLocation(parentGUI.getLocation().x + parentGUI.getWidth() + 1, parentGUI.getLocation().y);
        else {
            setLocation(parentGUI.getLocation().x + parentGUI.getWidth() + 8, parentGUI.getLocation().y);
        }
        super.setVisible(true);
    }
}
