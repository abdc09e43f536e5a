/*
 * Builds a one-expression effect chain for effect 300 and plays it on the scene timeline. A
 * position step sits in its own block. The second block holds a scale animation, two moves at 250
 * and 916.67, the spawn, and controller steps with indices 2, 3, 1, 0 and 4 in that order, nested
 * through ChainFactory.mix with 0.04F and then Chains.merge.
 */
package app.ui;

public final class SkillEffectType135 extends SkillEffect
{
    public SkillEffectType135(Unit unit)
    {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1()
    {
        this.pendingSequence = Chains.merge(ChainFactory.mix(Chain.create().open().append(this.buildPositionAction(0, 0.4F)).close().open().append(this.buildScaleAnimation(14, 2, 1, 0.016F, 0.096F, 0.30004883F, -0.30004883F)).append(this.buildMoveAction((byte)2, (short)1502, 1, 14, 250.0F, 0.9375F, this.caster)).append(this.buildMoveAction((byte)2, (short)1358, 2, 14, 916.6667F, 0.859375F, this.caster)).alternate(this.spawnAutoEffect(300)).append(this.buildControllerAction(-1, 300, 2, 9, 8, 0.5F)), this.buildControllerAction(-1, 300, 3, 9, 8, 0.5F), 0.04F).append(this.buildControllerAction(-1, 300, 1, 9, 8, 0.5F)).append(this.buildControllerAction(-1, 300, 0, 9, 8, 0.5F)), this.buildControllerAction(-1, 300, 4, 9, 8, 0.5F)).append(this.buildFadeAction(0.25F, 0.0F)).close().open().close();
        // attach runs before setPendingChain, so the chain is tied to the timeline before the
        // scene records it.
        this.pendingSequence.attach(scene.timeline);
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
