package app.ui;

import java.util.HashMap;

/**
 * Named resources by type, which ParentResourceInjector looks a parent or a named value up in. The
 * code doesn't give this class (its caller named another resolver); its plainest form from that
 * caller: a map per type, and a failed lookup throws.
 */
public final class SkinResources {
    public final HashMap<Class, HashMap<String, Object>> resources = new HashMap<>();

    public Object resolve(Class type, String name) {
        HashMap<String, Object> named = resources.get(type);
        Object found = named == null ? null : named.get(name);
        if (found == null) {
            throw new NestedIterationException("No " + type.getName() + " registered with name: " + name);
        }
        return found;
    }

    /** ReflectiveFieldBinder's name for adding a resource: it is registered under name for its type. */
    public void write(Class type, Object resource, String name) {
        resources.computeIfAbsent(type, k -> new HashMap<>()).put(name, resource);
    }
}
