/*
 * Orders LayoutState objects by ascending selectedLine, with -1 treated as Integer.MAX_VALUE so
 * that unselected states sort last. For example, 3 against -1 gives 3 - MAX_VALUE, which is
 * negative, so 3 comes first.
 */
package app.ui;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        LayoutState layoutState = (LayoutState) first;
        LayoutState layoutState2 = (LayoutState) second;
        int index = layoutState.selectedLine;
        if (index == -1) {
            index = Integer.MAX_VALUE;
        }
        int indexB = layoutState2.selectedLine;
        if (indexB == -1) {
            indexB = Integer.MAX_VALUE;
        }
        return index - indexB;
    }
}
