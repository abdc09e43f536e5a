package app.ui;

/**
 * The shader provider of a screen's Renderer (BaseScreen, HallOfFameScreen): every renderable gets
 * the model shader (StoreRenderHandler) with the screen's settings, the default ones when none are
 * given.
 */
public final class ViewportBatch extends ShaderProvider {
    public final TextStyle3 config;

    public ViewportBatch(TextStyle3 config, Object extra) {
        this.config = config;
    }

    public ViewportBatch() {
        this(new TextStyle3(), null);
    }

    /** The default vertex source. */
    public static String defaultPrimary() {
        return StoreRenderHandler.DEFAULT_VERTEX;
    }

    /** The default fragment source. */
    public static String defaultSecondary() {
        return StoreRenderHandler.DEFAULT_FRAGMENT;
    }

    @Override
    public Shader createShader(Renderable2 renderable) {
        return new StoreRenderHandler(renderable, this.config);
    }
}
