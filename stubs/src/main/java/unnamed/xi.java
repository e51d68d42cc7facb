// Stand-in for the game's boat entity (not the real game).
package unnamed;

public class xi extends sa
{
}
