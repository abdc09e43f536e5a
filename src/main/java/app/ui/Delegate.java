package app.ui;

/**
 * The OpenGL ES 3.1 level binding (WindowGraphics.gl31).
 */
public interface Delegate extends GlBufferApi {
}
