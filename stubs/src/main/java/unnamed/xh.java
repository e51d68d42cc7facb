// Stand-in for the game's lightning bolt entity (not the real game).
package unnamed;

public class xh extends sa
{
}
