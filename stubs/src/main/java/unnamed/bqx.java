// Stand-in for the game's resource location (not the real game): a path, with an optional
// "domain:" prefix.
package unnamed;

public class bqx
{
	private final String domain;
	private final String path;

	public bqx(String location)
	{
		int colon = location.indexOf(':');
		this.domain = colon > 0 ? location.substring(0, colon) : "minecraft";
		this.path = colon > 0 ? location.substring(colon + 1) : location;
	}

	public String getDomain()
	{
		return this.domain;
	}

	public String getPath()
	{
		return this.path;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof bqx && ((bqx) other).domain.equals(this.domain) && ((bqx) other).path.equals(this.path);
	}

	@Override
	public int hashCode()
	{
		return this.domain.hashCode() * 31 + this.path.hashCode();
	}

	@Override
	public String toString()
	{
		return this.domain + ":" + this.path;
	}
}
