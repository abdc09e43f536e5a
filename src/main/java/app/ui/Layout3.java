package app.ui;

/**
 * The HUD's screen layout (HudRenderer): its camera shows the whole screen, origin at a corner.
 * The code doesn't give this class: its plainest form from HudRenderer, which makes it over its
 * camera and resizes it to the screen size.
 */
public final class Layout3 {
    public final ViewportCamera camera;

    public Layout3(ViewportCamera camera) {
        this.camera = camera;
    }

    public final void resize(int width, int height) {
        ViewportUtil.setViewport(0, 0, width, height);
        this.camera.setViewport(width, height, false);
    }
}
