package app.ui;

/**
 * The model shader settings that the world renderer's debug key rebuilds its Renderer with: the
 * sources (TextStyle3's), its light and instance counts, and its ShaderConfig. The model shader
 * (StoreRenderHandler) draws without lights or instancing, so nothing reads the counts.
 */
public final class Shader2 extends TextStyle3 {
    public final ShaderConfig shaderConfig;
    public int primaryLights;
    public int secondaryLights;
    public int maxInstances;

    public Shader2(String vertexSource, String fragmentSource, ShaderConfig shaderConfig) {
        super(vertexSource, fragmentSource);
        this.shaderConfig = shaderConfig;
    }
}
