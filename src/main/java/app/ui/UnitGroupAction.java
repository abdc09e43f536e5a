/*
 * A skill effect that plays one scripted sequence per given unit. returnSelf1 builds a fresh
 * chain, appends the same steps for each unit, starts the chain on the scene timeline and
 * registers it as the scene's pending chain. canPlay always reports false.
 */
package app.ui;

public final class UnitGroupAction extends SkillEffect
{
    public final Unit[] steps;
    
    /**
     * The first unit goes to the superclass, so at least one unit is required.
     */
    public UnitGroupAction(final Unit... steps) {
        super(steps[0]);
        this.steps = steps;
    }
    
    @Override
    public final boolean canPlay(final boolean b) {
        return false;
    }
    
    @Override
    public final SkillEffect returnSelf1() {
        this.pendingSequence = Chain.create();
        // Every unit appends the same block to the shared chain; only the unit passed to
        // onCasterChanged differs from one pass to the next.
        for (final Unit unit : this.steps) {
            ChainCombiner.combineChains(this.pendingSequence.begin().or(Action3.of((unit2, touchInfo2) -> this.onCasterChanged(unit, unit2, touchInfo2))).invert().or(this.makeHiddenAction((byte)18, true)).close().invert().or(this.makeCustomEffectNamed("10th_anniv_getting_pumped")).then(this.buildMoveAction((byte)2, (short)1474, 1, 14, 0.0f, 0.9375f, this.caster)).then(this.buildMoveAction((byte)2, (short)1418, 3, 14, 0.0f, 0.859375f, this.caster)).then(this.buildCenterEffect(1, 0, 0.0f, 800.0f)).then(this.buildCenterEffect(3, 0, 0.0f, 800.0f)), this.buildMoveAction((byte)2, (short)1376, 3, 14, 1000.0f, 0.0f, this.caster)).or(this.makeHiddenAction((byte)18, false)).then(this.buildFadeAction(0.4f, 0.0f)).close().close();
        }
        this.pendingSequence.start(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
