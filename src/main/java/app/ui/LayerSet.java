package app.ui;

public class LayerSet {

    public final byte kind;
    public byte group = 0;
    public byte mask = 0;

    public boolean dirty = false, locked = false;
    public boolean strict = false, extended = false, relaxed = true;

    /**
     * Null entries are allowed and are ignored when flags are derived.
     */
    public MoveCommand[] layers;

    public LayerSet(byte kind) {
        this.kind = kind;
        this.layers = new MoveCommand[0];
    }

    public LayerSet(byte kind, byte group, MoveCommand... layers) {
        this.kind = kind;
        this.group = group;

        this.setLayers(layers);
    }

    /**
     * Set the layer array
     */
    public final void setLayers(MoveCommand... layers) {
        // The caller's array is kept as is, and flags are only ever set here, never cleared, so
        // repeated calls accumulate.
        this.layers = layers;

        for (int i = 0; i < layers.length; i++) {
            MoveCommand layer;
            if ((layer = layers[i]) != null) {
                // Directions 0 and 1 (along y) with steps above 0 set relaxed; any other sets
                // extended.
                if (layer.steps > 0) {

                    if (layer.direction == 1 || layer.direction == 0) {
                        this.relaxed = true;
                    } else {
                        this.extended = true;
                    }
                }

                // Each non-null layer sets the bit for its direction, so directions must stay below
                // 32 for the shift to give a distinct bit, and the mask must fit a byte.
                mask |= (1 << layer.direction);
            }
        }
    }

    /**
     * Get the kind
     */
    public final byte getKind() {
        return kind;
    }

    /**
     * Set the group
     */
    public final void setGroup(byte group) {
        this.group = group;
    }

    /**
     * Gets the group
     */
    public final byte getGroup() {
        return this.group;
    }

    public int randomDelay() {
        // Returns a value in the 1000 to 1500 range; units are up to the caller.
        return RandomUtil.range(1_000, 1_500);
    }

    public MoveCommand findLayer(int x, int y, int layer) {
        return null;
    }

    /**
     * Identical points always match; otherwise the X tolerance needs extended and the Y tolerance
     * needs relaxed, or it is forced to 0.
     */
    public boolean isWithinTolerance(short x1, short y1, short x2, short y2, int toleranceX, int toleranceY) {

        if (x1 == x2 && y1 == y2) {
            return true;
        }

        // In strict mode an enabled tolerance is at least 1, so adjacent tiles always count as
        // within.
        if (!extended) {
            toleranceX = 0;
        } else if (strict && toleranceX < 1) {
            toleranceX = 1;
        }

        if (!relaxed) {
            toleranceY = 0;
        } else if (strict && toleranceY < 1) {
            toleranceY = 1;
        }

        if (Math.abs(x1 - x2) > toleranceX) {
            return false;
        }

        if (Math.abs(y1 - y2) > toleranceY) {
            return false;
        }

        return true;
    }

    public final void markDirty() {
        this.dirty = true;
    }

    public final void setStrict(boolean strict) {
        this.strict = strict;
    }

    public boolean isSpecial() {
        return this instanceof QuadListRule;
    }

    /**
     * Ignores the given group and returns this same instance unchanged.
     */
    public LayerSet withGroup(byte group) {
        return this;
    }
}
