/*
 * A Material that adds six Drawable2 slots, which the constructors fill to different extents.
 */
package app.ui;

public final class ShapeStyle extends Material {
    public Drawable2 primaryStop;
    public Drawable2 secondaryStop;
    public Drawable2 tertiaryStop;
    public Drawable2 opacity2;
    public Drawable2 offset;
    public Drawable2 scale;

    public ShapeStyle() {
    }

    /**
     * d1 to d3 go to Material, d4 to primaryStop, d5 to secondaryStop and d6 to opacity2, while
     * tertiaryStop, offset and scale stay null.
     */
    public ShapeStyle(Drawable2 d1, Drawable2 d2, Drawable2 d3, Drawable2 d4, Drawable2 d5, Drawable2 d6) {
        super(d1, d2, d3);
        primaryStop = d4;
        secondaryStop = d5;
        opacity2 = d6;
    }

    /**
     * Copies all six references, so both styles share the same Drawable2 objects.
     */
    public ShapeStyle(ShapeStyle other) {
        super(other);
        primaryStop = other.primaryStop;
        secondaryStop = other.secondaryStop;
        tertiaryStop = other.tertiaryStop;
        opacity2 = other.opacity2;
        offset = other.offset;
        scale = other.scale;
    }

    /**
     * Only the Material state is taken, and all six slots stay null.
     */
    public ShapeStyle(Material material) {
        super(material);
    }
}
