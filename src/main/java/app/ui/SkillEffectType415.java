/*
 * Plays this skill's effect as one chain of timed actions for the caster. returnSelf1 builds the
 * chain, binds it to the scene's timeline and then registers it as the pending chain.
 */
package app.ui;

public final class SkillEffectType415 extends SkillEffect {

    public SkillEffectType415(final Unit caster) {
        super(caster);
    }

    /**
     * The chain opens with a refresh on 14 set to 1 and a scale animation, merged with a move
     * action at 0.24. That is blended at 0.48 with a tint rising from 0.0 to 0.75. Before the
     * group ends, the mirror tint (0.75 to 0.0), a fade and a refresh on 14 back to 0 close it.
     */
    @Override
    public final SkillEffect returnSelf1() {
        // Controller actions for auto effect 590 cover indices 0 to 4 once each. Index 4 is left
        // out of the chain and joined after it by Chains.join. The three 1560 moves fall at
        // 1083.3334, 1583.3334 and 2166.6667, first 500 apart and then about 583 apart. An empty
        // group trails the main one.
        this.pendingSequence = Chains.join(
                Sequence.blend(
                        ChainFactory.merge(
                                Chain.create()
                                        .beginGroup()
                                        .add(this.buildRefreshAction(14, 1))
                                        .add(this.buildScaleAnimation(14, 3, 1, 0.016f, 0.032f, 0.0f, 0.30004883f)),
                                this.buildMoveAction((byte) 2, (short) 1452, 2, 14, 0.0f, 0.8984375f, this.caster),
                                0.24f
                        ),
                        this.applyTint(4, 0, 0.0f, 0.75f, 0.05f),
                        0.48f
                )
                        .add(this.buildMoveAction((byte) 2, (short) 1497, 1, 14, 0.0f, 0.859375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1376, 1, 14, 333.33334f, 0.0f, this.caster))
                        .add(this.buildCenterEffect(1, 0, 0.0f, 320.0f))
                        .add(this.buildMoveAction((byte) 2, (short) 1394, 1, 2, 333.33334f, 0.8984375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1394, 1, 2, 666.6667f, 0.8984375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1560, 2, 2, 1083.3334f, 0.859375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1560, 2, 2, 1583.3334f, 0.859375f, this.caster))
                        .add(this.buildMoveAction((byte) 2, (short) 1560, 2, 2, 2166.6667f, 0.859375f, this.caster))
                        .add(this.buildCenterEffect(2, 1, 2240.0f, 480.0f))
                        .attach(this.spawnAutoEffect(590))
                        .add(this.buildControllerAction(-1, 590, 0, 0, 0, 0.0f))
                        .add(this.buildControllerAction(-1, 590, 1, 0, 0, 0.0f))
                        .add(this.buildControllerAction(-1, 590, 2, 0, 0, 0.0f))
                        .add(this.buildControllerAction(-1, 590, 3, 0, 0, 0.0f)),
                this.buildControllerAction(-1, 590, 4, 0, 0, 0.0f)
        )
                .add(this.applyTint(4, 0, 0.75f, 0.0f, 0.05f))
                .add(this.buildFadeAction(0.4f, 0.0f))
                .add(this.buildRefreshAction(14, 0))
                .endGroup()
                .beginGroup()
                .endGroup();
        this.pendingSequence.bindTo(this.scene.timeline);
        this.scene.setPendingChain(this.pendingSequence);
        return this;
    }
}
