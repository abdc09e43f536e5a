package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Matrix4;

// Shibuki Effect
public final class ShibukiEffect extends TileBehavior {

    /**
     * Gates the drop sound so it plays only when tryPass reports the timer has elapsed;
     * constructed with 125.
     */
    public final Throttle cooldown;

    public ShibukiEffect() {
        super();
        this.cooldown = new Throttle(125);
    }

    // render the shibuki model on the holder
    @Override
    public final void emitParticles(Event3 scene, Entity2 entity,
                                    Renderer renderer, Transform xform,
                                    CameraRig focus, float alpha,
                                    float weight, float scale) {
        // All render state lives on the state machine, so each holder keeps its own sleeve model,
        // rotation and spin.
        HeldItemRenderer ctx = entity.getStateMachine();
        Entity2 owner = ctx.entity;
        if (!owner.isEnabled()) {
            return;
        }

        // create model on first use
        if (ctx.sleeveModel == null) {
            Sprite source = Stage.getInstance().baseSprite;
            Sprite copy = SpriteUtil.copyOf(source, source);
            copy.visible = true;
            ctx.sleeveModel = copy;
            copy.playAnimation("shibuki", true, null);
        }

        // set initial positioning
        ctx.rotation.idt();
        // setFromAxis overwrites the whole rotation, so the idt above it has no
        // effect on the result.
        ctx.rotation.setFromAxis(Vector3.Y, focus.yawSpeed);
        Matrix4 sleeveXform = ctx.sleeveModel.transform;
        Vector3 worldPos = ctx.modelPos;
        // Works on a copy so that setting the transform never writes into the holder's stored
        // modelPos.
        Vector3 position = worldPos.cpy();
        Vector3 sleeveScale = HeldItemRenderer.tmpVec;
        sleeveScale.x = 0.65F;
        sleeveScale.y = 1.0F;
        sleeveScale.z = 0.75F;
        // set() replaces the whole matrix; the offset and spin below must come after it or they
        // would be wiped each frame.
        sleeveXform.set(position, ctx.rotation, sleeveScale);
        ctx.sleeveModel.transform.translate(0.0F, -0.22F, 0.25F);
        ctx.sleeveModel.update(ctx.spinAngle, null);
        renderer.render(ctx.sleeveModel, xform);
    }

    // plays a sound when a selectable entity is dropped; never merges
    @Override
    public final boolean canMergeInto(
        Event3 source, Event3 target,
        Entity2 dropped, byte dropAction) {
        // Only selectable drops make a sound, and only while the cooldown is ready.
        if (dropped.isSelectable() && this.cooldown.tryPass()) {
            GameGlobals.screenManager.playSoundDelayed((byte) 2, (short) 1662, (short) -1, true, 0.0F, 1.0F, 0.35F, 0);
        }
        // Always false, so a drop never merges regardless of the sound.
        return false;
    }

    @Override
    public final boolean isPlaceable() {
        return false;
    }
}
