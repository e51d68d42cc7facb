/*
 * Abstract base for blocks built on a given material; of its three overrides, one passes its
 * coordinates and itself to world.b, one returns null, and one returns 0.
 */
package veltavel.blocks;

import java.util.Random;

import unnamed.adb;
import unnamed.agw;
import unnamed.ahb;
import unnamed.aji;
import unnamed.awt;

public abstract class EduBlock extends aji {

    public EduBlock(awt material) {
        super(material);
    }

    public void a(ahb world, int x, int y, int z, agw neighborBlock) {
        world.b(x, y, z, this);
    }

    public adb a(int metadata, Random random, int fortune) {
        return null;
    }

    public int a(Random p_149745_1_) {
        return 0;
    }
}
