package app.ui;

/**
 * InventorySyncPacket's name for a {@link Bag} made for one item type.
 */
public class TypedList<T> extends Bag<T> {
    @Deprecated
    public TypedList(Class arrayType) {
        super(arrayType);
    }
}
