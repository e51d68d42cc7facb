// Stand-in for the game's yes/no answer callback (not the real game): a(answer, id).
package unnamed;

public interface bcv
{
	void a(boolean answer, int id);
}
