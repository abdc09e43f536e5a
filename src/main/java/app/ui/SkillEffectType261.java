/*
 * Builds and schedules this move's animation in returnSelf1. A 0.6-scaled chain of three moves and
 * a spawn of auto effect 427 is overlapped with a controller copy on 427 at 0.4, then gets
 * positioning and refresh 16 set to 1. After a 0.8 delay, a group with controller action 1 is
 * merged with a scale animation, and the chain ends with a fade and refresh 16 set back to 0.
 */
package app.ui;

public final class SkillEffectType261 extends SkillEffect {
    public SkillEffectType261(Unit unit) {
        super(unit);
    }

    @Override // app.ui.SkillEffect
    public final SkillEffect returnSelf1() {
        Chain sequence =
                Chains.merge(
                        Builder.overlap(
                                CdFactory.createScaled(0.6f)
                                        .add(buildMoveAction((byte) 2, (short) 1455, 1, 16, 0.0f, 0.78125f, this.caster))
                                        .add(buildMoveAction((byte) 2, (short) 1467, 2, 14, 0.0f, 0.703125f, this.caster))
                                        .add(buildMoveAction((byte) 2, (short) 1426, 1, 16, 833.3333f, 0.9375f, this.caster))
                                        .addInstant(spawnAutoEffect(427)),
                                buildControllerCopy(427, 0, 9, 11, 0.5f, 0.0f), 0.4f)
                                .add(buildPositionAction(1, 0.4f))
                                .add(buildRefreshAction(16, 1))
                                .step()
                                .step()
                                .branch()
                                .withDelay(0.8f)
                                .group()
                                .add(buildControllerAction(-1, 427, 1, 11, 8, 0.5f)),
                        buildScaleAnimation(16, 2, 1, 0.016f, 0.064f, 0.19995117f, -0.19995117f))
                        .add(buildFadeAction(0.4f, 0.0f))
                        .add(buildRefreshAction(16, 0))
                        .step()
                        .group()
                        .step();
        // pendingSequence and the local sequence name the same chain, so attaching sequence also
        // attaches what the scene receives.
        this.pendingSequence = sequence;
        // Attaches before scheduling, in the same order the other stages use.
        sequence.attachTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
