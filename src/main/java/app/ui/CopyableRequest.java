package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

/** Stream3 under DecimalMath's copy of the quantity a rounder changes's name. The code doesn't give it: plainest form from that caller. */
public class CopyableRequest extends Stream3 {
    public CopyableRequest(DecimalQuantity other) {
        super(other);
    }
}
