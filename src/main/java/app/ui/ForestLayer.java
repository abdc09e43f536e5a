/*
 * Builds an animation chain on the caster in two groups. The first group holds a single position
 * action. The second group's move, center and controller actions, plus the spawn of effect 256,
 * are merged by combineChains with one buildMoveAnimation, then closed by a fade and a refresh. An
 * empty group follows. The chain is stored in pendingSequence, bound to Pipeline3's main queue and
 * enqueued.
 */
package app.ui;

public final class ForestLayer extends SkillEffect
{
    public ForestLayer(Unit caster)
    {
        super(caster);
    }

    /**
     * Each call replaces pendingSequence with a new chain and enqueues it; the effect itself is
     * returned.
     */
    @Override
    public final SkillEffect returnSelf1()
    {
        SkillEffect effect = this;
        // buildRefreshAction(16, 1) inside the merged actions is matched by buildRefreshAction(16,
        // 0) after the merge, so the second group closes by resetting the same first argument to
        // 0.
        Chain chain = AnimSeqEngine.combineChains(
            Chain.create().beginGroup()
                .add(effect.buildPositionAction(1, 0.4F))
                .endGroup().beginGroup()
                .add(effect.buildMoveAction((byte)2, (short)1475, 2, 16, 0.0F, 0.703125F, effect.caster))
                .add(effect.buildMoveAction((byte)2, (short)1475, 2, 16, 666.6667F, 0.703125F, effect.caster))
                .add(effect.buildMoveAction((byte)2, (short)1475, 2, 16, 833.3333F, 0.703125F, effect.caster))
                .add(effect.buildMoveAction((byte)2, (short)1475, 2, 16, 1166.6666F, 0.703125F, effect.caster))
                .add(effect.buildMoveAction((byte)2, (short)1475, 2, 16, 1333.3334F, 0.703125F, effect.caster))
                .add(effect.buildMoveAction((byte)2, (short)1416, 1, 16, 0.0F, 0.9765625F, effect.caster))
                .add(effect.buildMoveAction((byte)2, (short)1418, 3, 16, 0.0F, 0.9921875F, effect.caster))
                .add(effect.buildMoveAction((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, effect.caster))
                .add(effect.buildMoveAction((byte)2, (short)1376, 2, 16, 1833.3334F, 0.0F, effect.caster))
                .add(effect.buildMoveAction((byte)2, (short)1376, 3, 16, 1833.3334F, 0.0F, effect.caster))
                .add(effect.buildCenterEffect(3, 1, 1280.0F, 320.0F))
                .add(effect.buildCenterEffect(2, 1, 960.0F, 800.0F))
                .add(effect.buildCenterEffect(1, 1, 960.0F, 800.0F))
                .add(effect.buildRefreshAction(16, 1))
                .spawn(effect.spawnAutoEffect(256))
                .add(effect.buildControllerAction(-1, 256, 0, 11, 8, 0.0F))
                .add(effect.buildControllerAction(-1, 256, 1, 11, 8, 0.0F)),
            effect.buildMoveAnimation(16, 2, 9, 0.016F, 0.032F, 0.30004883F, 0.0F)
        )
            .add(effect.buildFadeAction(0.4F, 0.0F))
            .add(effect.buildRefreshAction(16, 0))
            .endGroup().beginGroup()
            .endGroup();
        // pendingSequence is set before binding and enqueueing, so the stored object and the
        // enqueued one are the same chain.
        effect.pendingSequence = chain;
        chain.bindTo(Pipeline3.mainQueue);
        Pipeline3.enqueue(effect.pendingSequence);
        return effect;
    }
}
