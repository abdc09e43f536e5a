package app.ui;

/**
 * The world renderer's scene cache (AbstractWorldRenderer.sceneCache). The code declares the
 * field and never sets or reads it, so the class has no members of its own.
 */
public final class SceneCache {
}
