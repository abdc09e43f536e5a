/*
 * Draws a camera-facing animated sprite once a delay plus a duration have passed since
 * construction. The first eligible draw builds the sprite from the animation's texture regions and
 * creates a four-frame animation. Each later draw re-aims the sprite at the camera, advances
 * elapsed time and renders the current frame. isReady reports true once that animation has played
 * through.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

import com.badlogic.gdx.math.Vector3;

public final class ParticleEmitter extends Effect2 {
    /**
     * Shared by every emitter and overwritten on each draw, so it holds no state between calls.
     */
    public static final Vector3 scratchVector = new Vector3();
    public final byte kind;
    public final long startTime = Clock.currentTime();
    public final int delay;
    public final int duration;
    public final int animationId;
    public KeyframeAnimation animation;
    public Actor sprite;
    public float elapsed;

    public ParticleEmitter(byte kind, int delay, int lifetime, int animationId) {
        this.kind = kind;
        this.delay = delay;
        this.duration = lifetime;
        this.animationId = animationId;
    }

    @Override
    public final void drawPrimitive(Renderer renderer, Transform transform, CameraRig cameraInfo, float posX, float posY, float posZ) {
        // Nothing is drawn until delay + duration have passed in Clock time; with delay 100 and
        // duration 400, drawing starts 500 after construction.
        if (Clock.time - startTime >= duration + delay) {
            // perform effect animation.
            if (sprite != null) {
                // Later draws aim at a point 65/1000 above posZ for every kind, while the first
                // draw used 143/1000 for kinds other than 2.
                Vector3 offset = scratchVector;
                offset.x = posX;
                offset.y = posY + 1 / 4f;
                offset.z = posZ + 65 / 1000f;
                Vector3 translation = BlendMode.translation;
                offset.add(translation.x, translation.y, translation.z);

                sprite.lookAt(offset, cameraInfo.up);
                // Animation time advances by the asset loader's frame delta, so it counts frames
                // drawn, not time since start.
                elapsed += ServiceRegistry.assetLoader.deltaTime;

                sprite.setRegion((TextureRegion) animation.getFrame(elapsed), false);
                renderer.render(sprite, transform);
            } else {
                // This first eligible draw only builds the sprite and animation; nothing is
                // rendered until the next call.
                TextureRegion[] alxRegions = Stage.instance().getRegions(animationId, kind);
                sprite = Actor.create(alxRegions[0]);
                sprite.setBlendMode(BlendMode.DEFAULT);
                // Kind 2 gets a smaller scale (12/1000 against 14/1000) and a lower height offset.
                if (kind == 2) {
                    sprite.setScale(12.0f / 1000);
                    sprite.setPosition(posX, posY + 0.25f, posZ + (65 / 1000f));
                    scratchVector.x = posX;
                    scratchVector.y = posY + 0.25f;
                    scratchVector.z = posZ + (65 / 1000f);
                } else {
                    sprite.setScale(14.0F / 1000);
                    sprite.setPosition(posX, posY + 0.25f, posZ + (143 / 1000f));
                    scratchVector.x = posX;
                    scratchVector.y = posY + 0.25f;
                    scratchVector.z = posZ + (143 / 1000f);
                }
                Vector3 translation = BlendMode.translation;
                scratchVector.add(translation.x, translation.y, translation.z);

                sprite.lookAt(scratchVector, cameraInfo.up);

                TextureRegion[] frames;
                // Either branch builds the same sequence, alternating the first two regions.
                if (delay > 0) {
                    frames = new TextureRegion[4];
                    frames[0] = alxRegions[0];
                    frames[1] = alxRegions[1];
                    frames[2] = alxRegions[0];
                    frames[3] = alxRegions[1];
                } else {
                    frames = new TextureRegion[4];
                    frames[0] = alxRegions[0];
                    frames[1] = alxRegions[1];
                    frames[2] = alxRegions[0];
                    frames[3] = alxRegions[1];
                }

                if (animation == null) {
                    // At 0.075 per frame, the four frames finish after 0.3 of elapsed time in
                    // NORMAL mode, so the animation does not loop.
                    animation = new KeyframeAnimation(0.075F, frames);
                    animation.playMode = (PlayMode.NORMAL);
                }
            }
        }
    }

    @Override
    public final boolean isReady() {
        // Returns false until the animation exists, which means before the first eligible draw.
        return animation == null ? false : animation.isFinished(elapsed);
    }
}
