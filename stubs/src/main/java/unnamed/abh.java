// Stand-in for the game's item that places a block (not the real game).
package unnamed;

public class abh extends adb
{
	public final aji block;

	public abh(aji block)
	{
		this.block = block;
	}

	@Override
	public String a()
	{
		return this.block.a();
	}
}
