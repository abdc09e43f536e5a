package app.ui;

public final class TypedDescriptor {
    /**
     * Pairs a type id with its descriptor; both are fixed at construction.
     */
    public final short typeId;
    public final Tier3 descriptor;

    public TypedDescriptor(final short typeId, final Tier3 descriptor) {
        this.typeId = typeId;
        this.descriptor = descriptor;
    }

}
