/*
 * Creates instances with ids 0, 1 and 2 when the class is loaded, and registers each in the shared
 * REGISTRY keyed by its id.
 */
package app.ui;

public final class TypeId {
    public static final IntMap REGISTRY;
    public final byte id;
    static {
        TypeId[] types;
        TypeId[] array = types = new TypeId[] { new TypeId((byte) 0), new TypeId((byte) 1), new TypeId((byte) 2) }.clone();
        REGISTRY = new IntMap();
        for (int length = array.length, i = 0; i < length; ++i) {
            final TypeId type = types[i];
            REGISTRY.put(type.id, type);
        }
    }
    public TypeId(byte id) { this.id = id; }
}
