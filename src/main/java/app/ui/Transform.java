package app.ui;

/**
 * The environment a Renderer lights renderables with: a ComponentHolder of light attributes.
 */
public final class Transform extends ComponentHolder {
}
