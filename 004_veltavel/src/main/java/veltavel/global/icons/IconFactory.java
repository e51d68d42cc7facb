/*
 * Builds classpath resource paths for silk and server icons by appending a name to a fixed folder,
 * and loads an application's 64-pixel icon through the default AWT toolkit.
 */
package veltavel.global.icons;

import java.awt.Image;
import java.awt.Toolkit;

public final class IconFactory {

	public static String getSilkIconPath(String iconName) {
		return "/veltavel/global/icons/silk/" + iconName;
	}

	public static String getServerIconPath(String iconName) {
		return "/veltavel/global/icons/server/" + iconName;
	}

	public static Image getApplicationIcon(String applicationName) {
		return Toolkit.getDefaultToolkit().getImage(
				IconFactory.class.getResource("/veltavel/global/icons/" + applicationName + "/icon_64.png"));
	}
}
