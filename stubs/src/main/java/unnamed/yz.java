// Stand-in for the game's player entity base (not the real game): alias (username), yaw y, pitch z,
// inventory bm, and the mod's fields (skin, admin flag, the mod's player abilities).
package unnamed;

import veltavel.server.EduPlayerAbilities;

public class yz extends sv
{
	/** The name the player is known by (the mod sets it to the alias). */
	public String username;
	public float y;
	public float z;
	public final Inventory bm = new Inventory();
	public String playerSkin = "";
	public boolean playerUseCustomSkinFromURL;
	public boolean playerIsAdmin;
	public EduPlayerAbilities playerabilities = new EduPlayerAbilities(false, false, false, false);
	private String texture = "";

	/** The stack in the selected slot. */
	public add bF()
	{
		return this.bm.h();
	}

	/** The held stack. */
	public add be()
	{
		return this.bm.h();
	}

	public String getName()
	{
		return this.username;
	}

	public void setTexture(String texture)
	{
		this.texture = texture;
	}

	public String getTexture()
	{
		return this.texture;
	}

	/** Player inventory: a the 36 slots, c the selected hotbar slot. */
	public static class Inventory
	{
		public add[] a = new add[36];
		public int c;

		/** The stack in the selected slot. */
		public add h()
		{
			return this.c >= 0 && this.c < 9 ? this.a[this.c] : null;
		}

		/** Adds a stack: joins a stack of the same item and damage, else the first free slot; false when full. */
		public synchronized boolean a(add stack)
		{
			if (stack == null || stack.b <= 0)
			{
				return false;
			}
			for (add slot : this.a)
			{
				if (slot != null && slot.b() == stack.b() && slot.k() == stack.k() && slot.b + stack.b <= stack.b().getMaxStackSize())
				{
					slot.b += stack.b;
					stack.b = 0;
					return true;
				}
			}
			for (int i = 0; i < this.a.length; i++)
			{
				if (this.a[i] == null)
				{
					this.a[i] = new add(stack.b(), stack.b, stack.k());
					stack.b = 0;
					return true;
				}
			}
			return false;
		}

		/** Total count of an item in all slots. */
		public synchronized int count(adb item)
		{
			int count = 0;
			for (add slot : this.a)
			{
				if (slot != null && slot.b() == item)
				{
					count += slot.b;
				}
			}
			return count;
		}
	}
}
