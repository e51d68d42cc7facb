/*
 * Concrete EduBlock with no behaviour of its own, on material awt.c.
 */
package veltavel.blocks;

import unnamed.awt;

public class EduBlockFoundation extends EduBlock {

	public EduBlockFoundation() {
		super(awt.c);
	}
	
}
