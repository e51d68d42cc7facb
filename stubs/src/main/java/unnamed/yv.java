// Stand-in for the game's villager entity (not the real game).
package unnamed;

public class yv extends sv
{
}
