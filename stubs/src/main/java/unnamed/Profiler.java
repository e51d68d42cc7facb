// Stand-in for the game client's profiler (not the real game): keeps the name of the section entered last.
package unnamed;

public class Profiler
{
	public String section = "";

	public void a(String section)
	{
		this.section = section;
	}
}
