/*
 * Subclass of aor whose b(dh) and a(dh) overrides pass their argument straight to the aor
 * versions.
 */
package veltavel.client;

import unnamed.aor;
import unnamed.dh;

public class EduTileEntityDialogMessage extends aor {
    @Override
    public void b(dh nbttagcompound) {
        super.b(nbttagcompound);
    }

    @Override
    public void a(dh nbttagcompound) {
        super.a(nbttagcompound);
    }
}
