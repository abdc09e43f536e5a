package app.ui;

/**
 * Pool of the particle entries a ParticleRenderer emits each step (SpriteAtlasLoader.emitParticle
 * obtains them, the renderer frees them all before the next step).
 */
public final class SpriteEntryPool extends Factory2 {
    @Override
    public final Object newObject() {
        return new SpriteEntry();
    }
}
