package veltavel.global.swing;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import veltavel.global.tools.Datahandler;

/**
 * Opens a clicked link of an HTML pane in the default browser.
 */
public class HyperlinkListenerOpenUrl implements HyperlinkListener {

	@Override
	public void hyperlinkUpdate(HyperlinkEvent event) {
		// Only a click opens the link; hovering (ENTERED, EXITED) does nothing.
		if (event.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
			return;
		}
		// A link the pane cannot turn into a URL still carries its text in the description.
		Datahandler.openURL(event.getURL() != null ? event.getURL().toString() : event.getDescription());
	}
}
