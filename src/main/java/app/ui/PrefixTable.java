package app.ui;

import com.ibm.icu.util.MeasureUnit.MeasurePrefix;

/**
 * The identifier text of a unit prefix ("kilo", "" for none), as MeasureUnitImpl writes it into a unit
 * identifier. The code doesn't give the class; icu4j's MeasurePrefix holds the text.
 */
public final class PrefixTable {
    private PrefixTable() {
    }

    public static String prefixName(MeasurePrefix prefix) {
        return prefix.getIdentifier();
    }
}
