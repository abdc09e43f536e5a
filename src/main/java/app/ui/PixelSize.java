package app.ui;

// A two-dimensional size descriptor in pixels
public final class PixelSize {
    public static final PixelSize ZERO = new PixelSize(0, 0);

    // width
    public final int width;
    // height
    public final int height;

    public PixelSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Compares this dimension to the specified object.
     * 
     * @param obj
     *            another Dimension object to be compared to this Dimension
     *            object
     * @return true if dimensions are equal, false otherwise.
     */
    @Override
    public final boolean equals(Object obj) {
        // Exact class match, so a subclass instance never equals a PixelSize.
        if (obj != null && PixelSize.class == obj.getClass()) {
            PixelSize d = (PixelSize)obj;
            return width == d.width && height == d.height;
        }
        return false;
    }

    /**
     * Computes the hash code for this <code>Dimension</code> object.
     */
    @Override
    public final int hashCode() {
        // Equal sizes always give the same hash; for example 2x3 gives (213 + 2) * 71 + 3 = 15268.
        return (213 + width) * 71 + height;
    }

    /**
     * Returns a string representation of the values of this <code>Dimension</code> object's <code>width</code> and
     * <code>height</code> fields.
     */
    @Override
    public final String toString() {
        // Uses the label "Dimension" and x/y for width/height.
        return "Dimension[x=" + width + ", y=" + height + "]";
    }
}
