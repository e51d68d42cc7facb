// Stand-in for WorldEdit's view of a player (not the real library).
package com.sk89q.worldedit;

import com.sk89q.worldedit.bags.BlockBag;

public abstract class LocalPlayer
{
	protected final ServerInterface server;

	protected LocalPlayer(ServerInterface server)
	{
		this.server = server;
	}

	public abstract int getItemInHand();

	public abstract String getName();

	public abstract WorldVector getPosition();

	public abstract LocalWorld getWorld();

	public abstract double getPitch();

	public abstract double getYaw();

	public abstract void giveItem(int type, int amount);

	public abstract void printRaw(String msg);

	public abstract void printDebug(String msg);

	public abstract void print(String msg);

	public abstract void printError(String msg);

	public abstract void setPosition(Vector pos, float pitch, float yaw);

	public abstract String[] getGroups();

	public abstract BlockBag getInventoryBlockBag();

	public abstract boolean hasPermission(String perm);
}
