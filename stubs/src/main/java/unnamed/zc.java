// Stand-in for the game's arrow entity (not the real game).
package unnamed;

public class zc extends sa
{
}
