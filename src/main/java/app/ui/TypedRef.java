package app.ui;

/**
 * A slot set and an index in it: ItemGrantMessage reads one for grant type 4, and StatusNotice
 * names the box (index / 60) and finds the card there.
 */
public final class TypedRef {
    public final Config target;
    public final short index;

    public TypedRef(Config target, short index) {
        this.target = target;
        this.index = index;
    }
}
