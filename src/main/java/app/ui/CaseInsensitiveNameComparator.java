/*
 * Sorts Descriptor2 objects by name, ignoring case first.
 */
package app.ui;

import java.util.Comparator;

public final class CaseInsensitiveNameComparator implements Comparator
{
    @Override
    public final int compare(final Object o1, final Object o2) {
        final Descriptor2 desc1 = (Descriptor2)o1;
        final Descriptor2 desc2 = (Descriptor2)o2;
        int compare;
        // Names that differ only by case fall back to case-sensitive order, so "Abc" precedes
        // "abc" and they never compare equal.
        if ((compare = String.CASE_INSENSITIVE_ORDER.compare(desc1.getName(), desc2.getName())) == 0) {
            compare = desc1.getName().compareTo(desc2.getName());
        }
        return compare;
    }
}
