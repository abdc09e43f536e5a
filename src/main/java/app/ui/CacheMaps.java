/*
 * Pairs two raw, untyped HashMaps, named for lookup by name and by id.
 */
package app.ui;

import java.util.HashMap;

public final class CacheMaps {
    public final HashMap byName = new HashMap();
    public final HashMap byId = new HashMap();
}
