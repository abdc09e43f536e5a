package app.ui;

public abstract class ShaderProvider implements DisposableMarker {
    public final Bag shaders = new Bag();

    /**
     * Returns a shader that can render the renderable, creating and caching one if none fits.
     */
    public Shader getShader (Renderable2 renderable) {
        Shader suggestedShader = renderable.shader;
        if (suggestedShader != null && suggestedShader.canRender(renderable)) {
            return suggestedShader;
        }
        for (Object shader : shaders) {
            Shader shader1 = (Shader)shader;
            if (shader1.canRender(renderable)) return shader1;
        }
        Shader shader = createShader(renderable);
        // A new shader that still cannot render means the subclass cannot serve this renderable;
        // it is not initialised or cached.
        if (!shader.canRender(renderable)) throw new NestedIterationException("unable to provide a shader for this renderable");
        // Initialised before caching so the cache never holds a shader that has not been through
        // init.
        shader.init();
        shaders.add(shader);
        return shader;
    }

    /** The world renderer's model shader sources (its debug key reloads them): the default ones. */
    public static String vertexSource() {
        return StoreRenderHandler.DEFAULT_VERTEX;
    }

    public static String fragmentSource() {
        return StoreRenderHandler.DEFAULT_FRAGMENT;
    }

    /**
     * Creates a shader for the given renderable.
     */
    public abstract Shader createShader(Renderable2 renderable);

    @Override
    public void dispose () {
        for (Object shader : shaders)
            ((Shader)shader).dispose();
        shaders.clear();
    }
}
