// Stand-in for the game's screen drawing base (not the real game): the screen's scaled width l and
// height m, and the tooltip background.
package unnamed;

public class axu extends bbw
{
	public int l;
	public int m;

	public void drawToolTipGradientRect(int left, int top, int right, int bottom, int colorTop, int colorBottom)
	{
		a(left, top, right, bottom, colorTop, colorBottom);
	}
}
