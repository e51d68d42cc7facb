/*
 * Implements WorldEdit's LocalWorld over a single world object of type ahb, turning vector
 * arguments into block-coordinate calls on it. Block ids go through aji.e when writing and aji.b
 * when reading. Regenerate saves and restores whole chunks around a call on world.L(), and the
 * tree methods run generator objects with the random inherited from LocalWorld. Entity removal
 * scans the world's list e and sets flag K on matches, while killMobs, container copying and the
 * biome methods return 0, false, null or nothing. Equality and hashing follow the wrapped world,
 * so two wrappers of the same world act as one map key.
 */
package veltavel.server;

import com.sk89q.worldedit.BiomeType;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.EntityType;
import com.sk89q.worldedit.LocalWorld;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.Vector2D;
import com.sk89q.worldedit.blocks.BaseBlock;
import com.sk89q.worldedit.blocks.BaseItemStack;
import com.sk89q.worldedit.blocks.BlockType;
import com.sk89q.worldedit.regions.Region;

import unnamed.adb;
import unnamed.add;
import unnamed.ahb;
import unnamed.aji;
import unnamed.ard;
import unnamed.asf;
import unnamed.asn;
import unnamed.asq;
import unnamed.sa;
import unnamed.tb;
import unnamed.xi;
import unnamed.xk;
import unnamed.xl;
import unnamed.xw;
import unnamed.zc;
import unnamed.zn;

public class Edu_WE_LocalWorld extends LocalWorld {

    private ahb world;

    public Edu_WE_LocalWorld(ahb world) {
        this.world = world;
    }

    public String getName() {
        return world.N().k();
    }

    public boolean setBlockType(Vector pt, int type) {
        // The int id is converted by aji.e before world.b is called, and world.b's boolean result
        // is returned unchanged.
        return world.b(pt.getBlockX(), pt.getBlockY(), pt.getBlockZ(), aji.e(type));
    }

    public int getBlockType(Vector pt) {
        return aji.b(world.a(pt.getBlockX(), pt.getBlockY(), pt.getBlockZ()));
    }

    public void setBlockData(Vector pt, int data) {
        // This and setBlockDataFast make the same call with flag 2, so the fast variant behaves
        // identically.
        world.a(pt.getBlockX(), pt.getBlockY(), pt.getBlockZ(), data, 2);
    }

    @Override
    public void setBlockDataFast(Vector pt, int data) {
        world.a(pt.getBlockX(), pt.getBlockY(), pt.getBlockZ(), data, 2);
    }

    public int getBlockData(Vector pt) {
        return world.e(pt.getBlockX(), pt.getBlockY(), pt.getBlockZ());
    }

    @Override
    public int getBlockLightLevel(Vector pt) {
        return world.k(pt.getBlockX(), pt.getBlockY(), pt.getBlockZ());
    }

    public int killMobs(Vector origin, int radius, boolean killPets) {
        return 0;
    }

    public boolean regenerate(Region region, EditSession editSession) {
        // One slot per block of a full chunk column, indexed y*256 + z*16 + x. With getMaxY() of
        // 255 that is 65536 slots, and block (x=3, y=10, z=2) sits at 2560 + 32 + 3 = 2595; the
        // array is reused for every chunk.
        BaseBlock[] history = new BaseBlock[16 * 16 * (this.getMaxY() + 1)];
        for (Vector2D chunk : region.getChunks()) {
            // Chunk coordinates are scaled by 16 to get the column's corner at y 0; for example,
            // chunk (-2, 5) starts at (-32, 0, 80).
            Vector min = new Vector(chunk.getBlockX() * 16, 0, chunk.getBlockZ() * 16);
            // First save all the blocks inside
            for (int x = 0; x < 16; ++x) {
                for (int y = 0; y < this.getMaxY() + 1; ++y) {
                    for (int z = 0; z < 16; ++z) {
                        Vector pt = min.add(x, y, z);
                        int index = y * 16 * 16 + z * 16 + x;
                        // Every block of the column is saved through the edit session before the
                        // chunk call, so that blocks outside the region can be put back
                        // afterwards.
                        history[index] = editSession.getBlock(pt);
                    }
                }
            }
            try {
                // Any Throwable from world.L().c is only printed; the restore pass still runs and
                // then records the unchanged blocks inside the region.
                world.L().c(chunk.getBlockX(), chunk.getBlockZ());
            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Then restore
            for (int x = 0; x < 16; ++x) {
                for (int y = 0; y < this.getMaxY() + 1; ++y) {
                    for (int z = 0; z < 16; ++z) {
                        Vector pt = min.add(x, y, z);
                        int index = y * 16 * 16 + z * 16 + x;

                        // We have to restore the block if it was outside
                        if (!region.contains(pt)) {
                            // The chunk call affects the whole chunk, so blocks outside the
                            // selection are put back from the saved copy.
                            editSession.smartSetBlock(pt, history[index]);
                        } else { // Otherwise record the regenerated block in the history
                            // Inside the selection the new block is kept, and the change from the
                            // saved block is recorded in the session's history.
                            editSession.rememberChange(pt, history[index], editSession.rawGetBlock(pt));
                        }
                    }
                }
            }
        }

        // Reports true even when a chunk call failed.
        return true;
    }

    public boolean copyToWorld(Vector pt, BaseBlock block) {
        return false;
    }

    public boolean copyFromWorld(Vector pt, BaseBlock block) {
        return false;
    }

    public boolean clearContainerBlockContents(Vector pt) {
        return false;
    }

    @Override
    public boolean generateTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException {
        // generateTree and generateBirchTree both build the same generator, asq(true), and pass it
        // the truncated coordinates.
        asq worldgentrees = new asq(true);
        return worldgentrees.a(this.world, random, (int) pt.getX(), (int) pt.getY(), (int) pt.getZ());
    }

    @Override
    public boolean generateBigTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException {
        ard worldgentrees = new ard(true);
        return worldgentrees.a(this.world, random, (int) pt.getX(), (int) pt.getY(), (int) pt.getZ());
    }

    @Override
    public boolean generateBirchTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException {
        asq worldgentrees = new asq(true);
        return worldgentrees.a(this.world, random, (int) pt.getX(), (int) pt.getY(), (int) pt.getZ());
    }

    @Override
    public boolean generateRedwoodTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException {
        asf worldgentaiga2 = new asf();
        return worldgentaiga2.a(this.world, random, (int) pt.getX(), (int) pt.getY(), (int) pt.getZ());
    }

    @Override
    public boolean generateTallRedwoodTree(EditSession editSession, Vector pt) throws MaxChangedBlocksException {
        asn worldgentallTaiga  = new asn(true);
        return worldgentallTaiga.a(this.world, random, (int) pt.getX(), (int) pt.getY(), (int) pt.getZ());
    }

    @Override
    public void dropItem(Vector pt, BaseItemStack item) {
        add itemstack = new add(adb.d(item.getType()), item.getAmount(), item.getData());
        xk entityitem = new xk(this.world, pt.getX(), pt.getY(), pt.getZ(), itemstack);
        this.world.d(entityitem);
    }

    @Override
    public int removeEntities(EntityType type, Vector origin, int radius) {
        
        int num = 0;
        // Distances are compared squared to avoid square roots: a radius of 5 gives 25, so an
        // entity at squared distance 30 is skipped.
        double radiusSq = Math.pow(radius, 2);
        if (this.world.e.size() == 0)
            return 0;
        for (Object entObj : this.world.e) {
            sa ent = (sa) entObj;
            // A radius of -1 turns off the distance filter and covers the whole list.
            if (radius != -1) {
                if (origin.distanceSq(new Vector(ent.s, ent.t, ent.u)) > radiusSq) {
                    continue;
                }
            }
            // Only entities of the class checked for the requested type are flagged and counted;
            // an EntityType not listed here removes nothing and returns 0.
            if (type == EntityType.ARROWS) {
                if (ent instanceof zc) {
                    ent.K = true;
                    num++;
                }
            } else if (type == EntityType.BOATS) {
                if (ent instanceof xi) {
                    ent.K = true;
                    num++;
                }
            } else if (type == EntityType.ITEMS) {
                if (ent instanceof xk) {
                    ent.K = true;
                    num++;
                }
            } else if (type == EntityType.MINECARTS) {
                if (ent instanceof xl) {
                    ent.K = true;
                    num++;
                }
            } else if (type == EntityType.PAINTINGS) {
                if (ent instanceof tb) {
                    ent.K = true;
                    num++;
                }
            } else if (type == EntityType.TNT) {
                if (ent instanceof xw) {
                    ent.K = true;
                    num++;
                }
            } else if (type == EntityType.XP_ORBS) {
                if (ent instanceof zn) {
                    ent.K = true;
                    num++;
                }
            }

        }

        return num;
    }
    
    @Override
    public boolean isValidBlockType(int type) {
        try {
            // An id is valid if WorldEdit's own BlockType table knows it or aji.e returns a block
            // for it; any exception from either lookup counts as invalid.
            if (BlockType.fromID(type) != null) {
                return true;
            } else if (aji.e(type) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    
    @Override
    public boolean equals(Object other) {
        // Equality compares the wrapped worlds, matching hashCode below.
        if(!(other instanceof Edu_WE_LocalWorld)) { return false; }
        return (((Edu_WE_LocalWorld) other).world.equals(this.world));
    }
    
    @Override
    public int hashCode() {
        return this.world.hashCode();
    }

    public BiomeType getBiome(Vector2D arg0) {
        return null;
    }

    public void setBiome(Vector2D arg0, BiomeType arg1) {
    }
}
