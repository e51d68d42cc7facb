// Stand-in for the game's thrown egg entity (not the real game).
package unnamed;

public class zl extends sa
{
}
