package app.ui;

/**
 * Effect that builds a new chain, attaches it to the current pipeline
 * and queues it.
 */
public final class GameScreenLoader extends SkillEffect {

    public GameScreenLoader(Unit scene) {
        super(scene);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // The new chain is attached to the pipeline that is current at begin time, and then
        // queued.
        pendingSequence = Chain.create().beginParallel().end();
        pendingSequence.attach(Pipeline3.current);
        Pipeline3.enqueue(pendingSequence);
        return this;
    }
}
