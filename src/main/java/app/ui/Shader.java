package app.ui;

/**
 * Draws renderables with one GL program: the renderer begins it with the camera and the GL state,
 * hands it each renderable that ShaderProvider gave it, and ends it before the next one begins.
 */
public interface Shader extends Disposable {

    /** Compiles and looks up what the program needs, once, before the first begin. */
    void init();

    boolean canRender(Renderable2 renderable);

    void begin(Camera camera, GlStateCache context);

    void render(Renderable2 renderable);

    void end();
}
