/*
 * Extra particle influencers built on the library's DynamicsModifier.Strength. Each allocates its
 * channels on the controller's particle array, then on every update adds a per-particle vector to
 * the acceleration channel, so its effect sums with other modifiers. The static helpers index a
 * particle's slot as index times the channel's stride. The helpers read the strength curve, add
 * acceleration and read positions. Each class copies itself through a copy constructor.
 */
package com.badlogic.gdx.graphics.g3d.particles;

import com.badlogic.gdx.graphics.g3d.particles.ParallelArray.FloatChannel;
import com.badlogic.gdx.graphics.g3d.particles.influencers.DynamicsModifier;
import com.badlogic.gdx.graphics.g3d.particles.values.NumericValue;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

/**
 * The forces of move effects beside the library's: each adds to a particle's acceleration, scaled
 * by its strength over the particle's life, as the library's DynamicsModifier.Strength does.
 */
public abstract class DynamicsModifierExt {

    /** The strength a Strength modifier has for particle i at this point of its life. */
    static float strength(DynamicsModifier.Strength modifier, FloatChannel strengthChannel, FloatChannel lifeChannel, int i) {
        // Strength is start plus diff times the curve's scale at the particle's life percent:
        // start 1, diff 3 and scale 0.5 give 2.5.
        int s = i * strengthChannel.strideSize;
        float lifePercent = lifeChannel.data[i * lifeChannel.strideSize + ParticleChannels.LifePercentOffset];
        return strengthChannel.data[s + ParticleChannels.VelocityStrengthStartOffset]
            + strengthChannel.data[s + ParticleChannels.VelocityStrengthDiffOffset] * modifier.strengthValue.getScale(lifePercent);
    }

    static void accelerate(FloatChannel accelerationChannel, int i, Vector3 acceleration) {
        int a = i * accelerationChannel.strideSize;
        // Adds rather than sets, so forces from several modifiers on one particle combine.
        accelerationChannel.data[a + ParticleChannels.XOffset] += acceleration.x;
        accelerationChannel.data[a + ParticleChannels.YOffset] += acceleration.y;
        accelerationChannel.data[a + ParticleChannels.ZOffset] += acceleration.z;
    }

    static void position(FloatChannel positionChannel, int i, Vector3 out) {
        int p = i * positionChannel.strideSize;
        out.set(positionChannel.data[p + ParticleChannels.XOffset], positionChannel.data[p + ParticleChannels.YOffset],
            positionChannel.data[p + ParticleChannels.ZOffset]);
    }

    /** Slows a particle down against its velocity (how far it moved in the last step). */
    public static class DragForce extends DynamicsModifier.Strength {
        /**
         * The previous position channel supplies the last step's movement, which stands in for
         * velocity.
         */
        FloatChannel accelerationChannel, positionChannel, previousPositionChannel;

        public DragForce() {
        }

        public DragForce(DragForce modifier) {
            super(modifier);
        }

        @Override
        public void allocateChannels() {
            super.allocateChannels();
            accelerationChannel = controller.particles.addChannel(ParticleChannels.Acceleration);
            positionChannel = controller.particles.addChannel(ParticleChannels.Position);
            previousPositionChannel = controller.particles.addChannel(ParticleChannels.PreviousPosition);
        }

        @Override
        public void update() {
            // Returning on a zero delta keeps the division below from dividing by zero.
            if (controller.deltaTime == 0) return;
            for (int i = 0; i < controller.particles.size; i++) {
                position(positionChannel, i, TMP_V1);
                position(previousPositionChannel, i, TMP_V2);
                // Movement over the step, negated and divided by delta: moving (2,0,0) with
                // strength 0.5 and delta 0.1 adds (-10,0,0).
                TMP_V1.sub(TMP_V2).scl(-strength(this, strengthChannel, lifeChannel, i) / controller.deltaTime);
                accelerate(accelerationChannel, i, TMP_V1);
            }
        }

        @Override
        public DragForce copy() {
            return new DragForce(this);
        }
    }

    /** The library's pull towards (or away from) the controller's position. */
    public static class CentripetalAccelerationExt extends DynamicsModifier.CentripetalAcceleration {

        public CentripetalAccelerationExt() {
        }

        public CentripetalAccelerationExt(CentripetalAccelerationExt modifier) {
            super(modifier);
        }

        @Override
        public CentripetalAccelerationExt copy() {
            return new CentripetalAccelerationExt(this);
        }
    }

    /** Turns particles around the controller's position, about the vertical axis. */
    public static class CircuralModifier extends DynamicsModifier.Strength {
        /**
         * Uses only acceleration and position; the centre comes from the controller transform each
         * update.
         */
        FloatChannel accelerationChannel, positionChannel;

        public CircuralModifier() {
        }

        public CircuralModifier(CircuralModifier modifier) {
            super(modifier);
        }

        @Override
        public void allocateChannels() {
            super.allocateChannels();
            accelerationChannel = controller.particles.addChannel(ParticleChannels.Acceleration);
            positionChannel = controller.particles.addChannel(ParticleChannels.Position);
        }

        @Override
        public void update() {
            // TMP_V2 holds the centre for the whole loop; TMP_V1 is overwritten per particle.
            controller.transform.getTranslation(TMP_V2);
            for (int i = 0; i < controller.particles.size; i++) {
                position(positionChannel, i, TMP_V1);
                // Y crossed with the offset from the centre gives a horizontal tangent: an offset
                // of (1,0,0) gives (0,0,-1). A particle straight above or below the centre gets a
                // zero cross, which nor leaves at zero, so it gets no push.
                TMP_V3.set(Vector3.Y).crs(TMP_V1.sub(TMP_V2)).nor().scl(strength(this, strengthChannel, lifeChannel, i));
                accelerate(accelerationChannel, i, TMP_V3);
            }
        }

        @Override
        public CircuralModifier copy() {
            return new CircuralModifier(this);
        }
    }

    /**
     * Draws particles along a path between the controller's targets over travelDuration seconds
     * of their life: each entry of vectorPath is a point of the path, taken from its modifier
     * (START or END of a ParticleControllerExt; the controller's own position otherwise).
     */
    public static class VectorPathModifier extends DynamicsModifier.Strength {
        /**
         * Values of VectorEntry.modifier that point resolves to the controller's start or end
         * target.
         */
        public static final int START = 1, END = 2;

        public static class VectorEntry {
            public int modifier;

            public VectorEntry(int modifier) {
                this.modifier = modifier;
            }
        }

        public final Array<VectorEntry> vectorPath = new Array<>();
        public final NumericValue travelDuration = new NumericValue();
        FloatChannel accelerationChannel, positionChannel;
        /**
         * Scratch vectors owned by this modifier and reused for every particle in update.
         */
        final Vector3 from = new Vector3(), to = new Vector3();

        public VectorPathModifier() {
            // A new modifier runs from the start target to the end target.
            vectorPath.add(new VectorEntry(START));
            vectorPath.add(new VectorEntry(END));
        }

        public VectorPathModifier(VectorPathModifier modifier) {
            super(modifier);
            // Entries are created afresh, so editing the copy's path leaves the source's path
            // unchanged. This constructor does not call the default one, so the path starts empty
            // and is not doubled.
            for (VectorEntry entry : modifier.vectorPath) vectorPath.add(new VectorEntry(entry.modifier));
            travelDuration.load(modifier.travelDuration);
        }

        @Override
        public void allocateChannels() {
            super.allocateChannels();
            accelerationChannel = controller.particles.addChannel(ParticleChannels.Acceleration);
            positionChannel = controller.particles.addChannel(ParticleChannels.Position);
        }

        /**
         * Any entry value other than START or END, or any controller that is not a
         * ParticleControllerExt, uses the controller's own translation.
         */
        void point(VectorEntry entry, Vector3 out) {
            if (controller instanceof ParticleControllerExt && entry.modifier == START) {
                ParticleControllerExt ext = (ParticleControllerExt) controller;
                out.set(ext.positionOf(ext.startTarget));
            } else if (controller instanceof ParticleControllerExt && entry.modifier == END) {
                ParticleControllerExt ext = (ParticleControllerExt) controller;
                out.set(ext.positionOf(ext.endTarget));
            } else {
                controller.transform.getTranslation(out);
            }
        }

        @Override
        public void update() {
            // Does nothing when the duration is inactive, the path is empty or the duration is not
            // positive.
            if (!travelDuration.active || vectorPath.size == 0 || travelDuration.getValue() <= 0) return;
            // With N entries there are N-1 legs, but at least one, so a single entry still forms a
            // path.
            int legs = Math.max(1, vectorPath.size - 1);
            for (int i = 0; i < controller.particles.size; i++) {
                int l = i * lifeChannel.strideSize;
                // Age is the total life minus the life left.
                float age = lifeChannel.data[l + ParticleChannels.TotalLifeOffset] - lifeChannel.data[l + ParticleChannels.CurrentLifeOffset];
                float along = Math.min(1, age / travelDuration.getValue()) * legs;
                // Clamping lets along reach its end: with 3 entries, legs is 2; at three quarters
                // of the duration, along is 1.5, so leg 1 is lerped at 0.5, and past the duration
                // leg 1 is used at fraction 1.
                int leg = Math.min(legs - 1, (int) along);
                point(vectorPath.get(leg), from);
                // The clamp makes a one-entry path aim at that entry alone.
                point(vectorPath.get(Math.min(leg + 1, vectorPath.size - 1)), to);
                from.lerp(to, along - leg);
                position(positionChannel, i, TMP_V1);
                // Pulled towards its point on the path, the harder the further it lags behind.
                from.sub(TMP_V1).scl(strength(this, strengthChannel, lifeChannel, i));
                accelerate(accelerationChannel, i, from);
            }
        }

        @Override
        public VectorPathModifier copy() {
            return new VectorPathModifier(this);
        }
    }
}
