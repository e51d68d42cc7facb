package installer.GUI.config;

import app.links.LinkConstants;

/**
 * Switches that differ between installer builds.
 */
public final class BuildFlags {

    /** An update installer starts on the components page (page 3) instead of the language page. */
    public static boolean isUpdate = false;

    static {
        new LinkConstants();
    }

    /** Opened by the finish page's getting-started button: the page LinkConstants names. */
    public static String gettingStartedUrl = LinkConstants.gettingStartedUrl;
}
