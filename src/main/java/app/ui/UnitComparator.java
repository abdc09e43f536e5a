package app.ui;

import java.util.Comparator;

/**
 * The order of a compound unit's terms in its identifier (MeasureUnitImpl.initIdentifier): positive
 * exponents before negative ones (those follow "-per-"), then by table place, unit and prefix. The code
 * doesn't give the class.
 */
public final class UnitComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        UnitTerm first = (UnitTerm) a;
        UnitTerm second = (UnitTerm) b;
        if ((first.exponent < 0) != (second.exponent < 0)) {
            return first.exponent < 0 ? 1 : -1;
        }
        if (first.group != second.group) {
            return first.group < second.group ? -1 : 1;
        }
        return first.compareWith(second);
    }
}
