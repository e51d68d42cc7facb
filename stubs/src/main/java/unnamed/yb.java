// Stand-in for the game's monster entity (not the real game).
package unnamed;

public class yb extends sv
{
}
