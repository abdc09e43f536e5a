/*
 * Skill effect for a caster. Its returnSelf1 builds one timed action chain, stores it in
 * pendingSequence, binds it to Pipeline3.owner and registers it with Pipeline3.
 */
package app.ui;

public final class SceneBuilder3 extends SkillEffect {
    public SceneBuilder3(Unit caster) {
        super(caster);
    }

    /**
     * The chain is built in begin/endGroup groups. The first group holds a positioning step, four
     * moves on the caster and two centre effects, with hidden action 18 set true via orElse. The
     * next group starts with auto effect 321 and adds controller steps of 321 joined at offsets
     * 0.12 and 0.24. It then adds five 1475 moves staggered by their fifth argument (0, 333.33,
     * 500, 666.67, 833.33) and joined at 0.64, a refresh of 16, a scale animation, a fade from 0.4
     * to 0 and a refresh of 16 back, ending with hidden action 18 set false. The last group is
     * empty.
     */
    @Override
    public final SkillEffect returnSelf1() {
        (this.pendingSequence = Chains.create(ChainJoiner.join(ChainJoiner.join(ChainFactory.start(Chain.create().begin().then(this.buildPositionAction(1, 0.4f))
                .then(this.buildMoveAction((byte)2, (short)1417, 1, 16, 0.0f, 0.9375f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1416, 0, 16, 0.0f, 0.546875f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1376, 1, 16, 2333.3333f, 0.0f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1376, 0, 16, 2333.3333f, 0.0f, this.caster)).then(this.buildCenterEffect(0, 1, 1600.0f, 640.0f))
                .then(this.buildCenterEffect(1, 1, 1600.0f, 640.0f)).orElse(this.makeHiddenAction(18, true)).endGroup().begin().orElse(this.spawnAutoEffect(321)), this.buildControllerAction(-1, 321, 1, 11, 8, 0.5f),
                0.12f).then(this.buildControllerAction(-1, 321, 1, 11, 8, 0.5f)).then(this.buildControllerAction(-1, 321, 2, 11, 8, 0.25f)),
                this.buildControllerAction(-1, 321, 0, 11, 8, 0.25f), 0.24f).then(this.buildControllerAction(-1, 321, 1, 11, 8, 0.5f))
                .then(this.buildControllerAction(-1, 321, 2, 11, 8, 0.25f)).then(this.buildControllerAction(-1, 321, 0, 11, 8, 0.25f))
                .then(this.buildMoveAction((byte)2, (short)1475, 2, 16, 0.0f, 0.703125f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1475, 2, 16, 333.33334f, 0.703125f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1475, 2, 16, 500.0f, 0.703125f, this.caster))
                .then(this.buildMoveAction((byte)2, (short)1475, 2, 16, 666.6667f, 0.703125f, this.caster)),
                this.buildMoveAction((byte)2, (short)1475, 2, 16, 833.3333f, 0.703125f, this.caster), 0.64f).then(this.buildRefreshAction(16, 1)),
                this.buildScaleAnimation(16, 2, 6, 0.016f, 0.032f, 0.19995117f, -0.19995117f)).then(this.buildFadeAction(0.4f, 0.0f)).then(this.buildRefreshAction(16, 0))
                .orElse(this.makeHiddenAction(18, false)).endGroup().begin().endGroup()).bindTo(Pipeline3.owner);
        // Registers the same sequence that was just stored in pendingSequence and bound to the
        // owner.
        Pipeline3.register(this.pendingSequence);
        return this;
    }
}
