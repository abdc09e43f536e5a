package app.ui;

/**
 * The target FloatPropertyAccessor tweens: a whole-pixel offset and an opacity. The code doesn't
 * give this class, and nothing registers that accessor yet; written from its calls.
 */
public final class VertexState {
    public int offsetX;
    public int offsetY;
    public float opacity;
}
