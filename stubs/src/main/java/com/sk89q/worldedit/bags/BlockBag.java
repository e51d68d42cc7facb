// Stand-in for WorldEdit's source of blocks for an edit, e.g. a player's inventory (not the real library).
package com.sk89q.worldedit.bags;

public abstract class BlockBag
{
}
