package app.ui;

/**
 * The base AbstractOpcodeMessage extends: a Pattern2 (a side, keys and a value per key) whose type
 * code comes from getType(). The code doesn't give this class; slotIndex and matchesFilter are
 * MultiSelectAction's names for the side and for Pattern2.affects.
 */
public abstract class AbstractTaggedBase extends Pattern2 {
    public final byte slotIndex;

    public AbstractTaggedBase(byte side, CacheKey2[] keys, short[] values) {
        super(side, keys, values);
        this.slotIndex = side;
    }

    public abstract byte getType();

    @Override
    public final byte priority() {
        return getType();
    }

    public final boolean matchesFilter(CacheKey2 key) {
        return affects(key);
    }
}
