/*
 * Orders LocaleNameComparator entries by their source code, lowest first.
 */
package app.ui;

import java.util.Comparator;

/**
 * Compares entries by their source's priority, ascending.
 */
public final class PriorityComparator2 implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        LocaleNameComparator aRec = (LocaleNameComparator) a;
        LocaleNameComparator bRec = (LocaleNameComparator) b;
        // The result is the difference of the codes, so codes 3 and 7 give -4 and a sorts first.
        return aRec.source.code - bRec.source.code;
    }
}
