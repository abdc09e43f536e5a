/*
 * Builds one timed effect for a caster unit. returnSelf1 assembles a nested chain of movement,
 * tint, scale, flag, hidden-state and controller actions, stores it in pendingSequence, attaches
 * it to scene.timeline and registers it with the scene as the pending chain.
 */
package app.ui;

public final class BuildingEffect extends SkillEffect {

    public BuildingEffect(Unit caster) {
        super(caster);
    }

    /**
     * The assignment to pendingSequence sits inside the expression, so the field already holds the
     * chain when attachTo runs. The 650 given to spawnAutoEffect recurs as the second argument of
     * each buildControllerAction call, and every buildMoveAction passes (byte)2 and this.caster.
     * Flags 0 and 1 are set false together with hidden state 16 set true, and later calls set them
     * back (flags true, 16 false). Tints likewise run 0 to 1 and then 1 to 0, so an edit to one
     * side of such a pair needs the matching edit on the other.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Sequence.blend(ChainFactory.overlay(Sequence.blend(ChainFactory.overlay(CdFactory.createScaled(0.6f)
                .then(this.buildPositionAction(1, 0.6f)).also(this.spawnAutoEffect(650))
                .then(this.buildMoveAction((byte)2, (short)1459, 1, 16, 0.0f, 0.9921875f, this.caster)),
                this.buildControllerAction(-1, 650, 2, 9, 11, 0.5f), 0.2f)
                .then(this.buildMoveAction((byte)2, (short)1420, 2, 16, 0.0f, 0.9921875f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1518, 1, 16, 0.0f, 0.78125f, this.caster))
                .also(this.makeWhiteTintAction(10)).also(this.makeFlagAction(2, true))
                .then(this.buildControllerAction(-1, 650, 3, 11, 8, 0.5f)).then(this.buildControllerAction(-1, 650, 4, 11, 8, 0.5f))
                .then(this.buildRefreshAction(16, 1))
                .then(this.buildMoveAction((byte)2, (short)1895, 2, 16, 0.0f, 0.9921875f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1420, 1, 16, 666.6667f, 0.9921875f, this.caster))
                .then(this.buildScaleAnimation(16, 2, 1, 0.0f, 0.096f, 0.100097656f, -0.100097656f)),
                this.applyTint(4, 0, 0.0f, 1.0f, 0.025f), 0.24f)
                .also(this.makeHiddenAction(16, true)).also(this.makeFlagAction(0, false)).also(this.makeFlagAction(1, false))
                .endGroup().endGroup().endGroup().beginGroup()
                .then(this.applyTint(3, 0, 1.0f, 0.0f, 0.025f)),
                this.buildDelayAction(4, 0, 30, 0.48f), 0.4f)
                .then(this.buildScaleAnimation(16, 2, 1, 0.0f, 0.096f, 0.8000488f, -0.8000488f)).then(this.applyTint(3, 0, 0.0f, 1.0f, 0.025f))
                .then(this.buildControllerAction(-1, 650, 0, 11, 8, 0.125f)),
                this.buildControllerAction(-1, 650, 1, 11, 8, 0.0f), 0.44f)
                .also(this.makeFlagAction(0, true)).also(this.makeFlagAction(1, true)).then(this.applyTint(4, 0, 1.0f, 0.0f, 0.025f))
                .also(this.makeHiddenAction(16, false)).endGroup().endGroup().branch().offset(0.64f).beginGroup()
                .then(this.buildRefreshAction(16, 0)).then(this.buildFadeAction(0.4f, 0.0f))
                .endGroup().endGroup().endGroup().beginGroup().endGroup()).attachTo(scene.timeline);
        // Hands over the same chain that was just attached; returning this lets callers keep
        // chaining.
        scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
