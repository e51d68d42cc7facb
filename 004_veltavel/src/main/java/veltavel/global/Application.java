/*
 * Holds the application's display name and runs startup. start records the name, calls
 * initMacFunctionality for one GetOS platform code, starts Localization and shows a MessageBox
 * notice if the running Java is older than a given minimum. The title getters combine the stored
 * name with Version data, so their output reflects whatever start last set.
 */
package veltavel.global;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Method;

import veltavel.global.localization.Localization;
import veltavel.global.localization.tools.Language;
import veltavel.global.tools.GetOS;
import veltavel.global.tools.MessageBox;

public abstract class Application
{
	//Saves application name
	private static String applicationName = "";

	/**
	 * init only calls Localization's init; the name, language data and Java check come from start
	 * instead.
	 */
	public static void init()
	{
		//Setup Localization
		Localization.getS().init();
	}

	/**
	 * Variant that starts localization with an explicit start language.
	 */
	public static void start(String gameTitle, String applicationIcon, String localizationDataName, File overrideTranslationsFolder, Language startLanguage, double minimumJavaVersion)
	{
		//Applicationname
		applicationName = gameTitle;

		//Set AppName and Icon for OSX
		if (GetOS.getOS() == 2)
		{
			initMacFunctionality(applicationIcon, gameTitle);
		}

		//Start Localization
		Localization.getS().start(localizationDataName, startLanguage, overrideTranslationsFolder);

		//Check Java Version
		checkJavaVersion(minimumJavaVersion);
	}

	/**
	 * Same sequence as the other start, but Localization.start receives a settings file, save key
	 * and value format instead of a Language.
	 */
	public static void start(String gameTitle, String applicationIcon, String localizationDataName, File pathToLocalizationFile, File overrideTranslationsFolder, String saveKey, int saveValueFormat, double minimumJavaVersion)
	{
		//Applicationname
		applicationName = gameTitle;

		//Set AppName and Icon for OSX
		if (GetOS.getOS() == 2)
		{
			initMacFunctionality(applicationIcon, gameTitle);
		}

		//Start Localization
		Localization.getS().start(localizationDataName, pathToLocalizationFile, overrideTranslationsFolder, saveKey, saveValueFormat);

		//Check Java Version
		checkJavaVersion(minimumJavaVersion);
	}


	public static void initMacFunctionality(String applicationIcon, String gameTitle)
	{
		// The menu name property is set before the try, so it applies even if loading the dock
		// icon fails.
		System.setProperty("com.apple.mrj.application.apple.menu.about.name", gameTitle);
		try {
			final Image dockIcon = Toolkit.getDefaultToolkit().getImage(Application.class.getResource("/veltavel/global/icons/" + applicationIcon + "/icon_256.png"));
			if (dockIcon == null)
			{
				System.out.println("Mac Dock icon was null!");
				return;
			}

			// First we load all classes and methods
			final Class<?> macAppClass = Class.forName("com.apple.eawt.Application");
			final Method getApplication = macAppClass.getMethod("getApplication");
			final Object macAppInstance = getApplication.invoke(null);
			final Method setDockIconImage = macAppInstance.getClass().getMethod("setDockIconImage", Image.class);

			// Then we invoke the setDockIconImage method on the macAppInstance
			setDockIconImage.invoke(macAppInstance, dockIcon);

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	//Check java version
	private static void checkJavaVersion(double minimumJavaVersion)
	{
		try {
			// Parses the first three characters: "1.8.0_202" gives 1.8, and "17.0.2" gives 17.0
			// from "17."; a string shorter than three characters throws and lands in the catch
			// below.
			double version = Double.parseDouble(System.getProperty("java.version").substring(0,3));

			// The warning is only a notice; startup continues either way.
			if(version < minimumJavaVersion)
			{
				MessageBox.notice("Old Java version", "<html>Your system java version is below " + minimumJavaVersion + ".<br>" +
						"Some functionality might not work correctly with server / client / servertool.<br>" +
						"Please update your Java.</html>");
			}

		}catch (Exception e)
		{
			System.out.println("Could not parse Java version!");
			e.printStackTrace();
		}
	}

	//getter
	public static String getApplicationName()
	{
		return applicationName;
	}

	public static String getApplicationTitleWithoutVersion()
	{
		return getApplicationName() + " (" + Version.getUnTranslatedEduVersionName() + ")";
	}

	public static String getApplicationTitle()
	{
		return getApplicationName() + " " + Version.getFormattedVersion() + " " + Version.getTranslatedEduVersionName() + " (" + Version.getTranslatedBuildType() + " build " + Version.getBuildNumber() + ")";
	}

	public static String getUnTranslatedApplicationTitle(){
		// Untranslated variant, used by EduClientProxy.preInit for the desktop window title.
		return getApplicationName() + " " + Version.getFormattedVersion() + " " + Version.getUnTranslatedEduVersionName() + " (" + Version.getUnTranslatedBuildType() + " build " + Version.getBuildNumber() + ")";
	}

	public static String getClientTitle(){
		// Uses a fixed product prefix rather than the stored application name.
		return "MinecraftEdu " + Version.getFormattedVersion() + " " + Version.getTranslatedEduVersionName() + " (" + Version.getTranslatedBuildType() + " build " + Version.getBuildNumber() + ")";
	}
}
