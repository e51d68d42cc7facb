// Stand-in for the game's bounding box (not the real game): a, b, c the lower and d, e, f the upper
// corner.
package unnamed;

public class BoundingBox
{
	public double a, b, c, d, e, f;
}
