/*
 * Concrete EduBlock that adds nothing, built on material awt.c.
 */
package veltavel.blocks;

import unnamed.awt;

public class EduBlockInfoSign extends EduBlock {

	public EduBlockInfoSign() {
		super(awt.c);
	}
	
}
