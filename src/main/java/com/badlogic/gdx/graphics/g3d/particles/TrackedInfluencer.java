/*
 * Lets an influencer store and return the extended particle controller that owns it.
 */
package com.badlogic.gdx.graphics.g3d.particles;

public interface TrackedInfluencer {
    void setOwner(ParticleControllerExt owner);

    ParticleControllerExt getOwner();
}
