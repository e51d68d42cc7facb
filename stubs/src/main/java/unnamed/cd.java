// Stand-in for the game's command error (not the real game): a message key with its arguments,
// shown to the sender in red.
package unnamed;

public class cd extends RuntimeException
{
	private final Object[] args;

	public cd(String message, Object[] args)
	{
		super(message);
		this.args = args;
	}

	public Object[] getArgs()
	{
		return this.args;
	}

	/** The message with its arguments filled in. */
	public String text()
	{
		String text = de.a().a(getMessage());
		try
		{
			return this.args.length == 0 ? text : String.format(text, this.args);
		} catch (java.util.IllegalFormatException e)
		{
			return text;
		}
	}
}
