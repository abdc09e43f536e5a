package app.ui;

/**
 * The hall of fame's 3D backdrop, seen from the screen's camera (HallOfFameScreen). Missing art: the
 * code gives neither its model nor its textures, so it is a blank placeholder that holds its camera
 * and draws nothing.
 */
public final class BackdropEffect implements Disposable {
    public final CameraRig camera;

    public BackdropEffect(CameraRig camera) {
        this.camera = camera;
    }

    @Override
    public final void dispose() {
    }
}
