// Stand-in for the game's command sender (not the real game): players, the server console and
// command blocks; d() is the sender's world.
package unnamed;

public interface ac
{
	ahb d();
}
