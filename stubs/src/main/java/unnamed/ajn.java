// Stand-in for the game's list of built-in blocks (not the real game). a is air, b stone, an and as
// the standing and wall sign; the others are plain blocks under their field names. Each is
// registered with an id (and an item that places it).
package unnamed;

public class ajn
{
	public static final aji a = register(0, "air", new aji(awt.a));
	public static final aji b = register(1, "stone", new aji(awt.c));
	public static final aji g = register(2, "block_g", new aji(awt.c));
	public static final aji h = register(3, "block_h", new aji(awt.c));
	public static final aji z = register(4, "block_z", new aji(awt.c));
	public static final aji C = register(5, "block_C", new aji(awt.c));
	public static final aji ae = register(6, "block_ae", new aji(awt.f));
	public static final aji ai = register(7, "block_ai", new aji(awt.c));
	public static final aji al = register(8, "block_al", new aji(awt.c));
	public static final aji am = register(9, "block_am", new aji(awt.c));
	public static final aji an = register(10, "standing_sign", new Sign());
	public static final aji ao = register(11, "block_ao", new aji(awt.c));
	public static final aji as = register(12, "wall_sign", new Sign());
	public static final aji at = register(13, "block_at", new aji(awt.c));
	public static final aji az = register(14, "block_az", new aji(awt.c));
	public static final aji aA = register(15, "block_aA", new aji(awt.c));
	public static final aji aB = register(16, "block_aB", new aji(awt.c));
	public static final aji aI = register(17, "block_aI", new aji(awt.c));
	public static final aji aT = register(18, "block_aT", new aji(awt.c));
	public static final aji bB = register(19, "block_bB", new aji(awt.q));
	public static final aji bI = register(20, "block_bI", new aji(awt.c));
	public static final aji bO = register(21, "block_bO", new aji(awt.c));
	public static final aji bQ = register(22, "block_bQ", new aji(awt.c));
	public static final aji bR = register(23, "block_bR", new aji(awt.c));
	public static final aji be = register(24, "block_be", new aji(awt.c));
	public static final aji bn = register(25, "block_bn", new aji(awt.c));
	public static final aji cd = register(26, "block_cd", new aji(awt.c));
	/** Blocks the stand-in's flat ground is made of. */
	public static final aji dirt = register(27, "dirt", new aji(awt.c));
	public static final aji grass = register(28, "grass", new aji(awt.c));
	public static final aji bedrock = register(29, "bedrock", new aji(awt.c).s());
	public static final aji log = register(30, "log", new aji(awt.f));
	public static final aji leaves = register(31, "leaves", new aji(awt.f));
	/** The ComputerCraftEdu mod's turtle, under the id the mod gives it. */
	public static final aji turtle = register(178, "turtle", new aji(awt.c));

	private static aji register(int id, String name, aji block)
	{
		block.c(name);
		aji.c.a(id, name, block);
		adb.e.a(id, name, new abh(block));
		return block;
	}

	/** Makes sure the built-in blocks are registered. */
	static void load()
	{
	}

	/** A sign: its lines are kept in a sign tile entity. */
	static class Sign extends aji implements akw
	{
		Sign()
		{
			super(awt.f);
		}

		@Override
		public aor a(ahb world, int meta)
		{
			return new apm();
		}
	}
}
