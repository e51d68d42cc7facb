/*
 * Keeps an ordered list of EduBlockStore entries. getBlockList hands out the live list, not a
 * copy. clone() is the shallow Object.clone, so a cloned container shares the same list with the
 * original.
 */
package veltavel.blocks;

import java.util.ArrayList;

import unnamed.aji;

public class EduBlockContainer implements Cloneable {

	private ArrayList<EduBlockStore> blocksList = new ArrayList<EduBlockStore>();
	
	public ArrayList<EduBlockStore> getBlockList() {
		return this.blocksList;
	}
	
	public void addBlockToList(int x, int y, int z, aji block, int meta, int dimension) {
		this.blocksList.add(new EduBlockStore(x, y, z, block, meta, dimension));
	}
	
	public void addBlockToList(EduBlockStore blockStore) {
		// Stores a clone, so later changes to the caller's object don't reach the list.
		this.blocksList.add((EduBlockStore) blockStore.clone());
	}
	
	@Override
	public Object clone() {
	try{
		return super.clone();
	} catch(CloneNotSupportedException e) {
		System.out.println("Cloning is not allowed." );
		return this;
	}
	}
	
}
