// Stand-in for the ComputerCraftEdu mod's API (not the real mod): an installed version whose
// switches are kept as state for the rest of the run.
package dan200.computercraftedu.api;

public class ComputerCraftEduAPI
{
	private static final String VERSION = "1.74";

	private static boolean turtlesEnabled = true;
	private static boolean visualEditorEnabled = true;
	private static boolean suggestionsEnabled = true;
	private static boolean turtlesStopped;
	private static boolean turtlesCanBuild = true;

	public static boolean isInstalled()
	{
		return true;
	}

	public static String getInstalledVersion()
	{
		return VERSION;
	}

	public static void setTurtlesEnabled(boolean enabled)
	{
		turtlesEnabled = enabled;
	}

	public static void setVisualEditorEnabled(boolean enabled)
	{
		visualEditorEnabled = enabled;
	}

	public static void setSuggestionsEnabled(boolean enabled)
	{
		suggestionsEnabled = enabled;
	}

	public static void setTurtlesStopped(boolean stopped)
	{
		turtlesStopped = stopped;
	}

	public static void setTurtlesCanBuild(boolean canBuild)
	{
		turtlesCanBuild = canBuild;
	}
}
