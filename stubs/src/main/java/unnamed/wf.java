// Stand-in for the game's animal entity (not the real game).
package unnamed;

public class wf extends sv
{
}
