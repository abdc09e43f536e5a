package app.ui;

import com.ibm.icu.util.MeasureUnit.MeasurePrefix;

/**
 * One term of a MeasureUnitImpl: a simple unit with its prefix and exponent ("square-kilometer" is
 * kilo + meter, exponent 2). The code doesn't give the class; the prefix is icu4j's MeasurePrefix.
 */
public final class UnitTerm {
    /** The unit's place in the unit table (0 where the parser doesn't know it). */
    public int group;
    public int exponent = 1;
    public String unit;
    public MeasurePrefix prefixCode = MeasurePrefix.ONE;

    /** 0 where both terms are the same unit with the same prefix, whatever their exponents. */
    public int compareWith(UnitTerm other) {
        int byUnit = unit.compareTo(other.unit);
        return byUnit != 0 ? byUnit : prefixCode.compareTo(other.prefixCode);
    }
}
