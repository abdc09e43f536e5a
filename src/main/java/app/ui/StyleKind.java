package app.ui;

import com.ibm.icu.impl.number.DecimalQuantity;

/**
 * The sign kind of a quantity, which picks a StyleTable modifier. The code doesn't give the type: these
 * are icu4j's Modifier.Signum kinds, in its order.
 */
public enum StyleKind {
    NEGATIVE, NEGATIVE_ZERO, POSITIVE_ZERO, POSITIVE;

    public static final int COUNT = 4;

    public static StyleKind of(DecimalQuantity quantity) {
        return values()[quantity.signum().ordinal()];
    }
}
