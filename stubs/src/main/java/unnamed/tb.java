// Stand-in for the game's painting entity (not the real game).
package unnamed;

public class tb extends sa
{
}
