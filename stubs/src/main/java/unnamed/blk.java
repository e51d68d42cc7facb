// Stand-in for the game's client-side player base (not the real game).
package unnamed;

public class blk extends yz
{
}
