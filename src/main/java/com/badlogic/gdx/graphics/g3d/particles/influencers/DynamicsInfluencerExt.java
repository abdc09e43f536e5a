package com.badlogic.gdx.graphics.g3d.particles.influencers;

/**
 * The dynamics influencer of the effect files: its velocities may hold the modifiers of
 * DynamicsModifierExt besides the library's.
 */
public class DynamicsInfluencerExt extends DynamicsInfluencer {

    public DynamicsInfluencerExt() {
    }

    public DynamicsInfluencerExt(DynamicsModifier... velocities) {
        super(velocities);
    }

    public DynamicsInfluencerExt(DynamicsInfluencerExt influencer) {
        super(influencer);
    }

    @Override
    public DynamicsInfluencerExt copy() {
        return new DynamicsInfluencerExt(this);
    }
}
