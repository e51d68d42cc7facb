// Stand-in for WorldEdit's list of biome types (not the real library).
package com.sk89q.worldedit;

public interface BiomeTypes
{
}
