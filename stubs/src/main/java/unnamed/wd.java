// Stand-in for the game's animal (one kind) entity (not the real game).
package unnamed;

public class wd extends sv
{
}
