/*
 * Concrete EduBlock with no behaviour of its own, on material awt.c.
 */
package veltavel.blocks;

import unnamed.awt;

public class EduBlockBorder extends EduBlock {

	public EduBlockBorder() {
		super(awt.c);
	}
	
}
