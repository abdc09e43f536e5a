package app.ui;

/**
 * The brush that RenderState groups with the atlas, camera and depth. The code names the type and
 * reads nothing from it, so it has no members of its own.
 */
public final class IgnorablesMatcher {
}
