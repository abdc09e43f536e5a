package app.ui;

/**
 * The shader of ResourceLoader4's provider. The code doesn't give it: it draws with the model
 * shader (StoreRenderHandler) from the default sources, each led by the prefix resolveSource gives.
 */
public final class GlslShaderProgram implements Shader {
    public final StoreRenderHandler shader;

    public GlslShaderProgram(Renderable2 renderable, EmptyHolder config, String prefix) {
        this.shader = new StoreRenderHandler(renderable, new TextStyle3(prefix + StoreRenderHandler.DEFAULT_VERTEX,
                prefix + StoreRenderHandler.DEFAULT_FRAGMENT));
    }

    /** The defines put before both sources: the default sources need none. */
    public static String resolveSource(Renderable2 renderable, EmptyHolder config) {
        return "";
    }

    @Override
    public void init() {
        this.shader.init();
    }

    @Override
    public boolean canRender(Renderable2 renderable) {
        return this.shader.canRender(renderable);
    }

    @Override
    public void begin(Camera camera, GlStateCache context) {
        this.shader.begin(camera, context);
    }

    @Override
    public void render(Renderable2 renderable) {
        this.shader.render(renderable);
    }

    @Override
    public void end() {
        this.shader.end();
    }

    @Override
    public void dispose() {
        this.shader.dispose();
    }
}
