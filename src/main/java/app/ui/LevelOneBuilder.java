/*
 * Builds one skill animation chain for the caster and hands it to the scene as its timeline entry
 * and pending chain.
 */
package app.ui;

public final class LevelOneBuilder extends SkillEffect {
    public LevelOneBuilder(final Unit caster) {
        super(caster);
    }

    /**
     * Four move steps run in order with auto effect 487 spawned alongside, then blend with a
     * controller action for 487 at 0.4. A second controller action, two more move steps and a 0.6
     * pause follow. The chain is attached to the timeline before setPendingChain reads
     * pendingSequence, and this is returned so calls can be chained.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Builder.blend(CdFactory
                                .createScaled(0.6f)
                                .then(buildMoveAction((byte) 2, (short) 1416, 1, 14, 0.0f, 0.78125f, this.caster))
                                .then(buildMoveAction((byte) 2, (short) 1376, 1, 14, 1666.6666f, 0.0f, this.caster))
                                .then(buildMoveAction((byte) 2, (short) 1418, 3, 14, 0.0f, 0.703125f, this.caster))
                                .then(buildMoveAction((byte) 2, (short) 1376, 3, 14, 1666.6666f, 0.0f, this.caster))
                                .also(spawnAutoEffect(487)),
                        buildControllerAction(-1, 487, 1, 0, 8, 0.4f), 0.4f)
                        .then(buildControllerAction(-1, 487, 0, 11, 8, 0.4f))
                        .then(buildMoveAction((byte) 2, (short) 1699, 2, 16, 0.0f, 0.9921875f, this.caster))
                        .then(buildMoveAction((byte) 2, (short) 1699, 2, 16, 166.66667f, 0.78125f, this.caster))
                        .next().next().next().mark().pause(0.6f).next().mark().next())
                .attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
