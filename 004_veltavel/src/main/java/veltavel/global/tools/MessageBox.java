/*
 * Dialog helpers built on JOptionPane, with no parent window except where a fresh frame is
 * created. Titles and messages are run through Localization's tr before display. Each method
 * catches exceptions from building or showing its dialog, prints the stack trace, and falls back
 * to a default return value. The four-argument error method builds an HTML report that includes
 * the calling stack, and the two deprecated overloads delegate to it. criticalError exits the
 * process after its dialog.
 */
package veltavel.global.tools;

import javax.swing.BoxLayout;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;

import veltavel.global.localization.Localization;
import veltavel.global.swing.SwingHelper;

/**
 * Option panes used to interact with user
 */
public abstract class MessageBox {

    /**
     * Show message to user
     */
    public static void notice(String inputTitle, String inputContent) {
        try {
            // Content and title are translated separately, and the call blocks until the user
            // closes the dialog.
            JOptionPane.showMessageDialog(null, Localization.getS().tr(inputContent),
                    Localization.getS().tr(inputTitle), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show message to user with translation
     * 
     * @param untranslated
     *            , untranslated content added to end of inputContent
     */
    public static void notice(String inputTitle, String inputContent, String untranslated) {
        try {
            // Only the content is translated, and untranslated is appended after a space exactly
            // as given. For example, content translating to "File not found:" plus "data.txt"
            // shows "File not found: data.txt".
            JOptionPane.showMessageDialog(null, Localization.getS().tr(inputContent) + " " + untranslated,
                    Localization.getS().tr(inputTitle), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get text input from user
     */
    public static String input(String inputTitle, String inputContent) {
        try {
            // The typed text is returned, or null if the user cancels; the empty string below is
            // returned only after a caught exception.
            return JOptionPane.showInputDialog(null, Localization.getS().tr(inputContent),
                    Localization.getS().tr(inputTitle), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Get password input from user
     */
    public static String inputPassword(String inputTitle, String inputContent, boolean showCancelButton) {
        try {
            JPanel jpanel = new JPanel();
            // PAGE_AXIS stacks the label above the password field.
            jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));
            // 15 is the field's width in columns, not a limit on the password length.
            JPasswordField jpf = new JPasswordField(15);
            jpanel.add(new JLabel(Localization.getS().tr(inputContent)));
            jpanel.add(jpf);
            // Returns null when the user cancels or closes the dialog.
            int result;
            // Without a cancel button, DEFAULT_OPTION shows only OK, but closing the window still
            // gives a result other than OK_OPTION.
            if (showCancelButton)
                result = JOptionPane.showConfirmDialog(null, jpanel, Localization.getS().tr(inputTitle),
                        JOptionPane.OK_CANCEL_OPTION);
            else
                result = JOptionPane.showConfirmDialog(null, jpanel, Localization.getS().tr(inputTitle), JOptionPane.DEFAULT_OPTION);
            if (result != JOptionPane.OK_OPTION)
                return null;
            // The char array from getPassword is turned into a String for the caller.
            return new String(jpf.getPassword());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Show error message to user without error code
     */
    @Deprecated
    public static void error(String inputErrorMessage, String inputDetailedErrorMessage) {
        try {
            // With a null error code and a null exception, the report shows only the two messages
            // and the stack location.
            error(null, inputErrorMessage, inputDetailedErrorMessage, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show error message to user with error code
     */
    @Deprecated
    public static void error(String inputShortErrorMessage, String inputErrorMessage, String inputDetailedErrorMessage) {
        try {
            // The short message is placed in the error code slot of the report.
            error(inputShortErrorMessage, inputErrorMessage, inputDetailedErrorMessage, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show error message to user with error code
     */
    public static void error(String inputCustomErrorCode, String inputErrorMessage, String inputDetailedErrorMessage,
            Exception exception) {
        try {
            String errorMsg = "";

            // The body is HTML for the editor pane below. Each field adds a bold label line only
            // when it is neither null nor empty.
            errorMsg = "<b>" + tr("ThereWasError") + "<br><br>";

            if (inputCustomErrorCode != null && !inputCustomErrorCode.equals(""))
                errorMsg += "<b>" + tr("ErrorCode") + "</b>: " + inputCustomErrorCode + "<br>";
            if (inputErrorMessage != null && !inputErrorMessage.equals(""))
                errorMsg += "<b>" + tr("ErrorMessage") + "</b>: " + inputErrorMessage + "<br>";

            if (inputDetailedErrorMessage != null && !inputDetailedErrorMessage.equals(""))
                errorMsg += "<b>" + tr("DetailedError") + "</b>: " + inputDetailedErrorMessage + "<br>";

            if (exception != null) {
                errorMsg += "<b>Exception</b>: " + exception.toString();
                errorMsg += "<br><b>Exception Message</b>: " + exception.getMessage();
            }
            // The HTML line break is passed to Debug.getStackCall as its separator.
            errorMsg += "<br><br><b>" + tr("ErrorLocation") + "</b><br>" + Debug.getStackCall("<br>");

            JPanel jpanel = new JPanel();
            jpanel.setLayout(new BoxLayout(jpanel, BoxLayout.PAGE_AXIS));
            JEditorPane pane = new JEditorPane();
            // Both the pane and the scroll pane are fixed at 500 by 300, so longer reports scroll
            // inside a dialog of set size.
            SwingHelper.changeComponentSize(pane, 500, 300);
            pane.setContentType("text/html");
            pane.setText(errorMsg);
            pane.setEditable(false);
            JScrollPane scrollPane = new JScrollPane(pane);
            SwingHelper.changeComponentSize(scrollPane, 500, 300);

            jpanel.add(scrollPane);

            // The dialog title "Error" is shown as written here, while criticalError translates
            // its title.
            JOptionPane.showMessageDialog(null, jpanel, "Error", JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show critical error message to user
     */
    public static void criticalError(String inputErrorMessage, String inputDetailedErrorMessage) {
        // The message is plain text with newline characters, which JOptionPane shows as separate
        // lines.
        String errorMsg = "";
        String errorCode = "1";

        // This call needs a non-null detailed message; null throws here before the dialog and
        // before the exit below.
        if (inputDetailedErrorMessage.equals("")) {
            errorMsg = "Critical error occurred. Shutting down application.\nError code: " + errorCode + "\n"
                    + "Error message" + ": " + inputErrorMessage;
        } else {
            errorMsg = "Critical error occurred. Shutting down application.\nError code: " + errorCode + "\n"
                    + "Error message" + ": " + inputErrorMessage + ".\n" + "Detailed error message" + ": "
                    + inputDetailedErrorMessage;
        }
        // After the dialog closes, or fails to show, the application exits with the error code as status.
        try {
            JOptionPane.showMessageDialog(null, errorMsg, tr("Error"), JOptionPane.ERROR_MESSAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Kill application here
        System.exit(Integer.parseInt(errorCode));
    }

    /**
     * Confirm dialog
     * 
     * @return result
     */
    public static int confirmDialog(String inputTitle, String inputMessage) {
        try {
            // The result is the index of the chosen button: 0 for Yes, 1 for No, and -1 when the
            // dialog is closed.
            Object[] options = { tr("Yes"), tr("No") };
            // The dialog's parent is a new frame that is never shown and is set to stay on top.
            JFrame frame = new JFrame();
            frame.requestFocus();
            frame.setAlwaysOnTop(true);
            int result = 100;
            // Wrapping the message in html tags lets the translated text contain HTML markup.
            result = JOptionPane.showOptionDialog(frame, "<html>" + Localization.getS().tr(inputMessage) + "</html>",
                    Localization.getS().tr(inputTitle), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null,
                    options, options[0]);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After an exception 0 is returned, the same value as choosing the first button.
        return 0;
    }

    /**
     * Confirm dialog
     */
    public static int confirmDialog(String inputTitle, String inputMessage, String yesButtonText, String noButtonText) {
        try {
            // The button texts are translated just like the title and message.
            Object[] options = { tr(yesButtonText), tr(noButtonText) };
            JFrame frame = new JFrame();
            frame.requestFocus();
            frame.setAlwaysOnTop(true);
            int result = 100;
            result = JOptionPane.showOptionDialog(frame, "<html>" + Localization.getS().tr(inputMessage) + "</html>",
                    Localization.getS().tr(inputTitle), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null,
                    options, options[0]);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Confirm dialog
     */
    public static int confirmDialog(String inputTitle, String inputMessage, String yesButtonText, String noButtonText,
            String cancelButtonText) {
        try {
            // The third button makes result 2 possible, alongside 0, 1 and -1 for a closed dialog.
            Object[] options = { tr(yesButtonText), tr(noButtonText), tr(cancelButtonText) };
            JFrame frame = new JFrame();
            frame.requestFocus();
            frame.setAlwaysOnTop(true);
            int result = 100;
            // Unlike the two-button overloads, the message is not wrapped in html tags, so it
            // shows as plain text.
            result = JOptionPane.showOptionDialog(frame, Localization.getS().tr(inputMessage),
                    Localization.getS().tr(inputTitle), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null,
                    options, options[0]);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Translate
     */
    private static String tr(String str) {
        // Shorthand used for the fixed label keys; each call goes through Localization.getS().
        return Localization.getS().tr(str);
    }

}
