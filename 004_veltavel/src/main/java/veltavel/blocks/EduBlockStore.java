/*
 * Holds one block placement in public, mutable fields. clone gives a shallow copy that shares the
 * same block object. The class implements Cloneable, so the catch branch builds an equal copy by
 * hand.
 */
package veltavel.blocks;

import unnamed.aji;

/**
 * One block at a position: coordinates, block, metadata and dimension.
 */
public class EduBlockStore implements Cloneable {

	public int x;
	public int y;
	public int z;
	public aji block;
	public int meta;
	public int dimension;

	public EduBlockStore(int x, int y, int z, aji block, int meta, int dimension) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.block = block;
		this.meta = meta;
		this.dimension = dimension;
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return new EduBlockStore(x, y, z, block, meta, dimension);
		}
	}
}
