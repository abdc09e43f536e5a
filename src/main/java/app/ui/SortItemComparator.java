package app.ui;

import java.util.Comparator;

/**
 * Orders AffixMatcher items by longer prefix name first, then longer suffix name, then by
 * descending hash code. Items that are not equal but share a hash code compare as 0, so the
 * ordering is not consistent with equals for them.
 */
public final class SortItemComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        AffixMatcher objA = (AffixMatcher) obj;
        AffixMatcher objB = (AffixMatcher) obj2;
        // A longer prefix name sorts earlier, because a smaller length returns 1.
        if (AffixMatcher.nameLength(objA.prefixMatcher) != AffixMatcher.nameLength(objB.prefixMatcher)) {
            if (AffixMatcher.nameLength(objA.prefixMatcher) <= AffixMatcher.nameLength(objB.prefixMatcher)) {
                return 1;
            }
            return -1;
        } else if (AffixMatcher.nameLength(objA.suffixMatcher) != AffixMatcher.nameLength(objB.suffixMatcher)) {
            if (AffixMatcher.nameLength(objA.suffixMatcher) <= AffixMatcher.nameLength(objB.suffixMatcher)) {
                return 1;
            }
            return -1;
        } else if (objA.equals(objB)) {
            return 0;
        } else {
            // Hash order is only a tie-breaker, so equal items still return 0.
            return Integer.compare(objB.hashCode(), objA.hashCode());
        }
    }
}
