package app.ui;

/**
 * One shape of a GeometryUpdate layer: its shape id and the int parameter that follows it.
 */
public final class LayerShape {
    public final short id;
    public int param;

    public LayerShape(short id) {
        this.id = id;
    }
}
