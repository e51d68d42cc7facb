/*
 * Holds one user's admin, muted, frozen, build-mode and creative-mode flags and converts them to
 * and from the text "name|letters", where each set flag adds one letter in the order a, m, f, b,
 * c; a muted admin becomes "player1|am".
 */
package veltavel.common;

public class EduUserStateEntry
{

	private String username;
	private boolean isAdmin;
	private boolean isMuted;
	private boolean isFreezed;
	private boolean isInBuildMode;
	private boolean isInCreativeMode;

	public EduUserStateEntry(String username, boolean isAdmin, boolean isMuted, boolean isFreezed, boolean isInBuildMode, boolean isInCreativeMode)
	{
		this.username = username;
		this.isAdmin = isAdmin;
		this.isMuted = isMuted;
		this.isFreezed = isFreezed;
		this.isInBuildMode = isInBuildMode;
		this.isInCreativeMode = isInCreativeMode;
	}

	public String getDataAsString()
	{
		String flags = "";
		if (isAdmin)
		{
			flags = flags + "a";
		}
		if (isMuted)
		{
			flags = flags + "m";
		}
		if (isFreezed)
		{
			flags = flags + "f";
		}
		if (isInBuildMode)
		{
			flags = flags + "b";
		}
		if (isInCreativeMode)
		{
			flags = flags + "c";
		}

		String data = username + "|" + flags;
		return data;
	}

	public static EduUserStateEntry createUserFromString(String user) throws Exception
	{
		String flags = "";
		try
		{
			// Without a "|" this lookup throws and is ignored, so every flag is false; a null
			// argument is swallowed here too but throws a NullPointerException at the next split.
			flags = user.split("\\|")[1];
		}
		catch (Exception e)
		{
		}

		// Flags are matched with contains, so their order does not matter and unknown letters are
		// ignored.
		EduUserStateEntry result = new EduUserStateEntry(user.split("\\|")[0], flags.contains("a"), flags.contains("m"), flags.contains("f"), flags.contains("b"),
				flags.contains("c"));
		return result;
	}

	public String getUsername()
	{
		return username;
	}

	public boolean isAdmin()
	{
		return isAdmin;
	}

	public boolean isMuted()
	{
		return isMuted;
	}

	public boolean isFreezed()
	{
		return isFreezed;
	}

	public boolean isInBuildMode()
	{
		return isInBuildMode;
	}

	public boolean isInCreativeMode()
	{
		return isInCreativeMode;
	}

}
