package app.ui;

/**
 * Holds a mutable tag byte; the constructor does not keep the Kind2 argument.
 */
public final class TypeTag {
    public byte tag;

    public TypeTag(Kind2 kind, byte tag) {
        this.tag = tag;
    }
}
