// Stand-in for the game's options button (not the real game): a button for one option.
package unnamed;

public class bcj extends bcb
{
	public bcj(int id, int x, int y, int width, int height, String label)
	{
		super(id, x, y, width, height, label);
	}
}
