// Stand-in for WorldEdit's configuration (not the real library): the settings WorldEdit reads,
// filled by load().
package com.sk89q.worldedit;

public abstract class LocalConfiguration
{
	public int historySize = 15;
	public int maxSuperPickaxeSize = 5;
	public int maxBrushRadius = 6;
	public int wandItem = 271;
	public int navigationWandMaxDistance = 50;

	public abstract void load();
}
