/*
 * WorldEdit block bag over one server player's inventory.
 */
package veltavel.server;

import com.sk89q.worldedit.bags.BlockBag;

import unnamed.mw;

public class Edu_WE_BlockBag extends BlockBag {

    mw player;

    public Edu_WE_BlockBag(mw player) {
        this.player = player;
    }
}
