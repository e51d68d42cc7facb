// Stand-in for the game's experience orb entity (not the real game).
package unnamed;

public class zn extends sa
{
}
