// Stand-in for the game's translated chat component (not the real game): i() = key, c() = the
// translated text with the arguments in place of %s.
package unnamed;

public class fr extends fj
{
	private final String key;
	private final Object[] args;

	public fr(String key, Object[] args)
	{
		this.key = key;
		this.args = args;
	}

	public String i()
	{
		return this.key;
	}

	@Override
	public String c()
	{
		String text = de.a().a(this.key);
		if (text.contains("%s"))
		{
			return String.format(text, this.args);
		}
		StringBuilder plain = new StringBuilder(text);
		for (Object arg : this.args)
		{
			plain.append(' ').append(arg);
		}
		return plain.toString();
	}
}
