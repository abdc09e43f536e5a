/*
 * Singleton holding a cache map, maps keyed by name and by id, and a shader array. The constructor
 * creates the maps empty and leaves shaders null.
 */
package app.ui;

import java.util.HashMap;

public final class Registry5 {

    public static final Registry5 INSTANCE = new Registry5();

    public final HashMap cache = new HashMap();
    public final HashMap byName;
    public final HashMap byId;
    public Entry2[] shaders;

    public Registry5() {
        new HashMap();
        byName = new HashMap();
        byId = new HashMap();
    }

}
