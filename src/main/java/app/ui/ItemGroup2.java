/*
 * Pairs a name with a read-only view of a list and an int array. hasItems reports whether the list
 * is non-empty.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemGroup2 {
    public final String name;
    public final List items;
    public final int[] slotIndices;

    public ItemGroup2(String string, ArrayList slotIndices, int[] n2) {
        this.name = string;
        // This is a view, not a copy, so later changes to the caller's list show through.
        this.items = Collections.unmodifiableList(slotIndices);
        this.slotIndices = n2;
    }

    public final boolean hasItems() {
        return !this.items.isEmpty();
    }
}
