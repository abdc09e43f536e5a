/*
 * Draws a billboard marker once delayMs has passed since construction. The first draw creates the
 * sprite and a keyframe animation from the effect factory's regions; later draws advance and
 * render frames until the animation finishes, which isReady reports.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;

public final class MarkerEffect extends Effect2
{

    public KeyframeAnimation   animation;
    public Actor marker;
    public float elapsed;
    public final long    startTime;
    public final int     delayMs;

    public MarkerEffect(int i) {
        startTime = Clock.getClock();
        delayMs = i;
    }

    @Override
    public final void drawPrimitive(Renderer renderer, Transform batch2, CameraRig cam, float x, float y, float z) {
        // Before the delay nothing is drawn and elapsed does not grow.
        if (Clock.currentTime - startTime < (long)delayMs) {
            return;
        } else {
            Actor sprite = marker;
            if (sprite != null) {
                sprite.lookAt(cam.position, cam.up);
                // elapsed grows only once the sprite exists, so the animation starts at the first
                // visible draw, not at construction.
                elapsed = elapsed + ServiceRegistry.assetLoader.deltaTime;
                sprite = marker;
                TextureRegion frame = (TextureRegion) animation.getFrame(elapsed);
                sprite.texture.setRegion(frame);

                renderer.render(marker, batch2);
            } else {
                TextureRegion regions[] = EffectFactory.instance()
                        .getRegions(46, (byte) 2);
                // The first draw shows the first region, offset by 0.05 in y and z, scaled to
                // 0.012 and faced to the camera.
                marker = Actor.create(regions[0]);
                marker.setPositionXYZ(x, y + 0.05F, z + 0.05F);
                marker.setScale(0.012F);
                marker.lookAt(cam.position, cam.up);
                marker.setWrap(SpriteFacing.BILLBOARD);
                renderer.render(marker, batch2);
                // The animation is built once, at 0.125 s per frame in NORMAL mode, so it plays
                // through once.
                if (animation == null) {
                    animation = new KeyframeAnimation(0.125F, regions);
                    animation.playMode = PlayMode.NORMAL;
                }
            }
            return;
        }
    }

    @Override
    public final boolean isReady() {
        KeyframeAnimation animation = this.animation;
        // Not ready while the animation is null, so the effect is not reported finished during the
        // delay.
        if (animation == null) {
            return false;
        } else {
            return animation.isFinished(elapsed);
        }
    }
}
