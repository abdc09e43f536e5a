package app.ui;

/**
 * The model shader's settings as BaseScreen builds them for a screen's Renderer: the vertex and
 * fragment sources (TextStyle3's) and a capacity (32 for every screen). The code gives no third
 * setting but null, and nothing in it reads the capacity (the shader has no bones).
 */
public final class ViewportParams extends TextStyle3 {
    public final Object extra;
    public int capacity;

    public ViewportParams(String vertexSource, String fragmentSource, Object extra) {
        super(vertexSource, fragmentSource);
        this.extra = extra;
    }
}
