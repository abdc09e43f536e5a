package app.ui;

import java.util.HashMap;

/**
 * A text element's style: values set on it by key, falling back to the parent style for a key
 * it doesn't set (TownMapLabel, LineLayout, LineBuilder, the text elements built on StyleHolder).
 * The code doesn't give this class; this is its plainest form from those callers.
 */
public class ItemParent {
    public final ItemParent parent;
    /** What the style was made for in a document (element name, class, id); null where none. */
    public final Selector selector;
    public final HashMap<Object, Object> values = new HashMap<>();

    public ItemParent() {
        this(null);
    }

    public ItemParent(ItemParent parent) {
        this(parent, null);
    }

    /** A document node's style (XhtmlDocument): inherits from the parent node's. */
    public ItemParent(ItemParent parent, Selector selector) {
        this.parent = parent;
        this.selector = selector;
    }

    public final void put(Object key, Object value) {
        values.put(key, value);
    }

    /** The nearest style in the chain that sets the key, or this one when none does. */
    public final ItemParent lookup(Object key) {
        for (ItemParent s = this; s != null; s = s.parent) {
            if (s.values.containsKey(key)) {
                return s;
            }
        }
        return this;
    }

    /**
     * The value of the key, from this style or its nearest parent that sets it; where none does,
     * a StyleKey's default, else null.
     */
    public final Object get(Object key) {
        final ItemParent s = lookup(key);
        if (s.values.containsKey(key)) {
            return s.values.get(key);
        }
        return key instanceof StyleKey ? ((StyleKey) key).defaultValue : null;
    }

    /** LineBuilder's name for get. */
    public final Object getValue(Object key) {
        return get(key);
    }
}
