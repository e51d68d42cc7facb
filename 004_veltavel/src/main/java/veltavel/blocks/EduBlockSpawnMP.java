/*
 * Registers a placed block's position through world.N(). When an mw places it, the coordinates are
 * passed to world.N().a and read back through c, d and e. A full match sends the player a
 * localized confirmation with the coordinates. A difference in any axis sends a localized error
 * and calls world.f at the block.
 */
package veltavel.blocks;

import veltavel.EduAccessHelperServer;

import unnamed.add;
import unnamed.ahb;
import unnamed.aji;
import unnamed.awt;
import unnamed.de;
import unnamed.mw;
import unnamed.sv;

public class EduBlockSpawnMP extends EduBlock {

    public EduBlockSpawnMP() {
        super(awt.c);
    }


    @Override
    public void a(ahb world, int x, int y, int z, aji l, int i1)
    {
    	if (world.E) return;
    }

    @Override
    public void a(ahb world, int x, int y, int z, sv entityliving, add itemstack)
    {
        if (entityliving instanceof mw) {
            world.N().a(x, y, z);
            int newSpLocX = world.N().c();
            int newSpLocY = world.N().d();
            int newSpLocZ = world.N().e();
            if(newSpLocX==x && newSpLocY==y && newSpLocZ==z)
            {
                EduAccessHelperServer.sendChatMessageToPlayer(((mw)entityliving), de.a().a("EduBlockSpawnMP.newSpawnBlockPlaced")+": "+x+"."+y+"."+z);
            }else
            {
                EduAccessHelperServer.sendChatMessageToPlayer(((mw)entityliving), de.a().a("EduBlockSpawnMP.newSpawnBlockErrorPlacing"));
                world.f(x, y, z);
            }
        }
    }
   
}
