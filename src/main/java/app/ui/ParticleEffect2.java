/*
 * Draws a camera-facing, additively blended sprite animation whose frames come from the stage's
 * regions for variant and kind. The sprite and animation are built lazily on the first
 * drawPrimitive call after the wait, and that call only prepares them without rendering. Later
 * calls reorient the sprite, advance elapsed by the loader's delta time and render it. isReady
 * reads the same elapsed value, so it stays false until drawing has begun.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

public final class ParticleEffect2 extends Effect2 {
    
    public final long createdAt = Clock.now();
    public final int delay, duration, variant;
    public final byte kind;
    /**
     * Seconds per frame are frameMillis / 1000, e.g. 100 gives 0.1 s; it is read only when the
     * animation is first built, so set it before the first draw.
     */
    public int frameMillis = 100;
    public Actor sprite;
    public float elapsed;
    public KeyframeAnimation animation;
    
    public ParticleEffect2(byte kind, int delay, int duration, int variant) {
        this.kind = kind;
        this.delay = delay;
        this.duration = duration;
        this.variant = variant;
    }

    @Override
    public final void drawPrimitive(Renderer renderer, Transform renderable1, CameraRig camera, float x, float y, float z) {
        // Skips all work until Clock.currentTime is at least createdAt + duration + delay.
        if (Clock.currentTime - createdAt < duration + delay) { return; }
        // Determine if regions already been created
        Actor actor;
        if ((actor = sprite) == null) {
            final Stage stage = Stage.instance();
            final TextureRegion[] regions = stage.getRegions(variant, kind);
            actor = sprite = new Actor(32, 32, regions[0], false);
            actor.lookAt(camera.position, camera.direction);
            // Kinds other than 2, 3 and 4 keep only the initial lookAt, with no scale or position
            // set here and no reorientation on later calls.
            switch (kind) {
                case 2 -> {
                    actor.setPositionXYZ(x, y + 0.25f, z + 0.075f);
                    actor.setScale(0.01275f);
                }
                case 3 -> {
                    if (variant == 9) {
                        actor.setScale(0.00755f);
                        actor.setPositionXYZ(x, y + 0.04f, z + 0.03f);
                        actor.lookAtOrigin(camera.direction);
                    } else {
                        actor.setScale(0.0151f);
                        actor.setPositionXYZ(x, y + 0.16f, z - 0.025f);
                        actor.lookAtOrigin(camera.direction);
                    }
                }
                case 4 -> {
                    actor.setScale(0.0125f);
                    actor.setPositionXYZ(x, y + 0.24f, z + 0.08f);
                    actor.lookAt(camera.position, camera.direction);
                }
            }
            actor.setBlendMode(BlendMode.ADDITIVE);
            
            if (animation == null) {
                animation = new KeyframeAnimation((float)frameMillis / 1000f, regions);
                animation.playMode = PlayMode.NORMAL;
            }
            // The first frame only sets up the sprite and is not drawn
            elapsed += ServiceRegistry.assetLoader.deltaTime;
            sprite.setRegion((TextureRegion)animation.getFrame(elapsed), false);
            return;
        }
        else {
            switch (kind) {
                case 2 -> actor.lookAt(camera.position, camera.direction);
                case 3 -> actor.lookAtOrigin(camera.direction);
                case 4 -> actor.lookAt(camera.position, camera.direction);
            }
        }
        elapsed += ServiceRegistry.assetLoader.deltaTime;
        sprite.setRegion((TextureRegion)animation.getFrame(elapsed), false);
        renderer.render(sprite, renderable1);
    }

    @Override
    public final boolean isReady() {
        final KeyframeAnimation animation;
        if ((animation = this.animation) == null) { return false; }
        // isFinished is evaluated at the elapsed time accumulated by drawPrimitive, not at
        // wall-clock time since creation.
        return animation.isFinished(elapsed);
    }
}
