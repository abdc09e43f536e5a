/*
 * Defines a skill effect for auto effect 162. returnSelf1 puts the position action in its own
 * group, then builds a second group of controller, refresh, scale and move actions combined with
 * move 1420. The chain is attached to the scene timeline and handed to the scene.
 */
package app.ui;

public final class SkillEffectType2 extends SkillEffect {
    public SkillEffectType2(Unit unit) {
        super(unit);
    }

    @Override
    public final SkillEffect returnSelf1() {
        // Move 1420 starts at offset 166.66667 and is combined with everything added since the
        // second begin(). The trailing begin().end() leaves an empty last group.
        Chain chain = ChainCombiner.combineChains(Chain.create()
                .begin().add(this.buildPositionAction(1, 0.4f)).end()
                .begin().join(this.spawnAutoEffect(162))
                .add(this.buildControllerAction(-1, 162, 0, 11, 8, 0.5f))
                .add(this.buildControllerAction(-1, 162, 1, 11, 8, 0.5f))
                .add(this.buildRefreshAction(16, 1))
                .add(this.buildScaleAnimation(16, 2, 1, 0.016f, 0.032f, 0.30004883f, -0.30004883f))
                .add(this.buildMoveAction((byte) 2, (short) 1421, 1, 16, 0.0f, 0.9765625f, this.caster))
                , this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 166.66667f, 0.859375f, this.caster))
                .add(this.buildFadeAction(0.4f, 0.0f))
                .add(this.buildRefreshAction(16, 0)).end()
                .begin().end();
        // Store the chain first, so that the call that hands it to the scene reads the attached
        // chain.
        this.pendingSequence = chain;
        chain.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
