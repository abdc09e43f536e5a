/*
 * Attaches a ground marker to a tile entity that can't be placed on and doesn't block sight.
 * canMergeInto never merges, but for an enabled target outside an active tutorial it adds a
 * ParticleEmitter to the event and may play a screen effect. emitParticles then draws a
 * camera-facing sprite above the entity each frame, reusing one Actor per instance. Both methods
 * work out the effect id the same way: baseIndex, plus the month index for variant 2.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class GroundMarkerEffect extends TileBehavior {
    public final byte variant;
    public final int baseIndex;
    public static final Vector3 tempVector = new Vector3();
    public Actor effectModel;

    public GroundMarkerEffect(int baseIndex, byte variant) {
        this.variant = variant;
        this.baseIndex = baseIndex;
    }

    @Override
    public boolean isPlaceable() {
        return false;
    }

    @Override
    public boolean canMergeInto(Event3 event, Event3 other, Entity2 target, byte stage) {
        // A disabled target gets no emitter and no sound.
        if (!target.isEnabled()) {
            return false;
        }
        if (!GameGlobals.tutorialState.isActive()) {
            // The height starts at 75, is 0 for a locked target and 35 for a flagged one; locked
            // is tested first, so a target that is both gets 0.
            int yOffset = 75;
            if (target.isLocked()) {
                yOffset = 0;
            } else if (target.isFlagged()) {
                yOffset = 35;
            }
            byte kind = target.template.kind;
            // For example, kind 1 on slow pathing gives 150 + 500 = 650, kind 0 gives -300, and
            // any other kind starts at 0.
            int xOffset = 0;
            if (kind == 1) {
                xOffset = 150;
            } else if (kind == 0) {
                xOffset = -300;
            }
            if (target.pathing.isSlow) {
                xOffset += 500;
            }
            int effectId = this.baseIndex;
            if (this.variant == 2) {
                // With a baseIndex of 40 and a month index of 3, the effect id is 43.
                effectId += Clock3.INSTANCE.getMonthIndex();
            }
            event.addEffect(new ParticleEmitter(this.variant, xOffset, yOffset, effectId));
            if (target.isSelectable()) {
                GameGlobals.screenManager.playEffect(true, (byte) 2, (short) 1658, 0.0f);
            }
        }
        // False on every path, so the target never merges.
        return false;
    }

    @Override
    public boolean isOpaque() {
        return false;
    }

    @Override
    public void emitParticles(Event3 event, Entity2 target, Renderer renderer, Transform modelBatch, CameraRig particleBatch, float entityX, float entityY, float entityZ) {
        if (event.isSkipped() || !target.isEnabled()) {
            return;
        }
        int effectId = this.baseIndex;
        if (this.variant == 2) {
            effectId += Clock3.INSTANCE.getMonthIndex();
        }
        TextureRegion[] textureRegion = EffectFactory.getInstance().getRegions(effectId, this.variant);
        // The actor is made on the first call and only has its region swapped after that; either
        // way region index 1 is used, so the array needs at least two entries.
        if (this.effectModel == null) {
            this.effectModel = Actor.create(textureRegion[1]);
        } else {
            this.effectModel.texture.setRegion(textureRegion[1]);
        }
        GroundMarkerEffect.tempVector.x = entityX;
        GroundMarkerEffect.tempVector.y = entityY;
        GroundMarkerEffect.tempVector.z = entityZ + 0.066f;
        GroundMarkerEffect.tempVector.set(SpriteFacing.UP.x, SpriteFacing.UP.y, SpriteFacing.UP.z);
        this.effectModel.setWrap(SpriteFacing.wrap);
        // Variant 2 is drawn smaller and lower (scale 0.012, 0.095 above the entity) than the
        // others (0.014 at 0.176).
        if (this.variant == 2) {
            this.effectModel.setScale(0.012f);
            this.effectModel.setPositionXYZ(entityX, entityY, entityZ + 0.095f);
        } else {
            this.effectModel.setScale(0.014f);
            this.effectModel.setPositionXYZ(entityX, entityY, entityZ + 0.176f);
        }
        // Turning toward the camera's position and up vector keeps the flat sprite facing the
        // viewer.
        this.effectModel.lookAt(particleBatch.cameraPos, particleBatch.cameraUp);
        this.effectModel.updateTransform();
        renderer.render(this.effectModel, modelBatch);
    }
}
