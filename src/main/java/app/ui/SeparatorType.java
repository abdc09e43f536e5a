/*
 * Constants that alias icu4j's StaticUnicodeSets.Key values one for one, so each is the very enum
 * value that SeparatorRecorder.sets is keyed by and can be used for its lookups directly.
 */
package app.ui;

import com.ibm.icu.impl.StaticUnicodeSets;

/** LenientParser's names for the keys of icu4j's static sets (StaticUnicodeSets.Key). */
public final class SeparatorType {
    /**
     * Each STRICT_ key is separate from its lenient partner, so recording a pattern under PERIOD
     * leaves STRICT_PERIOD's entry unset.
     */
    public static final StaticUnicodeSets.Key PERIOD = StaticUnicodeSets.Key.PERIOD;
    public static final StaticUnicodeSets.Key STRICT_PERIOD = StaticUnicodeSets.Key.STRICT_PERIOD;
    public static final StaticUnicodeSets.Key COMMA = StaticUnicodeSets.Key.COMMA;
    public static final StaticUnicodeSets.Key STRICT_COMMA = StaticUnicodeSets.Key.STRICT_COMMA;
    public static final StaticUnicodeSets.Key PLUS_SIGN = StaticUnicodeSets.Key.PLUS_SIGN;
    public static final StaticUnicodeSets.Key MINUS_SIGN = StaticUnicodeSets.Key.MINUS_SIGN;
    /**
     * A lookup in SeparatorRecorder.sets under one of these keys gives null until a pattern has
     * been recorded for it.
     */
    public static final StaticUnicodeSets.Key DOLLAR_SIGN = StaticUnicodeSets.Key.DOLLAR_SIGN;
    public static final StaticUnicodeSets.Key POUND_SIGN = StaticUnicodeSets.Key.POUND_SIGN;
    public static final StaticUnicodeSets.Key RUPEE_SIGN = StaticUnicodeSets.Key.RUPEE_SIGN;
    public static final StaticUnicodeSets.Key YEN_SIGN = StaticUnicodeSets.Key.YEN_SIGN;
    public static final StaticUnicodeSets.Key WON_SIGN = StaticUnicodeSets.Key.WON_SIGN;
    public static final StaticUnicodeSets.Key PERCENT_SIGN = StaticUnicodeSets.Key.PERCENT_SIGN;
    public static final StaticUnicodeSets.Key PERMILLE_SIGN = StaticUnicodeSets.Key.PERMILLE_SIGN;
    public static final StaticUnicodeSets.Key APOSTROPHE_SIGN = StaticUnicodeSets.Key.APOSTROPHE_SIGN;

    /**
     * Private, so the class only holds constants.
     */
    private SeparatorType() {
    }
}
