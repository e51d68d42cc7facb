// Stand-in for the game's second lighting helper (not the real game): a() turns the GL lighting off.
package unnamed;

public class avc
{
	public static void a()
	{
		bam.a();
	}
}
