// Stand-in for the game's primed TNT entity (not the real game).
package unnamed;

public class xw extends sa
{
}
