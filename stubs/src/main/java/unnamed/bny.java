// Stand-in for the game's item renderer (not the real game): item models are not drawn; a stack is
// shown as a 16 x 16 square of its texture (the placeholder where there is none).
package unnamed;

public class bny
{
	public void a(bbu font, bqf textures, add stack, int x, int y)
	{
		if (stack == null)
		{
			return;
		}
		textures.a(new bqx("textures/items/" + stack.a() + ".png"));
		bbw.a(x, y, 0, 0, 16, 16, 16, 16);
	}
}
