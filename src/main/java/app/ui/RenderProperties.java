package app.ui;

import java.util.HashMap;

/**
 * The named values RenderSettings reads (flags, source colour, limit, depth). The code doesn't give
 * it; plainest form: a map from name to value, with the keys it names.
 */
public final class RenderProperties {
    /** Key names: the code doesn't give them. */
    public static final InternedName PRIMARY_FLAG = InternedName.intern("primaryFlag");
    public static final InternedName SECONDARY_FLAG = InternedName.intern("secondaryFlag");
    public static final InternedName SOURCE = InternedName.intern("source");

    public final HashMap<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return this.values.get(key);
    }
}
