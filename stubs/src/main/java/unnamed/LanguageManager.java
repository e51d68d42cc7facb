// Stand-in for the game client's language manager (not the real game): c() is the language chosen
// in the options, a() its code.
package unnamed;

public class LanguageManager
{
	private final bbj settings;

	public LanguageManager(bbj settings)
	{
		this.settings = settings;
	}

	public Language c()
	{
		return new Language(this.settings.language);
	}

	public static class Language
	{
		private final String code;

		public Language(String code)
		{
			this.code = code;
		}

		public String a()
		{
			return this.code;
		}
	}
}
