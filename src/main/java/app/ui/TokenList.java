package app.ui;

import com.ibm.icu.impl.UResource;

/** An array of ICU's resource data, read item by item into a node. */
public final class TokenList {
    public final UResource.Array array;
    /** The number of items (PluralRangesLoader). */
    public final int count;

    public TokenList(UResource.Array array) {
        this.array = array;
        this.count = array.getSize();
    }

    public int size() {
        return array.getSize();
    }

    /** Sets node to item i; false past the end. */
    public boolean readValue(int i, Node2 node) {
        return array.getValue(i, node.value);
    }
}
