package app.ui;

import com.ibm.icu.impl.UResource;

/** A table of ICU's resource data, read item by item into a scope (the key) and a node (the value). */
public final class Cursor {
    public final UResource.Table table;
    private final UResource.Key key = new UResource.Key();

    public Cursor(UResource.Table table) {
        this.table = table;
    }

    public int size() {
        return table.getSize();
    }

    /** Sets scope and node to item i; false past the end. */
    public boolean writeEntry(int i, Scope scope, Node2 node) {
        if (!table.getKeyAndValue(i, key, node.value)) {
            return false;
        }
        scope.set(key.toString());
        return true;
    }

    /** Sets node to the item with this key; false when there is none. */
    public boolean findValue(String name, Node2 node) {
        return table.findValue(name, node.value);
    }
}
