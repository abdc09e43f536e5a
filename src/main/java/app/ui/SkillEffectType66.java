/*
 * Builds the caster's skill sequence in two steps. First comes a local chain with the position
 * action, moves, a centre effect, seven repeated moves, and auto effect 227 with three
 * controllers. That chain is then combined with a scale animation. The combined sequence turns
 * refresh 16 back to 0 and gets a 0.6 delay, is attached to the scene timeline and is handed to
 * the scene through setPendingChain.
 */
package app.ui;

public final class SkillEffectType66 extends SkillEffect {
    public SkillEffectType66(Unit caster) {
        super(caster);
    }

    /**
     * Refresh 16 is switched to 1 at the end of forward and back to 0 after the scale animation is
     * combined in, so the two calls must be edited together.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // The first block positions the caster; the second stacks moves, a centre effect and seven
        // evenly spaced repeats at about 166.67 apart, from 333.33 to 1333.33.
        Chain forward = Chain.create()
            .begin()
            .add(this.buildPositionAction(0, 0.6F))
            .end()
            .begin()
            .add(this.buildMoveAction((byte) 2, (short) 1445, 1, 16, 0.0F, 0.9375F, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1376, 1, 16, 1833.3334F, 0.0F, this.caster))
            .add(this.buildCenterEffect(1, 0, 0.0F, 1600.0F))
            .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 333.33334F, 0.9375F, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 500.0F, 0.9375F, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 666.6667F, 0.9375F, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 833.3333F, 0.9375F, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 1000.0F, 0.9375F, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 1166.6666F, 0.9375F, this.caster))
            .add(this.buildMoveAction((byte) 2, (short) 1420, 2, 16, 1333.3334F, 0.9375F, this.caster))
            .with(this.spawnAutoEffect(227))
            .add(this.buildControllerAction(-1, 227, 0, 11, 8, 0.4F))
            .add(this.buildControllerAction(-1, 227, 1, 11, 8, 0.4F))
            .add(this.buildControllerAction(-1, 227, 2, 11, 8, 0.4F))
            .add(this.buildRefreshAction(16, 1));
        // These locals hold the scale animation's arguments in call order, and their values match
        // the literals that SkillEffectType6 and SkillEffectType68 pass to buildScaleAnimation:
        // 16, 2, 1, then size, force, power and intensity.
        int flowMode = 16;
        int positionMode = 2;
        int syncMode = 1;
        // Power and intensity are equal and opposite, so the scale animation ends where it starts.
        float size = 0.016F;
        float force = 0.032F;
        float power = 0.30004883F;
        float intensity = -0.30004883F;
        (this.pendingSequence = ChainCombiner.combineChains(
                                  forward,
                                  this.buildScaleAnimation(flowMode, positionMode, syncMode, size, force, power, intensity)
                              )
                              .add(this.buildRefreshAction(16, 0))
                              .delay(0.6F)
                              .end()
                              .begin()
                              .end())
                              .attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
