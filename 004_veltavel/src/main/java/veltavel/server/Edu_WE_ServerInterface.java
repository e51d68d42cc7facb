/*
 * Supplies WorldEdit with server-wide answers. Item names resolve to ids of the custom EduBlocks
 * blocks, the maximum height comes from EduEnums.MAP_HEIGHT, and reload re-reads the properties
 * configuration passed to the constructor.
 */
package veltavel.server;

import com.sk89q.worldedit.BiomeTypes;
import com.sk89q.worldedit.ServerInterface;

import veltavel.blocks.EduBlocks;
import veltavel.common.EduEnums;

import unnamed.aji;

public class Edu_WE_ServerInterface extends ServerInterface {

    Edu_WE_PropertiesConfiguration plugin;

    public Edu_WE_ServerInterface(Edu_WE_PropertiesConfiguration plugin) {
        this.plugin = plugin;
    }

    public boolean isValidMobType(String arg0) {
        // Every mob name is accepted.
        return true;
    }

    @Override
    public void reload() {
        plugin.load();
    }

    @Override
    public int resolveItem(String arg0) {
        // Names match case-insensitively, so "Border" and "BORDER" both resolve; any name other
        // than these four yields 0.
        if (arg0.equalsIgnoreCase("border")) {
            return getID(EduBlocks.blockBorder);
        }

        if (arg0.equalsIgnoreCase("infosign")) {
            return getID(EduBlocks.blockInfoSign);
        }

        if (arg0.equalsIgnoreCase("allow")) {
            return getID(EduBlocks.blockBuildAllow);
        }

        if (arg0.equalsIgnoreCase("disallow")) {
            return getID(EduBlocks.blockBuildDisallow);
        }

        return 0;
    }

    private int getID(aji block) {
        return aji.b(block);
    }

    @Override
    public int getMaxY() {
        return EduEnums.MAP_HEIGHT;
    }

    @Override
    public BiomeTypes getBiomes() {
        return null;
    }
}
