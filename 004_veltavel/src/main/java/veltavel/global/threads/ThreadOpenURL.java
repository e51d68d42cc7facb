/*
 * Opens a web address in the default browser on a separate thread through java.awt.Desktop; the
 * work runs when the thread is started. If desktop support or the browse action is missing, or
 * parsing or browsing throws, it stops and shows a notice that includes the address so the user
 * can open it by hand.
 */
package veltavel.global.threads;

import java.awt.Desktop;
import java.net.URI;

import veltavel.global.tools.MessageBox;

public class ThreadOpenURL extends Thread {
    private String url;

    public ThreadOpenURL(String inputURL) {
        this.url = inputURL;
    }

    @Override
    public void run() {
        if (!Desktop.isDesktopSupported()) {
            showError("Desktop is not supported. Cannot open URL.",
                    "You can open your browser and manually go to address here: " + url);
            return;
        }

        Desktop desktop = Desktop.getDesktop();
        if (!desktop.isSupported(Desktop.Action.BROWSE)) {
            showError("Desktop browse is not supported. Cannot open URL.",
                    "You can open your browser and manually go to address here: " + url);
            return;
        }

        try {
            // A malformed address makes the URI constructor throw, which the catch below reports
            // with the same notice.
            URI uri = new URI(url);
            desktop.browse(uri);
        } catch (Exception e) {
            showError("Cannot open browser. Error: " + e,
                    "You can open your browser and manually go to address here: " + url);
        }
    }

    private void showError(String title, String content) {
        MessageBox.notice(title, content);
    }
}
