// Stand-in for the game's monster (one kind) entity (not the real game).
package unnamed;

public class wl extends sv
{
}
