package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * Attribute holding an overlay color.
 */
public final class TintComponent extends Attribute {
    /** Constant indicating an overlay attribute. */
    public final static long OVERLAY_TYPE = registerAttribute("overlayColor");

    /**
     * Checks if a type is an overlay type.
     * @param type Type object to check.
     * @return {@code true} if the type is an overlay type.
     */
    public final static boolean isOverlayType(long type) {
        // A type matches when it shares any bit with the overlay registration.
        return (type & OVERLAY_TYPE) != 0;
    }

    /**
     * Overlay color.
     */
    public final Color tint = new Color();
    /** ShipSpawnAction's name for tint. */
    public final Color color = this.tint;

    public TintComponent(long type) {
        super(type);
        if (!isOverlayType(type))
            throw new NestedIterationException("Invalid type specified");
    }

    public TintComponent(long type, Color color) {
        this(type);
        if (color != null)
            this.tint.set(color);
    }

    @Override
    public final Attribute duplicate() {
        // The copy gets its own color because the tint is copied through set.
        return new TintComponent(bitIndex, tint);
    }

    public TintComponent(long type, int ignored) {
        this(type);
        // This constructor starts from white with zero alpha.
        this.tint.set(1, 1, 1, 0);
    }

    @Override
    public final int hashCode() {
        // Combines the type index and packed color bits into the hash.
        int result = bitIndex * 7137017;
        return tint.toIntBits() + result;
    }

    @Override
    public final int compareTo(Object o) {
        Attribute ek = (Attribute) o;
        // Orders by type first; the difference is cast to int, which can wrap for large gaps.
        if (bitIndex != ek.bitIndex)
            return bitIndex - ek.bitIndex;
        TintComponent ca = (TintComponent) ek;
        // Within one type, colors sort by packed bits in descending order.
        return ca.tint.toIntBits() - tint.toIntBits();
    }
}
