/*
 * Immutable name, type, payload and index. toString gives index:name:simple type name, for example
 * "2:width:Integer", and throws on a null type.
 */
package app.ui;

public final class TypedBinding {
    public final int index;
    public final String name;
    public final Class<?> type;
    public final Object payload;

    public TypedBinding(String name, Class<?> type, Object payload, int index) {
        this.name = name;
        this.type = type;
        this.payload = payload;
        this.index = index;
    }

    @Override
    public final String toString() {
        return index + ":" + name + ":" + type.getSimpleName();
    }
}
