/*
 * After the library's SpawnInfluencer places newly activated particles, moves them by one shared
 * shift so that their spawn shape is centred on a target position of the ParticleControllerExt
 * that owns them, plus spawnAdjustment, instead of on the controller's own translation. The target
 * positions are read through positionOf, so they must be set on the controller, for example by
 * setTargetPosition, before particles are activated. Under any other controller the particles stay
 * where the base class put them.
 */
package com.badlogic.gdx.graphics.g3d.particles.influencers;

import com.badlogic.gdx.graphics.g3d.particles.ParallelArray.FloatChannel;
import com.badlogic.gdx.graphics.g3d.particles.ParticleChannels;
import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerExt;
import com.badlogic.gdx.graphics.g3d.particles.TargetType;
import com.badlogic.gdx.math.Vector3;

/**
 * Spawns particles in the shape of the library's SpawnInfluencer, but around one target of the
 * move (spawnType) moved by spawnAdjustment, instead of around the controller.
 */
public class ControllerSpawnInfluencer extends SpawnInfluencer {
    public TargetType spawnType = TargetType.CASTER;
    public final Vector3 spawnAdjustment = new Vector3();
    /**
     * Allocated in allocateChannels, so that must run before activateParticles.
     */
    FloatChannel spawnPositionChannel;
    /**
     * Scratch vector, overwritten on each activateParticles call.
     */
    final Vector3 shift = new Vector3();

    public ControllerSpawnInfluencer() {
    }

    public ControllerSpawnInfluencer(ControllerSpawnInfluencer influencer) {
        super(influencer);
        spawnType = influencer.spawnType;
        spawnAdjustment.set(influencer.spawnAdjustment);
    }

    @Override
    public void allocateChannels() {
        super.allocateChannels();
        spawnPositionChannel = controller.particles.addChannel(ParticleChannels.Position);
    }

    @Override
    public void activateParticles(int startIndex, int count) {
        super.activateParticles(startIndex, count);
        if (!(controller instanceof ParticleControllerExt)) return;
        controller.transform.getTranslation(shift);
        // The base positions include the controller's translation, so shift is the target position
        // minus that translation plus the adjustment; with the controller at (2,0,0), the target
        // at (5,1,0) and adjustment (0,1,0), shift is (3,2,0).
        shift.scl(-1).add(((ParticleControllerExt) controller).positionOf(spawnType)).add(spawnAdjustment);
        int stride = spawnPositionChannel.strideSize;
        // Walks the strided float array of the activated range only; with stride 3, startIndex 2
        // and count 2, i takes 6 and 9, and a count of 0 runs no step.
        for (int i = startIndex * stride, end = (startIndex + count) * stride; i < end; i += stride) {
            spawnPositionChannel.data[i + ParticleChannels.XOffset] += shift.x;
            spawnPositionChannel.data[i + ParticleChannels.YOffset] += shift.y;
            spawnPositionChannel.data[i + ParticleChannels.ZOffset] += shift.z;
        }
    }

    @Override
    public ControllerSpawnInfluencer copy() {
        return new ControllerSpawnInfluencer(this);
    }
}
