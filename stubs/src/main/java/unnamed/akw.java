// Stand-in for the game's marker of blocks that carry a tile entity (not the real game).
package unnamed;

public interface akw
{
}
