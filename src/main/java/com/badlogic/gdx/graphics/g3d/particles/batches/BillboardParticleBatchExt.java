package com.badlogic.gdx.graphics.g3d.particles.batches;

/** The billboard batch whose texture influencers such as AnimatedTextureInfluencer switch. */
public class BillboardParticleBatchExt extends BillboardParticleBatch {

    public BillboardParticleBatchExt() {
    }

    public BillboardParticleBatchExt(int capacity) {
        super(capacity);
    }
}
