package com.badlogic.gdx.graphics.g3d.particles;

import com.badlogic.gdx.math.Vector3;

/**
 * A particle effect of a move or a scene: its controllers (ParticleControllerExt) are placed by
 * target, the caster, the enemy or a fixed point, rather than one transform for all.
 */
public class ParticleEffectExt extends ParticleEffect implements app.ui.Disposable {
    public boolean initialized;

    public ParticleEffectExt() {
    }

    public ParticleEffectExt(ParticleEffect effect) {
        super(effect);
    }

    /** Places every controller that starts or ends at target. */
    public void setPositionForAllControllers(TargetType target, Vector3 position) {
        for (ParticleController controller : getControllers()) {
            if (controller instanceof ParticleControllerExt) {
                ((ParticleControllerExt) controller).setTargetPosition(target, position);
            }
        }
    }

    @Override
    public void init() {
        super.init();
        initialized = true;
    }

    /** Initialises again, after controllers were added or their targets changed. */
    public void reinitialize() {
        init();
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public ParticleEffectExt copy() {
        return new ParticleEffectExt(this);
    }
}
