package app.ui;

/**
 * The OpenGL ES 3.2 level binding (WindowGraphics.gl32).
 */
public interface Gl32Api extends Delegate {
}
