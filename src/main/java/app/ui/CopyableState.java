/*
 * Holds a mutable set of fields that reset clears and copyFrom fills from another instance,
 * duplicating the numeric extras object rather than sharing it.
 */
package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity_DualStorageBCD;

public final class CopyableState {
    public DecimalQuantity_DualStorageBCD extras;
    public int count;
    public int flags;
    public String  label;
    public String  title;
    public String  tag;

    public CopyableState() {
        reset();
    }

    public final void reset() {
        extras = null;
        count = 0;
        flags = 0;
        label = null;
        title = null;
        tag = null;
    }

    public final void copyFrom(CopyableState sourceResComp) {
        // Делаем реальную копию ExtraData, а не ссылку
        this.extras = (sourceResComp.extras == null) ? null : new DecimalQuantity_DualStorageBCD(sourceResComp.extras);
        this.count = sourceResComp.count;
        this.flags = sourceResComp.flags;
        // Strings are immutable, so sharing the references is enough here.
        this.label = sourceResComp.label;
        this.title = sourceResComp.title;
        this.tag = sourceResComp.tag;
    }

    public final boolean hasExtras() {
        // True when extras is set or flag bit 0x40 or 0x80 is on; flags 0x41 gives true even with
        // extras null.
        return extras != null || (flags & 0x40) != 0 || (flags & 0x80) != 0;
    }


}
