// Stand-in for the game type named as a neighbour argument in one of the mod's block methods (not the real game).
package unnamed;

public class agw
{
}
