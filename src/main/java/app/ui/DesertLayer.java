/*
 * Builds an animation chain on the caster that spawns effect 661 and drives it through three
 * buildControllerAction calls. The chain ends with a 0.6 pause and an empty group. It is stored in
 * pendingSequence, bound to Pipeline3's main queue and enqueued.
 */
package app.ui;

public final class DesertLayer extends SkillEffect {
    public DesertLayer(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        Chain chain;
        pendingSequence = chain = Chains.join(ChainFactory.insertAt(Chain.create().beginGroup().add(buildPositionAction(0, 0.6F)).endGroup().beginGroup()
                .add(buildMoveAction((byte) 2, (short) 1489, 1, 14, 0.0F, 0.9921875F, caster)),
            buildMoveAction((byte) 2, (short) 1420, 2, 16, 450.0F, 0.9921875F, caster), 0.2F)
            .spawn(spawnAutoEffect(661))
            .add(buildControllerAction(-1, 661, 2, 11, 8, 0.4F))
            .add(buildControllerAction(-1, 661, 1, 11, 8, 0.4F))
            .add(buildControllerAction(-1, 661, 0, 11, 8, 0.4F))
            .add(buildRefreshAction(16, 1)), buildScaleAnimation(16, 2, 1, 0.0F, 0.096F, -0.30004883F, 0.30004883F))
            .add(buildRefreshAction(16, 0))
            .pause(0.6F)
            .endGroup()
            .beginGroup()
            .endGroup();
        // chain and pendingSequence hold the same object here, so binding one and enqueueing the
        // other act on a single chain.
        chain.bindTo(Pipeline3.mainQueue);
        Pipeline3.enqueue(pendingSequence);
        return this;
    }
}
