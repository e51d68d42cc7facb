// Stand-in for the game's item stack (not the real game): an item, a count (b) and a damage value.
package unnamed;

public class add
{
	/** Number of items in the stack. */
	public int b;
	private adb item;
	private int damage;

	public add(adb item)
	{
		this(item, 1, 0);
	}

	public add(adb item, int count, int damage)
	{
		this.item = item;
		this.b = count;
		this.damage = damage;
	}

	public add(aji block, int count, int damage)
	{
		this(adb.a(block), count, damage);
	}

	/** Unlocalized name of the item. */
	public String a()
	{
		return this.item.a();
	}

	/** Replaces the item. */
	public void a(adb item)
	{
		this.item = item;
	}

	public adb b()
	{
		return this.item;
	}

	public int k()
	{
		return this.damage;
	}

	/** Display name. */
	public String s()
	{
		return this.item.n(this);
	}

	@Override
	public String toString()
	{
		return this.b + "x" + this.item + (this.damage != 0 ? ":" + this.damage : "");
	}
}
