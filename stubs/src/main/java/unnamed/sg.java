// Stand-in for the game's entity factory (not the real game): a(id, world) makes the entity a spawn
// egg with that id makes; the mod's lists name the hostile (48-66) and passive (65, 90-99) ids and
// the villager (120).
package unnamed;

public class sg
{
	public static sa a(int id, ahb world)
	{
		sa entity;
		if (id == 120)
		{
			entity = new yv();
		} else if (id == 65 || (id >= 90 && id <= 99))
		{
			entity = new wf();
		} else if (id >= 48 && id <= 66)
		{
			entity = new yb();
		} else
		{
			return null;
		}
		return entity;
	}
}
