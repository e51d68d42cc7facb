// Stand-in for the game's animal that can be tamed entity (not the real game).
package unnamed;

public class yg extends sv
{
}
