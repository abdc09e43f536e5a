package app.ui;

/**
 * HallOfFameScreen hands its particle batch here after drawing it. ParticleBatch.end already
 * hands the particles to GL, so there is nothing left to queue: the code doesn't give this class.
 */
public abstract class RenderQueue {

    public static void submit(ParticleBatch batch) {
    }
}
