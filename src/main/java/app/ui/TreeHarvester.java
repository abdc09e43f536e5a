/*
 * Actor renderer that draws no held item; instead it plays a random animation on tree props near
 * the actor. renderHeldItem always returns true. It acts only when the actor's level is at least
 * 1, the throttle grants a turn, and the tutorial state's renderer is an AbstractWorldRenderer.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class TreeHarvester extends ActorSpriteRenderer {
    public final Throttle throttle;

    public TreeHarvester(final ActorEntity actor) {
        super(actor);
        this.throttle = new Throttle(2000);
    }

    @Override
    public final boolean renderHeldItem(final CameraRig cameraRig, final Renderer renderer, final Transform transform,
            final int n, final boolean b) {
        if (((ActorEntity) this.entity).level < 1) {
            return true;
        }
        if (!this.throttle.tryAcquire()) {
            return true;
        }
        // After each granted turn the next wait is rolled again from RandomUtil.range(1500, 2000),
        // so the turns come at uneven gaps.
        this.throttle.intervalMs = RandomUtil.range(1500, 2000);
        final MapRenderer current;
        if (!((current = GameGlobals.tutorialState.renderer) instanceof AbstractWorldRenderer)) {
            return true;
        }
        final AbstractWorldRenderer worldRenderer = (AbstractWorldRenderer) current;
        final TilePosition tile = ((ActorEntity) this.entity).tile;
        final short column = tile.column;
        final short row = tile.row;
        final int animation = RandomUtil.nextInt(3);
        final Vector3 cameraOffset = worldRenderer.cameraOffset;
        cameraOffset.x = column;
        cameraOffset.y = 0.0f;
        cameraOffset.z = row;
        // The renderer's cameraOffset is reused to hold the actor's world position; column 8, row
        // 12 becomes (2, 0, 3).
        cameraOffset.scl(0.25f);
        for (final Trigger trigger : GameGlobals.tutorialState.triggers) {
            for (final Sprite sprite : trigger.props) {
                if (!sprite.name.contains("tree")) {
                	continue;
                }
                AbstractWorldRenderer abstractWorldRenderer = worldRenderer;
				// focusPoint is overwritten for each tree, so it ends up holding the last tree
				// scanned.
				abstractWorldRenderer.focusPoint.set(sprite.bounds.position);
                final Vector3 cameraOffset2 = abstractWorldRenderer.cameraOffset;
                final Vector3 position;
                // Distance is measured on x and z, with y taken as 0. Every tree closer than 1.25
                // plays the same randomly chosen animation.
                if (cameraOffset2.dst((position = sprite.bounds.position).x, 0.0f, position.z) < 1.25f) {
                    sprite.play(animation, false, null);
                }
            }
        }
        return true;
    }

    @Override
    public final Entity2 getEntity() {
        return (ActorEntity) this.entity;
    }

    @Override
    public final boolean renderVariant(final FlippedSpriteBatch batch3, final int n, final boolean b) {
        return true;
    }
}
