// Stand-in for the game's minecart entity (not the real game).
package unnamed;

public class xl extends sa
{
}
