package app.ui;

/**
 * Attribute under the names SpotLightComponent uses (the code doesn't give this class): registerAttribute
 * registers a type, sortKey is the type's mask and hashSeed its bit, copy is duplicate.
 */
public abstract class GameComponentBase extends Attribute {
    public final long sortKey;
    public final int hashSeed;

    public GameComponentBase(long type) {
        super(type);
        this.sortKey = flags;
        this.hashSeed = bitIndex;
    }

    public abstract ComponentBase copy();

    @Override
    public final Attribute duplicate() {
        return copy();
    }
}
