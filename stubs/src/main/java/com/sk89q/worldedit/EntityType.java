// Stand-in for WorldEdit's kinds of removable entities (not the real library).
package com.sk89q.worldedit;

public enum EntityType
{
	ARROWS, BOATS, ITEMS, MINECARTS, PAINTINGS, TNT, XP_ORBS
}
