/*
 * Tile entity whose b and a only pass the tag compound to the superclass.
 */
package veltavel.server;

import unnamed.aor;
import unnamed.dh;

public class EduTileEntityDialogMessage extends aor
{
	//VELTAVEL TILE ENTITY
	public void b(dh tagCompound)
    {
        super.b(tagCompound);
    }

    public void a(dh tagCompound)
    {
        super.a(tagCompound);
    }

}
