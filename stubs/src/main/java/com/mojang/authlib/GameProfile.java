// Stand-in for the account library's player profile (not the real library): an id and a name.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile
{
	private final UUID id;
	private final String name;

	public GameProfile(UUID id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public UUID getId()
	{
		return this.id;
	}

	public String getName()
	{
		return this.name;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof GameProfile && this.name.equalsIgnoreCase(((GameProfile) other).name);
	}

	@Override
	public int hashCode()
	{
		return this.name.toLowerCase().hashCode();
	}

	@Override
	public String toString()
	{
		return this.name + " (" + this.id + ")";
	}
}
