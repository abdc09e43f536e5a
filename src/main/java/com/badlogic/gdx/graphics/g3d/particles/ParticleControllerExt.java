package com.badlogic.gdx.graphics.g3d.particles;

import com.badlogic.gdx.graphics.g3d.particles.emitters.Emitter;
import com.badlogic.gdx.graphics.g3d.particles.influencers.Influencer;
import com.badlogic.gdx.graphics.g3d.particles.renderers.ParticleControllerRenderer;
import com.badlogic.gdx.math.Vector3;

/**
 * A controller of a move effect: it starts at one target of the move (startTarget) and aims at
 * another (endTarget); the effect hands it the position of each target. trailController is the
 * index, in the same effect, of a controller that follows this one, or -1.
 */
public class ParticleControllerExt extends ParticleController {
    public TargetType startTarget = TargetType.CASTER;
    public TargetType endTarget = TargetType.ENEMY;
    public final Vector3[] targetPositions = new Vector3[TargetType.values().length];
    public int trailController = -1;

    public ParticleControllerExt() {
        for (int i = 0; i < targetPositions.length; i++) targetPositions[i] = new Vector3();
    }

    public ParticleControllerExt(String name, Emitter emitter, ParticleControllerRenderer<?, ?> renderer,
                                 Influencer... influencers) {
        super(name, emitter, renderer, influencers);
        for (int i = 0; i < targetPositions.length; i++) targetPositions[i] = new Vector3();
    }

    public Vector3 positionOf(TargetType target) {
        return targetPositions[target.ordinal()];
    }

    public void setTargets(TargetType start, TargetType end) {
        this.startTarget = start;
        this.endTarget = end;
    }

    /** The controller stands at its start target; the end target is where its path leads. */
    public void setTargetPosition(TargetType target, Vector3 position) {
        positionOf(target).set(position);
        if (target == startTarget) setTranslation(position);
    }

    /** The trail runs between the same targets as this controller, from where it stands now. */
    public void updateTrailController(ParticleControllerExt trail) {
        trail.setTargets(startTarget, endTarget);
        for (int i = 0; i < targetPositions.length; i++) trail.targetPositions[i].set(targetPositions[i]);
        trail.setTransform(transform);
    }

    @Override
    public ParticleControllerExt copy() {
        Influencer[] copies = new Influencer[influencers.size];
        for (int i = 0; i < influencers.size; i++) copies[i] = (Influencer) influencers.get(i).copy();
        ParticleControllerExt copy = new ParticleControllerExt(name, (Emitter) emitter.copy(),
            (ParticleControllerRenderer<?, ?>) renderer.copy(), copies);
        copy.setTargets(startTarget, endTarget);
        for (int i = 0; i < targetPositions.length; i++) copy.targetPositions[i].set(targetPositions[i]);
        copy.trailController = trailController;
        return copy;
    }
}
