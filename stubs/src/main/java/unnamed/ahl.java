// Stand-in for the game's read-only block access (not the real game): e = metadata at a position.
package unnamed;

public interface ahl
{
	int e(int x, int y, int z);
}
