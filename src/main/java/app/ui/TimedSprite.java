/*
 * Draws a sprite positioned from a camera event after a 100 ms start delay and advances its
 * animation by the loader's frame delta. It reports ready 500 ms after creation.
 */
package app.ui;

public final class TimedSprite extends Effect2 {
    public final long startTime;
    public final int delayMs;
    public final Event3 camera;
    public final Sprite sprite;
    public float elapsed;

    public TimedSprite(Event3 camera, Sprite sprite) {
        this.startTime = Clock.now();
        this.camera = camera;
        this.sprite = sprite;
        this.delayMs = 100;
        sprite.play(0, false, null);
    }

    @Override
    public final void drawPrimitive(Renderer renderer, Transform transform, CameraRig camera,
                           float deltaTime, float currentTime, float totalTime) {
        // Before the delay, nothing is drawn and elapsed does not grow, so the animation starts
        // from time 0 when drawing begins.
        if (Clock.frameTime - this.startTime < (long) this.delayMs) {
            return;
        }

        Matrix3 worldTransform = this.sprite.worldTransform;
        // Event values are scaled by a quarter, with getTime used as the second axis; for example,
        // an x of 40 places the sprite at 10.
        worldTransform.setPosition(
                this.camera.getX() * 0.25f,
                this.camera.getTime() * 0.25f,
                this.camera.getY() * 0.25f
        );
        worldTransform.setRotation(0.125f, 0.1f, 0.2f);
        worldTransform.setScale(0.75f, 0.75f, 0.75f);

        this.elapsed += ServiceRegistry.assetLoader.getDeltaTime();
        this.sprite.setTime(this.elapsed);
        renderer.render(this.sprite, transform);
    }

    @Override
    public final boolean isReady() {
        // The comparison is strictly greater, so at exactly 500 ms the sprite is not yet ready.
        return Clock.frameTime - this.startTime > 500L;
    }
}
