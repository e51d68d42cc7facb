// Stand-in for the game's resource pack type (not the real game): only named as a return type.
package unnamed;

public class bqp
{
}
