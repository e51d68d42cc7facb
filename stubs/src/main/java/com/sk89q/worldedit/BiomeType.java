// Stand-in for WorldEdit's biome type (not the real library).
package com.sk89q.worldedit;

public interface BiomeType
{
}
