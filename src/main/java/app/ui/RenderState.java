/*
 * Groups an atlas, scene, matcher and depth as plain mutable fields.
 */
package app.ui;

public final class RenderState {
    public TextureAtlas atlas;
    public MinimizedSharedScene camera;
    public IgnorablesMatcher brush;
    public int depth;
}
