package com.badlogic.gdx.graphics.g3d.particles.influencers;

/** Region influencers of the effect files; AnimatedExt is the base of frame-by-frame textures. */
public abstract class RegionInfluencerExt {

    /** Picks each particle's region by the part of its life that has passed. */
    public static class AnimatedExt extends RegionInfluencer.Animated {

        public AnimatedExt() {
        }

        public AnimatedExt(AnimatedExt influencer) {
            super(influencer);
        }

        @Override
        public AnimatedExt copy() {
            return new AnimatedExt(this);
        }
    }
}
