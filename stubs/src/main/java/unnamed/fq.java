// Stand-in for the game's plain text chat component (not the real game).
package unnamed;

public class fq extends fj
{
	private final String text;

	public fq(String text)
	{
		this.text = text;
	}

	@Override
	public String c()
	{
		return this.text;
	}
}
