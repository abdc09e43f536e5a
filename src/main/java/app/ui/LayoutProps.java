package app.ui;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.lang.UProperty;

/**
 * The layout properties of code points: Indic positional category (ResourceCountProvider, source
 * 12) and vertical orientation (CurrencyIndicator, source 14). The code doesn't give this class
 * (its callers named game classes); the text part is a renamed copy of ICU, so the values are
 * icu4j's.
 */
public final class LayoutProps {
    public static final LayoutProps instance = new LayoutProps();
    /** ResourceCountProvider's name for instance. */
    public static final LayoutProps current = instance;

    /** Indic positional category values, and their maximum. */
    public final Values inventory = new Values(UProperty.INDIC_POSITIONAL_CATEGORY);
    public final int capacity = UCharacter.getIntPropertyMaxValue(UProperty.INDIC_POSITIONAL_CATEGORY);
    /** Vertical orientation values, and their maximum. */
    public final Values counter = new Values(UProperty.VERTICAL_ORIENTATION);
    public final int amount = UCharacter.getIntPropertyMaxValue(UProperty.VERTICAL_ORIENTATION);

    /** One property's value per code point. */
    public static final class Values {
        public final int property;

        public Values(int property) {
            this.property = property;
        }

        public int valueFor(int codePoint) {
            return UCharacter.getIntPropertyValue(codePoint, property);
        }

        /** ResourceCountProvider's name for valueFor. */
        public int countOf(int codePoint) {
            return valueFor(codePoint);
        }
    }
}
